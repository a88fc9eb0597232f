// Stand-in for the billing events of the maker's billing module, which is not rebuilt here.
package com.daldavel.module.inapp;

public interface InAppCallback {

	void GET_ITEM_LIST(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	void BUY_SUCCESS(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	void BUY_FAILED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	void BUY_CANCELED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	void RESTORE_SUCCESS(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	void PURCHASE_UPDATED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue);

	/** One store item, as GET_ITEM_LIST's state value holds them. */
	class ItemList {
		public String productID;
		public String formattedString;
		public String localizedTitle;
		public String localizedDescription;
		public String currencyCode;
		public long amountMicros;

		public ItemList(String productID, String formattedString, String localizedTitle,
				String localizedDescription, String currencyCode, long amountMicros) {
			this.productID = productID;
			this.formattedString = formattedString;
			this.localizedTitle = localizedTitle;
			this.localizedDescription = localizedDescription;
			this.currencyCode = currencyCode;
			this.amountMicros = amountMicros;
		}
	}

	/** BUY_FAILED's state value. */
	class ErrorStateValue {
		public int errorCode;
		public int errorValue;
		public String errorMsg;

		public ErrorStateValue(int errorCode, int errorValue, String errorMsg) {
			this.errorCode = errorCode;
			this.errorValue = errorValue;
			this.errorMsg = errorMsg;
		}
	}
}
