/*
 * Holds two public static boolean flags that start false and that any code can change.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

public class AppFlags {
    public static boolean isActive = false;
    public static boolean isEnabled = false;
}
