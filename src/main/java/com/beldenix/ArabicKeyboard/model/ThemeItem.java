package com.beldenix.ArabicKeyboard.model;

/**
 * One keyboard theme in the theme grid: its preview image and whether it is the chosen one.
 */
public class ThemeItem {
    private int imageId;
    private boolean selected;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
