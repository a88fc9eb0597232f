// Stand-in for the callback type of the maker's hub and sign-in SDK (Peppermint), which is not rebuilt here.
package com.daldavel.peppermint;

import org.json.JSONObject;

public interface PeppermintCallback {
	void run(JSONObject result);
}
