/*
 * Shows a full-screen dialog holding a JavaScript-enabled WebView that loads a URL with an HTTP
 * POST body. launchView moves to the UI thread and builds the WebView, which starts the POST at
 * once. It then wraps the WebView in a Dialog kept in webViewDialog. The nested client shows that
 * dialog and a non-cancelable progress box on the first resource load, and hides the progress box
 * when a page finishes. Cancelling the dialog calls the IPostWebView callback given to the
 * constructor.
 */
package com.daldavel.ion.plugin.llutilplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.apache.http.util.EncodingUtils;

public class PostWebView {

	private Activity  activity = null;
	private Dialog    webViewDialog = null;
	private IPostWebView IpostWebView = null;

	public PostWebView(Activity _activity, IPostWebView _IpostWebView) {
		this.activity = _activity;
		this.IpostWebView = _IpostWebView;
	}

	public void launchView(
			final String strUrl,
			final String strPostDatas) {

		// View creation has to happen on the UI thread, so this may be called from any thread; the
		// dialog is not shown here but later by WebViewCallBack.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				webViewDialog = onCreateWebViewDialog(createWebView(strUrl, strPostDatas));
			}
		});
	}

	private Dialog onCreateWebViewDialog(View customizeView) {

		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelling the dialog, for example with Back, reports completion through the callback
		// given to the constructor.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			public void onCancel(DialogInterface dialog) {
							
				IpostWebView.onWebViewFinish();
			}

		});

		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (customizeView != null) {

			dialog.setContentView(customizeView, params);
		}

		return dialog;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private View createWebView(String strURL, String strPostDatas) {

		// Null or empty post data becomes an empty body, which is sent as zero UTF-8 bytes.
		String postData = TextUtils.isEmpty(strPostDatas) ? "" : strPostDatas;

		WebView webview = new WebView(activity);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		webview.setPadding(0, 0, 0, 0);
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webview.setLayoutParams(params);
		webview.setWebViewClient(new WebViewCallBack());

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webview.postUrl(strURL, EncodingUtils.getBytes(postData, "UTF-8"));

		return webview;
	}

	class WebViewCallBack extends WebViewClient {

		/**
		 * Created on the first onLoadResource call; because it then stays non-null, later resource
		 * loads do not show the dialogs again.
		 */
		ProgressDialog webProgressDialog = null;

		@Override
		public void onLoadResource(WebView view, String url) {

			if (webProgressDialog == null) {

				webProgressDialog = new ProgressDialog(activity);

				webProgressDialog.setMessage("Loading...");
				webProgressDialog.setCancelable(false);

				webViewDialog.show();
				webProgressDialog.show();
			}
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (webProgressDialog != null && webProgressDialog.isShowing()) {

				webProgressDialog.dismiss();
			}
		}
	}
}
