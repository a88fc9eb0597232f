/*
 * Adapts Peppermint results to Unity by sending the JSON result, as a string, to a named
 * GameObject method.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import com.daldavel.peppermint.PeppermintCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class HubUnityCallback implements PeppermintCallback {
	
	private String _gameObjectName;
	private String _callbackName;
	
	public HubUnityCallback(String gameObjectName, String callbackName) {
		_gameObjectName = gameObjectName;
		_callbackName = callbackName;
	}

	@Override
	public void run(JSONObject jsonObject) {
		// A null result is delivered as an empty string message.
		String parameter = "";
		if (jsonObject != null)
			parameter = jsonObject.toString();
		
		UnityPlayer.UnitySendMessage(_gameObjectName, _callbackName, parameter);
	}

}
