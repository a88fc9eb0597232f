/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.daldavel.littlelegends.normal.freefull.google.global.android.common;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.daldavel.littlelegends.kakao.freefull.google.global.android.common.permission.C2D_MESSAGE";
    }
}
