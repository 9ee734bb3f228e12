package com.beldenix.ArabicKeyboard;

import android.graphics.drawable.Drawable;

/**
 * The apps Exit_Act promotes. Cross-promotion is an ad service, which is not rebuilt here: nothing
 * fills the icons, so Exit_Act keeps its promo slots hidden.
 */
public class AppPromo {
    public static Drawable appIcon1;
    public static Drawable appIcon2;
    public static Drawable appIcon3;
    public static String appTitle1;
    public static String appTitle2;
    public static String appTitle3;
    public static String appPackage1;
    public static String appPackage2;
    public static String appPackage3;

    /**
     * Nothing to load: no promotion service fills the slots.
     */
    public static void prepare() {
    }
}
