/*
 * Turns each in-app billing, license and targeting callback into UnitySendMessage calls aimed at
 * the object named by InAppUnityPlugin.unityObjectName. That name must be set by the
 * InAppUnityPlugin constructor before any callback fires. Purchase-style callbacks first send five
 * setter messages: pid, quantity, uid, additional info and state value. A final sendCallback
 * message then carries the event name, so the Unity side holds every field before it learns which
 * event happened. Multi-valued state is flattened into tab-separated strings. The license and
 * targeting callbacks send a single message whose method name identifies the event.
 */
package com.daldavel.module.inapp.unityplugin;

import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.inapp.LicenseCallback;
import com.daldavel.module.inapp.SelectTargetCallback;
import com.unity3d.player.UnityPlayer;

class UnityInAppCallback implements InAppCallback, LicenseCallback, SelectTargetCallback {
	
	/**
	 * StateValue must be an ItemList array. Each item becomes six tab-separated fields: id,
	 * formatted price, title, description, currency code and micros amount. Items are joined by
	 * tabs as well, so the receiver reads the flat list in groups of six. For example, two items
	 * give twelve fields separated by eleven tabs. An empty array sends an empty string.
	 */
	@Override
	public void GET_ITEM_LIST(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue) {
		StringBuffer strBuf = new StringBuffer();
		ItemList[] itemList = (ItemList[])StateValue;
		
		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}
		
		for(int i=0; i<itemList.length; ++i) {
			// A tab precedes every item except the first, so the string neither starts nor ends
			// with a separator.
			if(i!=0) strBuf.append("\t");
		
			strBuf.append(itemList[i].productID).append("\t")
				.append(itemList[i].formattedString).append("\t")
				.append(itemList[i].localizedTitle).append("\t")
				.append(itemList[i].localizedDescription).append("\t")
				.append(itemList[i].currencyCode).append("\t")
				.append(String.valueOf(itemList[i].amountMicros));
		}

		// The setters go out before sendCallback on purpose. Moving the event-name message earlier
		// would let the Unity side act on stale field values.
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", strBuf.toString());
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "GET_ITEM_LIST");
	}
	
	/**
	 * StateValue must be a String array, joined with single tabs. For example, {"x","y","z"}
	 * becomes "x\ty\tz", and an empty array sends an empty string.
	 */
	@Override
	public void BUY_SUCCESS(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue) {
		
		StringBuffer strBuf = new StringBuffer();
		String[] SuccessStateValue = (String[])StateValue;

		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}
		
		for(int i=0; i<SuccessStateValue.length; ++i) {
			if(i!=0) strBuf.append("\t");
			strBuf.append(SuccessStateValue[i]);
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", strBuf.toString());
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "BUY_SUCCESS");
	}

	/**
	 * StateValue must be an ErrorStateValue. Its code, value and message become exactly three
	 * tab-separated fields, in that order. Any tab inside the message would add extra fields on
	 * the receiving side.
	 */
	@Override
	public void BUY_FAILED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue) {
		StringBuffer strBuf = new StringBuffer();
		ErrorStateValue errorStateValue = (ErrorStateValue)StateValue;
		strBuf.append(errorStateValue.errorCode).append("\t")
			.append(errorStateValue.errorValue).append("\t")
			.append(errorStateValue.errorMsg);
		
		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", strBuf.toString());
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "BUY_FAILED");
	}

	/**
	 * The state value must already be a String (or null) and is forwarded unchanged, without any
	 * tab joining. The cast happens only at the fifth message.
	 */
	@Override
	public void BUY_CANCELED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue) {
		
		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", (String)StateValue);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "BUY_CANCELED");
	}
	
	/**
	 * Formats the state the same way as BUY_SUCCESS: a String array joined by tabs. Only the event
	 * name sent last differs.
	 */
	@Override
	public void RESTORE_SUCCESS(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue) {
		
		StringBuffer strBuf = new StringBuffer();
		String[] SuccessStateValue = (String[])StateValue;

		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}
		
		for(int i=0; i<SuccessStateValue.length; ++i) {
			if(i!=0) strBuf.append("\t");
			strBuf.append(SuccessStateValue[i]);
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", strBuf.toString());
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "RESTORE_SUCCESS");
	}
	
	/**
	 * Uses the same String state handling and message order as BUY_CANCELED, ending with
	 * "PURCHASE_UPDATED" as the event name.
	 */
	public void PURCHASE_UPDATED(String Pid, int Quantity, String Uid, String AdditionalInfo, Object StateValue)
	{	
		String strQuantity;
		try{
			strQuantity = String.valueOf(Quantity);
		}catch(Exception e){
			e.printStackTrace();
			strQuantity = "0";
		}
		
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setPid", Pid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setQuantity", strQuantity);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setUid", Uid);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAdditionalInfo", AdditionalInfo);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setStateValue", (String)StateValue);
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "sendCallback", "PURCHASE_UPDATED");
	}
	
	/**
	 * Sends one message with no setter sequence, so Value must be a String.
	 */
	@Override
	public void AUTHORIZE_LICENSE_SUCCESS(Object Value) {
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAUTHORIZE_LICENSE_SUCCESS", (String)Value);
	}
	
	/**
	 * Mirrors the success case. The Unity method name alone tells the receiver that authorization
	 * failed.
	 */
	@Override
	public void AUTHORIZE_LICENSE_FAILED(Object Value) {
		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setAUTHORIZE_LICENSE_FAILED", (String)Value);
	}
	
	/**
	 * Sends the selected target as its decimal text, for example 2 becomes "2", in a single
	 * message.
	 */
	public void TARGETING_SUCCESS(int target) {
		String strTarget;
		try{
			strTarget = String.valueOf(target);
		}catch(Exception e){
			e.printStackTrace();
			strTarget = "0";
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setTARGETING_SUCCESS", strTarget);
	}
	
	/**
	 * The error code travels as decimal text through its own Unity method, with no sendCallback
	 * message.
	 */
	public void TARGETING_FAILED(int error) {
		String strError;
		try{
			strError = String.valueOf(error);
		}catch(Exception e){
			e.printStackTrace();
			strError = "0";
		}

		UnityPlayer.UnitySendMessage(InAppUnityPlugin.unityObjectName, "setTARGETING_FAILED", strError);
	}
}
