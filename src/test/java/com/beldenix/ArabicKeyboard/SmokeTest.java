package com.beldenix.ArabicKeyboard;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void typesArabicLetters() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        System.out.println("SHOWN " + k.service.isInputViewShown() + " kb=" + k.service.keyboardView.getKeyboard());
        k.keys(0x633, 0x644, 0x627, 0x645);
        assertEquals("سلام", k.text());
    }
}
