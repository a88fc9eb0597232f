package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** What Unity's scripts reach and see, for the tests and the example. */
public final class UnityScripts {

	/** The messages that reached Unity, each "gameObject.method: message". */
	public static List<String> messages() {
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** MainActivity's private static controller, read as AndroidJavaClass.GetStatic reads it. */
	public static HubUnityController hubController() throws ReflectiveOperationException {
		Field field = MainActivity.class.getDeclaredField("mHubUnityController");
		field.setAccessible(true);
		return (HubUnityController) field.get(null);
	}

	/** A purchase screen answering: Android hands its result to the activity's onActivityResult. */
	public static void deliverResult(Activity activity, int resultCode, Intent data) {
		Intent purchaseScreen = new Intent("store.PURCHASE");
		activity.startActivityForResult(purchaseScreen, 1);
		shadowOf(activity).receiveResult(purchaseScreen, resultCode, data);
	}
}
