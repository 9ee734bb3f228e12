/*
 * Drives the keyboard service through KeyboardHarness and checks which XML layout its keyboard
 * view holds after each key code or long press, and which input language is saved in the default
 * shared preferences. Layouts are compared only by their key codes. The first test runs one
 * harness through a chain of steps, so each assertion depends on the state the previous steps
 * left. The second test builds one harness per field kind and checks the layout each opens with.
 */
package com.beldenix.ArabicKeyboard;

import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The language key, symbol pages, compact layouts and the layout each kind of field gets. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSwitchTest {

    /** The key codes of a layout, row by row, to tell layouts apart. */
    private static String codes(Keyboard keyboard) {
        // Joins each key's Arrays.toString form into one string, so keys coded {97} and {98,99}
        // give "[97][98, 99]"; labels, sizes and positions play no part in the comparison.
        StringBuilder sb = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeys()) sb.append(Arrays.toString(key.codes));
        return sb.toString();
    }

    private static void assertShows(int xml, KeyboardHarness k) {
        // Inflates the expected XML fresh against the application context and compares it with the
        // layout now set on the service's view.
        assertEquals(codes(new Keyboard(RuntimeEnvironment.getApplication(), xml)),
                codes(k.service.keyboardView.getKeyboard()));
    }

    private static int savedLanguage() {
        // A -1 means nothing was written, which keeps a missing value apart from the saved values
        // 0 and 1.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("INPUT_LANGUAGE", -1);
    }

    @Test
    public void languageKeySymbolPagesAndCompactLayouts() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        assertShows(R.xml.qwerty_arb, k);
        // After -15 the English layout shows and 1 is saved, -2 then gives its compact form, and
        // -14 returns to Arabic and saves 0.
        k.keys(-15);
        assertShows(R.xml.qwerty_eng, k);
        assertEquals(1, savedLanguage());
        k.keys(-2);
        assertShows(R.xml.qwerty_eng_c, k);
        k.keys(-14);
        assertShows(R.xml.qwerty_arb, k);
        assertEquals(0, savedLanguage());
        k.keys(-1);
        assertShows(R.xml.qwerty_arb_c, k);
        k.keys(-101);
        assertShows(R.xml.qwerty_arb, k);

        // A long press on the cancel key (؟) opens the symbols; -2 turns their pages.
        for (Keyboard.Key key : k.service.keyboardView.getKeyboard().getKeys()) {
            // Only keys whose first code is KEYCODE_CANCEL are long-pressed, and onLongPress must
            // report the press as handled.
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) assertTrue(k.service.keyboardView.onLongPress(key));
        }
        assertShows(R.xml.symbols_arabic, k);
        k.keys(-2);
        assertShows(R.xml.symbols_arabic2, k);
        k.keys(-2);
        assertShows(R.xml.symbols_arabic, k);
        k.keys(-14);
        assertShows(R.xml.qwerty_arb, k);
        // Unlike the long press, -402 goes straight from the Arabic letters to the second symbol
        // page.
        k.keys(-402);
        assertShows(R.xml.symbols_arabic2, k);
    }

    @Test
    public void numberPhoneAndEmailFieldsGetTheirLayouts() {
        KeyboardHarness number = new KeyboardHarness(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_DONE);
        assertShows(R.xml.keypad_num, number);
        number.keys('1', '2', '5');
        assertEquals("125", number.text());

        assertShows(R.xml.keypad_num,
                new KeyboardHarness(InputType.TYPE_CLASS_PHONE, EditorInfo.IME_ACTION_DONE));
        KeyboardHarness arabicEmail = new KeyboardHarness(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_DONE);
        assertShows(R.xml.arabic_email, arabicEmail);
        arabicEmail.keys(-1);
        assertShows(R.xml.arabic_email2, arabicEmail);
        arabicEmail.keys(-2);
        assertShows(R.xml.arabic_email, arabicEmail);

        // Saved before this harness is built, so with 1 saved the email field opens in the English
        // email layout instead of the Arabic one above.
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
        KeyboardHarness email = new KeyboardHarness(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_DONE);
        assertShows(R.xml.eng_email, email);
        email.type("ab@c.d");
        assertEquals("ab@c.d", email.text());
    }
}
