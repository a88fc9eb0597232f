package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
