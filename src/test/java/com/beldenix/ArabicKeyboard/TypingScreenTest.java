/*
 * Before each test, TypingActivity is built and the looper is advanced 200 ms so that short
 * delayed work posted during setup runs. Each test then clicks a button and checks the text field,
 * the clipboard, the latest toast, or whether the soft keyboard is shown according to the
 * InputMethodManager shadow.
 */
package com.beldenix.ArabicKeyboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beldenix.ArabicKeyboard.New_Acts.TypingActivity;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The typing screen the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class TypingScreenTest {
    private TypingActivity typing;
    private TextView field;

    @Before
    public void open() {
        typing = Robolectric.buildActivity(TypingActivity.class).setup().get();
        // downHidesAndUpShowsTheKeyboard expects the keyboard to be visible at the start, so it
        // depends on this time having passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        field = typing.findViewById(R.id.typing_tv);
    }

    private void click(int id) {
        typing.findViewById(id).performClick();
        KeyboardHarness.idle();
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        field.setText("marhaba");
        click(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) typing.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the field's text as the first item of the primary clip and shows the copied
        // toast.
        assertEquals("marhaba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(typing.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyOfEmptyTextGivesTheHint() {
        // With an empty field, copy sets no clip and shows the tytpe toast instead.
        click(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) typing.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(typing.getString(R.string.tytpe), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesTheField() {
        field.setText("marhaba");
        // The cross button empties the field.
        click(R.id.cross);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void downHidesAndUpShowsTheKeyboard() {
        InputMethodManager imm = (InputMethodManager) typing.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The down button hides the soft keyboard and the up button shows it again, as reported by
        // the shadow's visibility state.
        click(R.id.down);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        click(R.id.up);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
