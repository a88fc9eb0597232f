// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. Each message that would reach a
// Unity object is written as one android.util.Log line, tag "Unity": "gameObject.method: message".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
