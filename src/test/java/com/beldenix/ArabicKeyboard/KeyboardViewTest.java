/*
 * Checks the input view against stored preferences and user actions. The theme index picks the
 * input and voice layouts and the text colour, toolbar buttons start screens or type, and hardware
 * key events become text. Swipes commit or keep the composing word, preference changes take effect
 * without rebinding, and the ad slot stays hidden. Each test builds its own harness because the
 * theme and language preferences must be set before the keyboard is bound.
 */
package com.beldenix.ArabicKeyboard;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import com.beldenix.ArabicKeyboard.New_Acts.ThemeActivty_new;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Themes, toolbar, hardware keys, gestures, preference changes, ad slot. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {

    private static int background(View view) {
        // Assumes a plain colour background; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int layoutBackground(KeyboardHarness k, int layout) {
        // Inflates the layout on its own to read the colour it declares, so the live view can be
        // compared with it.
        return background(k.service.getLayoutInflater().inflate(layout, null));
    }

    private static void click(KeyboardHarness k, int id) {
        k.service.inputRootLayout.findViewById(id).performClick();
        KeyboardHarness.idle();
    }

    private static boolean composing(KeyboardHarness k) {
        // The field's text carries a composing span while a word is still being composed; -1 means
        // there is none.
        return BaseInputConnection.getComposingSpanStart(k.field.getText()) != -1;
    }

    @Test
    public void storedThemeSelectsTheInputLayoutAndColours() {
        KeyboardHarness.setPreference("theme_pref", 7);
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        // Index 7 gives the layouts input_7 and custome_voice7 but the colour text_c8.
        assertEquals(layoutBackground(k, R.layout.input_7), background(k.service.inputRootLayout));
        assertEquals(layoutBackground(k, R.layout.custome_voice7), background(k.service.voicePopup.getContentView()));
        assertEquals(k.service.getColor(R.color.text_c8), SoftKeyboard_fa.textColor);
    }

    @Test
    public void toolbarOpensScreensAndQuickKeysType() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO);
        Application app = RuntimeEnvironment.getApplication();
        click(k, R.id.btn_settings);
        // Each toolbar button's screen appears as the next activity recorded by the application
        // shadow.
        assertEquals(Settings_Act.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(k, R.id.btn_theme);
        assertEquals(ThemeActivty_new.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        final int[] action = {-1};
        k.field.setOnEditorActionListener((view, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        click(k, R.id.btn_clip);
        assertEquals(View.VISIBLE, k.service.clipboardLayout.getVisibility());
        click(k, R.id.comma);
        click(k, R.id.dot);
        click(k, R.id.space);
        // With the clipboard panel open, back commits nothing; it sends the field's GO action,
        // which the listener records.
        click(k, R.id.back);
        assertEquals(",. ", k.text());
        assertEquals(EditorInfo.IME_ACTION_GO, action[0]);
        click(k, R.id.down);
        assertEquals(View.GONE, k.service.clipboardLayout.getVisibility());
        assertEquals(View.VISIBLE, k.service.keyboardView.getVisibility());
    }

    @Test
    public void hardwareKeysTypeAndBackClosesThePopup() {
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        // Hardware DEL is in ArabicEnglishTypingTest with the other delete paths. A repeated
        // letter and a space are typed as they are; a dead grave accent and a letter combine.
        KeyEvent deadGrave = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GRAVE) {
            @Override
            public int getUnicodeChar(int metaState) {
                // COMBINING_ACCENT marks the character as a dead key, so the keyboard holds it and
                // combines it with the next letter.
                return KeyCharacterMap.COMBINING_ACCENT | '\u02cb';
            }
        };
        for (int code : new int[]{KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_O,
                KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_GRAVE, KeyEvent.KEYCODE_E}) {
            KeyEvent event = code == KeyEvent.KEYCODE_GRAVE ? deadGrave : new KeyEvent(KeyEvent.ACTION_DOWN, code);
            // Every event is reported as handled.
            assertTrue(k.service.onKeyDown(code, event));
            k.idle();
        }
        // B, O, O, K, space, grave, E give "Book è": the repeated O is typed twice, and the dead
        // key adds nothing until E arrives.
        assertEquals("Book \u00e8", k.text());
        k.service.onKeyDown(KeyEvent.KEYCODE_SPACE,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON));
        k.idle();
        assertEquals("Book \u00e8android", k.text());

        // The clipboard header asks to confirm in a popup; Back closes it.
        click(k, R.id.images);
        assertTrue(k.service.alertDialog.isShowing());
        k.service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(k.service.alertDialog.isShowing());
    }

    @Test
    public void swipeDownClosesAndSwipeRightNeedsFullscreen() {
        // Swipe left is in ArabicEnglishTypingTest, swipe right in fullscreen in SuggestionsTest.
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        k.keys(0x633, 0x644);
        // Outside fullscreen, swipe right leaves the text and its composing span as they were.
        k.service.swipeRight();
        k.idle();
        assertEquals("سل", k.text());
        assertTrue(composing(k));
        // Swiping down closes the keyboard, committing the pending word.
        k.service.swipeDown();
        k.idle();
        assertEquals("سل", k.text());
        assertFalse(composing(k));
    }

    @Test
    public void changedPreferencesApplyAtOnce() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        Vibrator vibrator = (Vibrator) k.service.getSystemService(Context.VIBRATOR_SERVICE);
        // Preferences written while bound are picked up at the next key: with prediction off,
        // letters go straight into the field with no composing span.
        KeyboardHarness.setPreference("prefPrediction", false);
        k.keys(0x633, 0x644);
        assertEquals("سل", k.text());
        assertFalse(composing(k));
        assertFalse(shadowOf(vibrator).isVibrating());

        KeyboardHarness.setPreference("prefVibrate", true);
        k.keys(0x627);
        // Once prefVibrate is on, the next key vibrates.
        assertTrue(shadowOf(vibrator).isVibrating());

        KeyboardHarness.setPreference("prefKeyPreview", false);
        // Key preview follows prefKeyPreview from the next key press, in either direction.
        k.service.onPress(0x645);
        assertFalse(k.service.keyboardView.isPreviewEnabled());
        KeyboardHarness.setPreference("prefKeyPreview", true);
        k.service.onPress(0x645);
        assertTrue(k.service.keyboardView.isPreviewEnabled());
    }

    @Test
    public void adSlotStaysHidden() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        // Both the ad container and progress_layout are GONE after binding.
        assertEquals(View.GONE, k.service.inputRootLayout.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, k.service.inputRootLayout.findViewById(R.id.progress_layout).getVisibility());
    }
}
