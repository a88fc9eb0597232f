/*
 * Callback contract that PostWebView invokes when its web view dialog is cancelled.
 */
package com.daldavel.ion.plugin.llutilplugin;

interface IPostWebView 
{
	public abstract void onWebViewFinish();
}
