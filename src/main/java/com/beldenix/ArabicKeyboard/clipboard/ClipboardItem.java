package com.beldenix.ArabicKeyboard.clipboard;

/**
 * One copied text in the clipboard panel.
 */
public class ClipboardItem {
    private String text;

    public ClipboardItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
