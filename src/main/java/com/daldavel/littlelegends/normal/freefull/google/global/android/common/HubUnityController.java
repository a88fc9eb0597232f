/*
 * Bridges Unity calls to a single Peppermint instance owned by this controller. Initialize must
 * run first; until it does, each request method returns -16 without contacting Peppermint. Each
 * request wraps the given GameObject and method names in a HubUnityCallback so the later result is
 * sent back into Unity. The int returned right away is whatever the Peppermint call returns.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import android.app.Activity;

import com.daldavel.peppermint.Peppermint;

import org.json.JSONException;
import org.json.JSONObject;

public class HubUnityController {
	
	private Activity mainActivity = null;
	private Peppermint peppermint = null;
	
	public HubUnityController(Activity activity) {
		this.mainActivity = activity;
	}
	
	/**
	 * Returns null until Initialize has run.
	 */
	public Peppermint getPeppermint() {
		return this.peppermint;
	}
	
	/**
	 * A second call returns 0 and keeps the existing instance without initializing it again. This
	 * holds even after Uninitialize, since that never clears the field.
	 */
	public int Initialize(String productCode, String product, boolean sandboxMode) {
		if (peppermint != null)
			return 0;

		peppermint = new Peppermint(mainActivity);
		return peppermint.initialize(productCode, product, sandboxMode);
	}
	
	/**
	 * Returns 0 without doing anything if Initialize never ran.
	 */
	public int Uninitialize() {
		return peppermint == null ? 0 : peppermint.uninitialize();
	}
	
	public int Auth(String closeCallbackGameObjectName, String closeCallbackName) {
		return peppermint == null
				? -16
						: peppermint.auth(new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
	}
	
	public int Logout(String logoutCallbackGameObjectName, String logoutCallbackName) {
		return peppermint == null
				? -16
						: peppermint.logout(new HubUnityCallback(logoutCallbackGameObjectName, logoutCallbackName));
	}
	
	public int GuestAcquireUid(String closeCallbackGameObjectName, String closeCallbackName) {
		return peppermint == null
				? -16
						: peppermint.guestAcquireUid(new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
	}
	
	public int GuestBind(String guestUid, String uid, String closeCallbackGameObjectName, String closeCallbackName) {
		return peppermint == null
				? -16
						: peppermint.guestBind(guestUid, uid, new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
	}
	
	public int ShowDialog(String virtualPath, String closeCallbackGameObjectName, String closeCallbackName) {
		return peppermint == null
				? -16
						: peppermint.showDialog(virtualPath, new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
	}
	
	public int AsyncRequest(String method, String body, String closeCallbackGameObjectName, String closeCallbackName) {
		if (peppermint == null)
			return -16;
		
		// A body that fails to parse as JSON returns 1201 and no request is sent. A null or empty
		// body is sent as an empty object, so "" becomes {}.
		int PEPPERMINT_PARSE_ERROR = 1201;
		
		try {
			JSONObject jstr = null;
			if (body != null && body.length() != 0)
				jstr = new JSONObject(body);
			else
				jstr = new JSONObject();

			return peppermint.asyncRequest(method, jstr, new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
		} catch (JSONException e) {
			return PEPPERMINT_PARSE_ERROR;
		}
	}
	
	public int SocialRequest(String service, String method, String body, String closeCallbackGameObjectName, String closeCallbackName) {
		if (peppermint == null)
			return -16;
		
		// Same body handling as AsyncRequest: invalid JSON returns 1201, and a null or empty body
		// becomes {}.
		int PEPPERMINT_PARSE_ERROR = 1201;
		
		try {
			JSONObject jstr = null;
			if (body != null && body.length() != 0)
				jstr = new JSONObject(body);
			else
				jstr = new JSONObject();

			return peppermint.socialRequest(service, method, jstr, new HubUnityCallback(closeCallbackGameObjectName, closeCallbackName));
		} catch (JSONException e) {
			return PEPPERMINT_PARSE_ERROR;
		}
	}
	
}
