/*
 * Connects a Unity object to the Offerwall base class. Both bridge initializers store the object
 * name in the static unityObjName before calling the base initializer. The callbacks read that
 * name at send time, so the last initializer call decides where every instance's events go. Plain
 * events reach offerwallCallbackBridge as a decimal type. Only initializeBridgeEx also registers
 * the reward callback.
 */
package com.daldavel.module.offerwall.unityplugin;

import android.app.Activity;

import com.daldavel.module.offerwall.Offerwall;
import com.unity3d.player.UnityPlayer;

public class OfferwallUnityPlugin extends Offerwall {

	public final String PluginVersion = "2014.06.11";
	static String unityObjName = null;
	
	public OfferwallUnityPlugin(Activity activity) {
		super(activity);
	}
	
	public void initializeBridge(String UserID, boolean UseTestServer, String objectName) {
		unityObjName = objectName;
		initialize(UserID, UseTestServer, new OfferwallPluginCallback());
	}
	
	public void initializeBridgeEx(String UserID, boolean UseTestServer, String objectName) {
		unityObjName = objectName;
		initializeEx(UserID, UseTestServer, new OfferwallPluginCallback(), new OfferwallRewardPluginCallback());
	}
	
	class OfferwallPluginCallback implements OfferwallCB {
		@Override
		public void offerwallCallBack(int type) {
			UnityPlayer.UnitySendMessage(unityObjName, "offerwallCallbackBridge", String.valueOf(type));
		}
	}
	
	class OfferwallRewardPluginCallback implements OfferwallRewardCB {
		@Override
		public void offerwallRewardCallBack(int error, String errorstring, int type, String eventid, String assetcode, int assetamount) {
			// Six fields are each followed by a tab, so the string ends with a separator. For
			// example, error 0, type 1 and amount 50 give
			// "0\t<errorstring>\t1\t<eventid>\t<assetcode>\t50\t".
			StringBuffer strBuf = new StringBuffer();
			
			strBuf.append(String.valueOf(error)).append("\t")
					.append(errorstring).append("\t")
					.append(String.valueOf(type)).append("\t")
					.append(eventid).append("\t")
					.append(assetcode).append("\t")
					.append(String.valueOf(assetamount)).append("\t");

			UnityPlayer.UnitySendMessage(unityObjName, "offerwallRewardCallbackBridge", strBuf.toString());
		}
	}

}
