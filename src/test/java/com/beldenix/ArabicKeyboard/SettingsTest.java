/*
 * Tests drive Settings_Act under Robolectric. Each test opens the screen through open(), clicks a
 * row or a popup-menu item, and drains the main looper. It then checks the default shared
 * preferences, the switches, the latest toast or dialog, or the intent the screen started.
 * Preferences persist for the length of a test, so a second open() shows what an earlier screen
 * stored. KeyboardHarness.setPreference seeds values before a screen is built, because the screen
 * reads them during setup.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.beldenix.ArabicKeyboard.New_Acts.Language_selecter;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup() runs create, start and resume, so the public checkbox fields and row views exist
     * when the caller gets the activity; the "mainAct" extra marks the launch as coming from the
     * home screen.
     */
    private Settings_Act open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings_Act.class);
        intent.putExtra("mainAct", true);
        return Robolectric.buildActivity(Settings_Act.class, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * performClick runs the row's listener at once; the idle call then runs anything it posted to
     * the main looper, such as toasts or started activities, before the caller asserts.
     */
    private static void click(Settings_Act activity, int id) {
        activity.findViewById(id).performClick();
        KeyboardHarness.idle();
    }

    @Test
    public void eachRowTogglesItsSwitchAndStoresIt() {
        Settings_Act settings = open();
        click(settings, R.id.key_preview_layout);
        click(settings, R.id.vibrate_layout);
        click(settings, R.id.sound_layout);
        click(settings, R.id.autocompletion_layout);

        // Each default passed to getBoolean is the opposite of the expected value, so a missing
        // key fails the check. For example, prefKeyPreview read with default true must return
        // false, which proves one click stored false over a starting on state.
        assertFalse(prefs().getBoolean("prefKeyPreview", true));
        assertTrue(prefs().getBoolean("prefVibrate", false));
        assertFalse(prefs().getBoolean("prefSound", true));
        assertTrue(prefs().getBoolean("prefAutoComplate", false));
        assertTrue(settings.autocompletionCheckbox.isChecked());
        // A new screen shows what was stored.
        assertTrue(open().vibrateCheckbox.isChecked());
    }

    @Test
    public void predictionOffTurnsAutocompletionOffAndRefusesIt() {
        // Auto-complete is seeded on so that turning prediction off has a stored value to clear.
        KeyboardHarness.setPreference("prefAutoComplate", true);
        Settings_Act settings = open();

        // Switching prediction off also clears and unchecks auto-complete, even though that row
        // was never touched.
        click(settings, R.id.prediction_layout);
        assertFalse(prefs().getBoolean("prefPrediction", true));
        assertFalse(prefs().getBoolean("prefAutoComplate", true));
        assertFalse(settings.autocompletionCheckbox.isChecked());

        // While prediction is off, a click on the auto-complete row leaves it unchecked and
        // unstored and shows the autocompletion_erro toast instead.
        click(settings, R.id.autocompletion_layout);
        assertFalse(settings.autocompletionCheckbox.isChecked());
        assertFalse(prefs().getBoolean("prefAutoComplate", true));
        assertEquals(settings.getString(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedAutocompletionIsResetWhilePredictionIsOff() throws Exception {
        // As the input method's own settings screen leaves them: auto-complete on, then prediction off.
        KeyboardHarness.setPreference("prefAutoComplate", true);
        KeyboardHarness.setPreference("prefPrediction", false);
        // The stored pair here is inconsistent (auto-complete on, prediction off); building the
        // screen alone rewrites auto-complete to false.
        Settings_Act settings = open();
        assertFalse(settings.autocompletionCheckbox.isChecked());
        assertFalse(prefs().getBoolean("prefAutoComplate", true));

        // This click turns prediction back on, but auto-complete stays off. So "wonderf " keeps
        // the partial word: only the first letter is capitalised at the start of the field, and no
        // completion is committed on the space.
        click(settings, R.id.prediction_layout);
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
        // Uses the same language value and binding path as SuggestionsTest, so the word list is
        // loaded before typing.
        KeyboardHarness k = SuggestionsTest.bind(InputType.TYPE_CLASS_TEXT);
        k.type("wonderf ");
        assertEquals("Wonderf ", k.text());
    }

    @Test
    public void languageRowOpensLanguageScreen() {
        Settings_Act settings = open();
        // The language row both starts Language_selecter and finishes the settings screen.
        click(settings, R.id.key_lang_layout);
        assertEquals(Language_selecter.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /**
     * Rather than clicking a view inside the popup, this finds the latest PopupMenu and calls its
     * click listener directly with the item, then drains the looper.
     */
    private static void pickMenu(Settings_Act settings, int itemId) {
        click(settings, R.id.menu_btn);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = menu.getMenu().findItem(itemId);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        KeyboardHarness.idle();
    }

    @Test
    public void menuItemsDoTheirJobs() {
        Settings_Act settings = open();
        // getNextStartedActivity takes intents off a queue, so each check after a pick sees the
        // intent from that pick.
        pickMenu(settings, R.id.instruction_menu);
        assertEquals(Help_fa.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        pickMenu(settings, R.id.feedback_menu);
        // Feedback is sent through a chooser intent rather than a direct target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        pickMenu(settings, R.id.share_menu);
        // Share also goes through a chooser; the real share intent is its EXTRA_INTENT, and its
        // text must contain the app's package name.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getPackageName()));

        pickMenu(settings, R.id.moreApp_menu);
        assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());

        pickMenu(settings, R.id.privacy_policy_menu);
        // The privacy-policy item opens a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pickMenu(settings, R.id.rate_menu);
        // With a rating of 4 set, submit starts a link whose data contains the package name.
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        rating.findViewById(R.id.submit).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString()
                .contains(settings.getPackageName()));

        pickMenu(settings, R.id.language_menu);
        assertEquals(Language_selecter.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
