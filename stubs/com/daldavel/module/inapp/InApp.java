// Stand-in for the maker's billing module, which talks to app stores and a licence server and is not
// rebuilt here. No store is reached and it answers unpaid: only a test's own markPaidForTest call makes
// a pid paid. The licence check always refuses.
package com.daldavel.module.inapp;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class InApp {

	/** TARGETING_FAILED's error before iapInitialize, and BUY_FAILED's error code for an unpaid item. */
	private static final int NOT_INITIALIZED = -1, UNPAID = 1;

	private final InAppCallback callback;
	private final Set<String> paidPids = new HashSet<String>();
	private Integer billingTarget = null;

	public InApp(Activity activity, InAppCallback callback) {
		this.callback = callback;
	}

	/** Only a test calls this: no store can take a payment here. */
	public void markPaidForTest(String pid) {
		paidPids.add(pid);
	}

	public int iapInitialize(int billingTarget, String[] pids, String appid, boolean autoVerify) {
		this.billingTarget = billingTarget;
		InAppCallback.ItemList[] items = new InAppCallback.ItemList[pids.length];
		for (int i = 0; i < pids.length; ++i)
			items[i] = new InAppCallback.ItemList(pids[i], "", "", "", "", 0);
		callback.GET_ITEM_LIST("", items.length, "", "", items);
		for (String pid : pids)
			if (paidPids.contains(pid))
				callback.RESTORE_SUCCESS(pid, 1, "", "", new String[] { pid, orderId(pid) });
		return 0;
	}

	public void iapAuthorizeLicense(LicenseCallback licenseCallback) {
		licenseCallback.AUTHORIZE_LICENSE_FAILED("no licence server: the licence is refused");
	}

	public void iapSelectTarget(SelectTargetCallback selectTargetCallback) {
		if (billingTarget == null)
			selectTargetCallback.TARGETING_FAILED(NOT_INITIALIZED);
		else
			selectTargetCallback.TARGETING_SUCCESS(billingTarget);
	}

	/**
	 * The store's purchase screen answering. Its Intent carries the extras pid, quantity, uid and
	 * additionalInfo; a result without a pid is not the store's and is left alone.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null || data.getStringExtra("pid") == null)
			return;
		String pid = data.getStringExtra("pid");
		int quantity = data.getIntExtra("quantity", 1);
		String uid = data.getStringExtra("uid");
		String additionalInfo = data.getStringExtra("additionalInfo");

		if (resultCode == Activity.RESULT_CANCELED) {
			callback.BUY_CANCELED(pid, quantity, uid, additionalInfo, "canceled");
		} else if (paidPids.contains(pid)) {
			String orderId = orderId(pid);
			callback.BUY_SUCCESS(pid, quantity, uid, additionalInfo, new String[] { pid, orderId });
			callback.PURCHASE_UPDATED(pid, quantity, uid, additionalInfo, orderId);
		} else {
			callback.BUY_FAILED(pid, quantity, uid, additionalInfo,
					new InAppCallback.ErrorStateValue(UNPAID, resultCode, "unpaid: no store took a payment"));
		}
	}

	private static String orderId(String pid) {
		return "order-" + UUID.nameUUIDFromBytes(pid.getBytes());
	}
}
