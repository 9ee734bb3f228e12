/*
 * These tests cover ThemeActivty_new and the keyboard's static SoftKeyboard_fa.themeIndex. In the
 * first test the keyboard starts with theme 2. Picking row 3 moves the check icon and stores
 * theme_pref 3. After onStartInputView runs again, the keyboard takes index 3, and its root
 * background matches a fresh input_3 layout. The second test checks the confirm dialog that a grid
 * pick opens.
 */
package com.beldenix.ArabicKeyboard;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.New_Acts.ThemeActivty_new;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme screen and the keyboard that follows the chosen theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * The shadow reports the resource a drawable was created from, which tells selected and
     * unselected apart. findViewHolderForAdapterPosition returns null for a row not laid out, and
     * this line then throws.
     */
    private static int checkIcon(RecyclerView list, int position) {
        ImageView check = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.theme_check);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    /**
     * Works only when the background is a ColorDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int background(android.view.View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pickedThemeIsStoredAndTheKeyboardRebuildsInIt() {
        KeyboardHarness keyboard = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NONE);
        // With no theme_pref stored, the keyboard starts at index 2, the same row the theme list
        // shows as checked.
        assertEquals(2, SoftKeyboard_fa.themeIndex);

        ThemeActivty_new screen = Robolectric.buildActivity(ThemeActivty_new.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view1);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(R.drawable.selected, checkIcon(list, 2));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        KeyboardHarness.idle();
        // The list is measured and laid out again so its holders are rebound with the new check
        // drawables before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(R.drawable.selected, checkIcon(list, 3));
        assertEquals(R.drawable.unselected, checkIcon(list, 2));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(screen).getInt("theme_pref", -1));

        // The user comes back to the text field: the keyboard starts its input view again.
        keyboard.service.onStartInputView(keyboard.editorInfo, false);
        KeyboardHarness.idle();
        // themeIndex is static, so this reads the value the restarted input view took from
        // theme_pref 3.
        assertEquals(3, SoftKeyboard_fa.themeIndex);
        android.view.View input3 = keyboard.service.getLayoutInflater().inflate(R.layout.input_3, null);
        // A freshly inflated input_3 gives the expected background colour for theme 3, and the
        // live root must match it.
        assertEquals(background(input3), background(keyboard.service.inputRootLayout));
        // Read with default true, this proves theme_selected_pref is stored as false after the
        // restart.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("theme_selected_pref", true));
    }

    @Test
    public void gridDialogNoKeepsTheThemeAndYesConfirms() {
        ThemeActivty_new screen = Robolectric.buildActivity(ThemeActivty_new.class).setup().get();
        GridView grid = screen.findViewById(R.id.grid_view);
        // An item click at position 4 with id 4 and no view opens the confirm dialog.
        grid.performItemClick(null, 4, 4);
        KeyboardHarness.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        KeyboardHarness.idle();
        // The negative button leaves no picturePath stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).contains("picturePath"));

        grid.performItemClick(null, 4, 4);
        KeyboardHarness.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KeyboardHarness.idle();
        // The positive button shows the theme_selecte toast and finishes the screen.
        assertEquals(screen.getString(R.string.theme_selecte), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
