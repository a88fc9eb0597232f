// Stand-in for the maker's offerwall (ads) module, which is not rebuilt here. No ad server is reached:
// initialize reports the offerwall initialized, and no reward is ever due.
package com.daldavel.module.offerwall;

import android.app.Activity;

public class Offerwall {

	/** offerwallCallBack's type once initialized; the reward callback's error when no reward is due. */
	private static final int INITIALIZED = 0, NO_REWARD = 1;

	public interface OfferwallCB {
		void offerwallCallBack(int type);
	}

	public interface OfferwallRewardCB {
		void offerwallRewardCallBack(int error, String errorstring, int type, String eventid, String assetcode, int assetamount);
	}

	public Offerwall(Activity activity) {
	}

	public void initialize(String userId, boolean useTestServer, OfferwallCB callback) {
		callback.offerwallCallBack(INITIALIZED);
	}

	public void initializeEx(String userId, boolean useTestServer, OfferwallCB callback, OfferwallRewardCB rewardCallback) {
		initialize(userId, useTestServer, callback);
		rewardCallback.offerwallRewardCallBack(NO_REWARD, "no reward is due for user " + userId, INITIALIZED, "", "", 0);
	}
}
