/*
 * Copies the capitalisation of input onto output, index by index over the shorter length. For
 * example, input "HeL" and output "hello" give "HelLo".
 */
package com.beldenix.ArabicKeyboard;

public class CaseMatcher {
    public static String matchCase(String input, String output) {
        StringBuilder sb  = new StringBuilder(output);
        for(int i=0; i < output.length() && i < input.length() ; i++) {
            if(Character.isUpperCase(input.charAt(i))) {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }

        return sb.toString();
    }
}
