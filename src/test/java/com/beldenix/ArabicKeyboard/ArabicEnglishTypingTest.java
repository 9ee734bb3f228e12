/*
 * Drives SoftKeyboard_fa through KeyboardHarness and checks the field's text after each group of
 * key codes. Arabic letters are sent as their code points and English letters as chars. Negative
 * codes stand for shift (-2), caps lock on and off (-11, -12) and delete (-5), and code 10 is
 * Enter. After a space, the tests call selectionChanged where a device editor would report the
 * cursor.
 */
package com.beldenix.ArabicKeyboard;

import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arabic letters, English letters with shift, caps lock and auto-capitals, delete and Enter. */
@RunWith(RobolectricTestRunner.class)
public class ArabicEnglishTypingTest {

    /**
     * Returns the first key on the current keyboard whose primary code matches; the error names
     * the missing code in the test report.
     */
    private static Keyboard.Key key(KeyboardHarness k, int code) {
        for (Keyboard.Key key : k.service.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void arabicLettersAndLongPressAlternateCommit() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        k.keys(0x633, 0x644, 0x627, 0x645);
        assertEquals("سلام", k.text());
        k.keys(' ');
        // Here the selection report after the space comes before the next letter, unlike in the
        // next test.
        k.selectionChanged();
        k.keys(0x636);
        // A long press on ض sends its alternate, the fatha.
        assertTrue(k.service.keyboardView.onLongPress(key(k, 0x636)));
        k.idle();
        assertEquals("سلام ضَ", k.text());
    }

    @Test
    public void nextWordAndQuestionKeyFollowTheTypedText() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        // The next key comes before the editor reports the selection after the space.
        k.keys(0x633, 0x644, 0x627, 0x645, ' ', 0x636);
        assertEquals("سلام ض", k.text());
        // The ؟ key has output text, which the keyboard view hands to onText.
        k.service.onText("؟");
        k.selectionChanged();
        k.keys(0x628);
        assertEquals("سلام ض؟ب", k.text());
    }

    @Test
    public void englishShiftCapsLockAndAutoCapital() {
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
        KeyboardHarness k = new KeyboardHarness(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, EditorInfo.IME_ACTION_DONE);
        // CAP_SENTENCES capitalises the first letter, so "hi " becomes "Hi ".
        k.type("hi ");
        k.selectionChanged();
        // Shift (-2) gives one capital from qwerty_eng_c, then the small letters come back.
        k.keys(-2, 'O', 'k', ' ');
        k.selectionChanged();
        // Caps lock (-11) keeps capitals until -12.
        k.keys(-2, -11, 'A', 'B', -12, 'c', '.', ' ');
        k.selectionChanged();
        // A new sentence starts with a capital again.
        k.type("no");
        assertEquals("Hi Ok ABc. No", k.text());
    }

    @Test
    public void deleteKeysAndEnterFollowTheFieldAction() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        Keyboard.Key enter = key(k, 10);
        assertNull(enter.label);
        assertEquals(R.mipmap.search, shadowOf(enter.icon).getCreatedFromResId());
        // A one-element array lets the lambda record the action; -1 stays if no editor action
        // arrives.
        final int[] action = {-1};
        k.field.setOnEditorActionListener((view, actionId, event) -> {
            action[0] = actionId;
            return true;
        });

        // Three letters and -5 leave two. Hardware DEL then removes one more, -5 after a space
        // removes only the space, and swipe left clears the rest.
        k.keys(0x633, 0x644, 0x627, -5);
        assertEquals("سل", k.text());
        k.service.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("س", k.text());
        k.keys(' ');
        k.selectionChanged();
        k.keys(-5);
        assertEquals("س", k.text());
        k.service.swipeLeft();
        k.idle();
        assertEquals("", k.text());

        // Enter sends the search action and inserts no newline, so only م remains.
        k.keys(0x645, 10);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
        assertEquals("م", k.text());
    }

    @Test
    public void emailLayoutActionKeyTakesTheFieldAction() {
        KeyboardHarness k = new KeyboardHarness(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_NEXT);
        // For an email field, the Enter key takes its Next label from the field's imeOptions.
        assertEquals("Next", key(k, 10).label.toString());
    }
}
