/*
 * Builds an Android Keyboard from an XML layout and relabels its enter key to match the editor's
 * IME action. While the layout is parsed, every key is created as a HitAdjustedKey, and the one
 * whose first code is 10 is remembered. applyImeAction can only change that key after parsing,
 * because before then no key is stored. It also sets the static actionKeyActive flag, which is
 * shared by all instances.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.keyboard.arabic.language.arabickeyboard.R;

public class ActionKeyboard extends Keyboard
{
    /**
     * Set in createKeyFromXml while the constructor parses the layout. It stays null when no key
     * has code 10, and then applyImeAction returns without doing anything.
     */
    private Key enterKey;
    /**
     * Static, so every instance shares it. NEXT, SEND and the default case set it true; GO and
     * SEARCH set it false.
     */
    public static Boolean actionKeyActive = false;

    public ActionKeyboard(Context context, int layoutTemplateResId)   {
        super(context, layoutTemplateResId);
    }

    void applyImeAction(Resources resource, int action) {
        if (enterKey == null) { return; }

        // The mask keeps only the action bits and the no-enter flag. An action that carries
        // IME_FLAG_NO_ENTER_ACTION therefore matches no case: GO with that flag becomes
        // 0x40000002, not 2, and falls to default.
        switch (action& (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION))
        {
            case EditorInfo.IME_ACTION_GO:
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resource.getText(R.string.label_go_key);
                actionKeyActive = false;
                break;

            case EditorInfo.IME_ACTION_NEXT:
                enterKey.iconPreview = null;
                enterKey.icon = null;
                actionKeyActive = true;
                enterKey.label = resource.getText(R.string.label_next_key);
                break;

            case EditorInfo.IME_ACTION_SEARCH:
                actionKeyActive = false;
                // Search shows an icon, and the label is cleared so that only the icon is drawn.
                enterKey.icon = resource.getDrawable(R.mipmap.search);
                enterKey.label = null;
                break;

            case EditorInfo.IME_ACTION_SEND:
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resource.getText(R.string.label_send_key);
                actionKeyActive = true;
                break;

            default:
                // Any other value shows the next icon, including DONE, NONE and actions that carry
                // the no-enter flag.
                enterKey.icon = resource.getDrawable(R.mipmap.next);
                enterKey.label = null;
                actionKeyActive = true;

                break;
        }
    }

    @Override
    protected Key createKeyFromXml(Resources resource, Row parent, int x, int y,  XmlResourceParser parser)
    {
        // Creating HitAdjustedKey here means the keyboard's touch lookup uses its isInside
        // override.
        Key key = new HitAdjustedKey(resource, parent, x, y, parser);
        // The enter key carries the newline code 10
        if (key.codes[0] == 10)   {
            enterKey = key;
        }

        int keyCode = key.codes[0];

        return key;
    }

    static class HitAdjustedKey extends Key
    {
        public HitAdjustedKey(Resources resource, Row parent, int x, int y, XmlResourceParser parser) {
            super(resource, parent, x, y, parser);
        }

        // Shifts the touch point upward for the cancel key
        @Override
        public boolean isInside(int x, int y) {
            // For the cancel key, a touch at y=50 is tested as y=40. Its effective hit area
            // therefore sits 10 pixels below its drawn bounds; other keys are tested unchanged.
            return super.isInside(x, codes[0] == KEYCODE_CANCEL? y - 10 : y);
        }
    }
}
