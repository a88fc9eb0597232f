// Stand-in for the maker's hub and sign-in SDK (Peppermint) and the game server behind it, which are not
// rebuilt here. No server is reached: each request returns 0 and answers its callback at once with a
// JSONObject that names the call and carries the call's own arguments.
package com.daldavel.peppermint;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Peppermint {

	public Peppermint(Activity activity) {
	}

	public int initialize(String productCode, String product, boolean sandboxMode) {
		return 0;
	}

	public int uninitialize() {
		return 0;
	}

	public int auth(PeppermintCallback callback) {
		return answer(callback, "auth");
	}

	public int logout(PeppermintCallback callback) {
		return answer(callback, "logout");
	}

	public int guestAcquireUid(PeppermintCallback callback) {
		return answer(callback, "guestAcquireUid", "uid", UUID.randomUUID().toString());
	}

	public int guestBind(String guestUid, String uid, PeppermintCallback callback) {
		return answer(callback, "guestBind", "guestUid", guestUid, "uid", uid);
	}

	public int showDialog(String virtualPath, PeppermintCallback callback) {
		return answer(callback, "showDialog", "virtualPath", virtualPath);
	}

	public int asyncRequest(String method, JSONObject params, PeppermintCallback callback) {
		return answer(callback, "asyncRequest", "method", method, "params", params);
	}

	public int socialRequest(String service, String method, JSONObject params, PeppermintCallback callback) {
		return answer(callback, "socialRequest", "service", service, "method", method, "params", params);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Peppermint", "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	private int answer(PeppermintCallback callback, String call, Object... namesAndValues) {
		JSONObject result = new JSONObject();
		try {
			result.put("call", call);
			for (int i = 0; i < namesAndValues.length; i += 2)
				result.put((String) namesAndValues[i], namesAndValues[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		callback.run(result);
		return 0;
	}
}
