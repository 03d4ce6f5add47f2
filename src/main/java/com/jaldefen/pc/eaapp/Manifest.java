/*
 * Declares the app's custom permission name as a compile-time string constant.
 */
package com.jaldefen.pc.eaapp;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.jaldefen.pc.eaapp.permission.JPUSH_MESSAGE";
    }
}
