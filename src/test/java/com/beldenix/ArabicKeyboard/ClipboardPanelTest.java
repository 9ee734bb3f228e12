/*
 * Tests the clipboard panel inside the input view: system clipboard copies become rows in
 * candidateList3, newest first, and a row click commits its text. Row and header delete buttons
 * ask for confirmation in alertDialog, and key codes -46 to -54 act on the field and the panel.
 * The list views are static fields of SoftKeyboard_fa, so the helpers read them there rather than
 * through the harness.
 */
package com.beldenix.ArabicKeyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clipboard panel and the edit keys -46…-54. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPanelTest {
    private KeyboardHarness k;
    private ClipboardManager clipboard;

    @Before
    public void bind() {
        // A fresh harness for each test; copies are made on the activity's system
        // ClipboardManager.
        k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        clipboard = (ClipboardManager) k.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        // Idling lets the work posted after the clip change run before the next step.
        KeyboardHarness.idle();
    }

    private void click(int id) {
        k.service.inputRootLayout.findViewById(id).performClick();
        KeyboardHarness.idle();
    }

    private View row(int position) {
        // Builds the row from the list's adapter with no recycled view and the list as parent, so
        // it reflects the adapter's current data.
        return SoftKeyboard_fa.candidateList3.getAdapter().getView(position, null, SoftKeyboard_fa.candidateList3);
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.words)).getText().toString();
    }

    private void confirm(int buttonId) {
        assertTrue(k.service.alertDialog.isShowing());
        k.service.alertDialog.getContentView().findViewById(buttonId).performClick();
        // The outcome is checked after 1.1 s of looper time, which runs delayed work that a plain
        // idle would leave queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void copiedEntryIsListedAndPastedFromThePanel() {
        copy("hello");
        click(R.id.btn_clip);
        assertEquals(View.VISIBLE, k.service.clipboardLayout.getVisibility());
        assertEquals(View.GONE, k.service.keyboardView.getVisibility());
        assertEquals("hello", rowText(0));

        SoftKeyboard_fa.candidateList3.performItemClick(row(0), 0, 0);
        // A picked entry is committed with a trailing space.
        assertEquals("hello ", k.text());

        // With prediction off, the letters typed are already in the field when an entry is picked.
        click(R.id.down);
        KeyboardHarness.setPreference("prefPrediction", false);
        k.keys(0x633, 0x644);
        click(R.id.btn_clip);
        SoftKeyboard_fa.candidateList3.performItemClick(row(0), 0, 0);
        // The second pick lands straight after سل with no space: "hello " + "سل" + "hello ".
        assertEquals("hello سلhello ", k.text());
    }

    @Test
    public void rowDeleteRemovesTheEntryOnlyAfterConfirming() {
        copy("one");
        copy("two");
        // After code -999 the list holds both copies, with "two" first.
        k.keys(-999);
        assertEquals("two", rowText(0));

        row(0).findViewById(R.id.delete).performClick();
        confirm(R.id.cancle);
        // Cancelling leaves both rows; confirming below removes row 0, and candidateList2 shrinks
        // along with the visible list.
        assertEquals(2, SoftKeyboard_fa.candidateList3.getAdapter().getCount());

        row(0).findViewById(R.id.delete).performClick();
        confirm(R.id.delete);
        ListAdapter list = SoftKeyboard_fa.candidateList3.getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("one", rowText(0));
        assertEquals(1, SoftKeyboard_fa.candidateList2.size());
    }

    @Test
    public void headerClearsEveryEntry() {
        copy("one");
        copy("two");
        click(R.id.btn_clip);
        // The header's images view asks to clear every entry.
        click(R.id.images);
        confirm(R.id.delete);
        assertEquals(0, SoftKeyboard_fa.candidateList3.getAdapter().getCount());
        assertEquals(View.VISIBLE, SoftKeyboard_fa.noFileFoundText.getVisibility());

        click(R.id.down);
        assertEquals(View.GONE, k.service.clipboardLayout.getVisibility());
        click(R.id.btn_clip);                            // the store was emptied too
        assertEquals(View.VISIBLE, SoftKeyboard_fa.noFileFoundText.getVisibility());
    }

    @Test
    public void emptyPanelShowsNoFileFound() {
        click(R.id.btn_clip);
        assertEquals(View.VISIBLE, SoftKeyboard_fa.noFileFoundText.getVisibility());
        // With no entries, the list is hidden and the empty text is shown in its place.
        assertEquals(View.GONE, SoftKeyboard_fa.candidateList3.getVisibility());
    }

    @Test
    public void editKeysActOnTheField() {
        copy("abc");
        k.keys(-46);                                     // paste from the system clipboard
        assertEquals("abc", k.text());
        k.keys(-47);                                     // paste
        assertEquals("abcabc", k.text());
        k.keys(-50, -49);                                // select all, copy
        assertEquals("abcabc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        k.keys(-50, -48);                                // select all, cut
        assertEquals("", k.text());

        k.keys(-51);                                     // undo the cut
        assertEquals("abcabc", k.text());
        k.keys(-52);                                     // redo it
        assertEquals("", k.text());

        k.keys(-53);                                     // show copied: the panel lists both copies
        assertEquals(View.VISIBLE, k.service.clipboardLayout.getVisibility());
        // Newest first: row 0 is the "abcabc" copied by -49, and row 1 is the first copy.
        assertEquals("abcabc", rowText(0));
        assertEquals("abc", rowText(1));
        k.keys(-54);                                     // show saved keeps the open panel
        assertEquals(View.VISIBLE, k.service.clipboardLayout.getVisibility());
        // The keyboard stays hidden while the panel is open.
        assertFalse(k.service.keyboardView.isShown());
    }
}
