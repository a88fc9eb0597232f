/*
 * Lets a Unity game drive the InApp base class. The constructor stores the Unity object name in a
 * static field, and UnityInAppCallback reads that field whenever it forwards a result. The
 * constructor also keeps the newest instance for getInstance. Each license or target request
 * passes a fresh UnityInAppCallback.
 */
package com.daldavel.module.inapp.unityplugin;

import android.app.Activity;

import com.daldavel.module.inapp.InApp;

import java.util.StringTokenizer;

public class InAppUnityPlugin extends InApp {

	public final String PluginVersion = "2014.09.18";
	private static InAppUnityPlugin inappPlugin = null;
	static String unityObjectName = null;
	
	public InAppUnityPlugin(Activity _activity, String _unityObjectName) {
		super(_activity, new UnityInAppCallback());
		unityObjectName = _unityObjectName;
		inappPlugin = this;
	}

	public static InAppUnityPlugin getInstance() {
		return inappPlugin;
	}
	
	public void iapAuthorizeLicense() {
		iapAuthorizeLicense(new UnityInAppCallback());
	}

	public void iapSelectTarget() {
		iapSelectTarget(new UnityInAppCallback());
	}
	
	public int iapInitialize(int billingTarget, String pids, String appid, boolean autoVerify) {
		
		// StringTokenizer merges adjacent delimiters, so "a||b" yields two ids. An empty string
		// yields a zero-length array, which is sized from countTokens before filling.
		StringTokenizer st = new StringTokenizer(pids, "|");
        String[] pids_array = new String[st.countTokens()];
        int i = 0;

        while(st.hasMoreElements()) {
            pids_array[i++] = (String) st.nextElement();
        }
		
		return super.iapInitialize(billingTarget, pids_array, appid, autoVerify);
	}

}
