package com.beldenix.ArabicKeyboard;

/**
 * Whether the keyboard shows its native ad slot. The ad SDK here is a stand-in that never fills,
 * so the slot stays hidden.
 */
public class AdsConfig {
    public static boolean adsEnabled = false;
}
