/*
 * Checks the home screen against the system's input-method state, which systemKeyboard sets
 * through the shadow InputMethodManager and the secure default-input-method setting, before the
 * activity is built or while it is stopped. The setup tiles answer with a toast, a dialog or the
 * system input-method settings, depending on whether this keyboard is enabled and selected. The
 * other tiles and the popup menu are checked by the intent they start, read back through the
 * shadow activity. The permission screen sets static fields on AppFlags, and static fields outlive
 * a test, so they are reset after each one.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;

import com.beldenix.ArabicKeyboard.Help_fa;
import com.beldenix.ArabicKeyboard.Settings_Act;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home screen: its setup steps against the system's input-method state, its tiles and its menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String PACKAGE = "com.keyboard.arabic.language.arabickeyboard";
    /**
     * Identity of this app's keyboard service; its getId() is the value written as the default
     * input method when this keyboard counts as selected.
     */
    static final InputMethodInfo OURS = new InputMethodInfo(PACKAGE,
            "com.beldenix.ArabicKeyboard.SoftKeyboard_fa", "Arabic Keyboard", null);
    /**
     * Stays in the enabled list in every case, so that list is never empty, and it is the default
     * whenever ours is not selected.
     */
    static final InputMethodInfo OTHER = new InputMethodInfo("com.example.latin",
            "com.example.latin.LatinIME", "Latin", null);

    @After
    public void clearFlags() {
        // Static fields keep their values between tests in the same JVM, so they are cleared here
        // to keep one test's permission outcome out of the next.
        AppFlags.isEnabled = false;
        AppFlags.isActive = false;
    }

    /** Sets the system's enabled and default input methods, as the system settings and picker do. */
    static void systemKeyboard(boolean enabled, boolean selected) {
        Context app = RuntimeEnvironment.getApplication();
        // Enabled with selected false is the state after the keyboard is turned on in the system
        // settings but not yet picked.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(enabled ? Arrays.asList(OTHER, OURS) : Arrays.asList(OTHER));
        // The default is written as an id string; each call in this file passes enabled as true
        // whenever selected is true, so the named default is always in the enabled list.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                (selected ? OURS : OTHER).getId());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity home(boolean enabled, boolean selected) {
        systemKeyboard(enabled, selected);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    static Intent click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    static Intent menu(MainActivity home, int item) {
        // The popup is opened from the menu button first, so the latest popup menu is this
        // screen's.
        home.findViewById(R.id.menu_btn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void enableStepOpensInputMethodSettingsUntilEnabled() {
        systemKeyboard(false, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The keyboard is not yet enabled, so the select step starts nothing and only shows a
        // toast asking to enable it first.
        assertNull(click(home, R.id.set_keyboardlayout_new));
        assertEquals(home.getString(R.string.enable_mesage_farst), ShadowToast.getTextOfLatestToast());
        assertNull(click(home, R.id.enablekeyboard_layout_new));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's enable button must close it and open the system input-method settings.
        dialog.findViewById(R.id.enablebtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // The same instance is stopped and restarted around the state change, and the different
        // toast that follows shows the step reflects what changed while it was stopped.
        controller.pause().stop();
        systemKeyboard(true, false); // enabled in the system settings; the user comes back
        controller.restart().start().resume();
        assertNull(click(home, R.id.enablekeyboard_layout_new));
        assertEquals(home.getString(R.string.enable_mesage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arabicStepRowsLayOutRightToLeft() {
        // A true value is stored under this key before the activity is built, and the rows then
        // lay out right to left.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("language_en", true).commit();
        MainActivity home = home(false, false);
        View image = home.findViewById(R.id.enable_image);
        // The text is taken to be the second child of the row that holds the icon.
        View text = ((ViewGroup) image.getParent()).getChildAt(1);
        // The icon stands at the right, and the text's 12dp right margin keeps them apart.
        assertTrue(text.getRight() < image.getLeft());
    }

    @Test
    public void selectStepShowsPickerThenTypingAndPermissionOnce() {
        systemKeyboard(true, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Enabled but not selected: the typing tile is refused with a toast, and the select step
        // opens the picker dialog.
        assertNull(click(home, R.id.typing_layout));
        assertEquals(home.getString(R.string.enable_error), ShadowToast.getTextOfLatestToast());
        assertNull(click(home, R.id.set_keyboardlayout_new));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.selectbtn).performClick();
        assertFalse(picker.isShowing());

        systemKeyboard(true, true); // picked in the system's picker; the home window gets focus back
        // The regained focus is the trigger, and the 500 ms of looper time lets delayed work
        // posted on focus run; the permission screen is then the next start.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent permission = shadowOf(home).getNextStartedActivity();
        assertEquals(Permisson.class.getName(), target(permission));
        // Once the keyboard is selected, the typing tile opens its screen directly.
        assertEquals(TypingActivity.class.getName(), target(click(home, R.id.typing_layout)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // With the microphone granted, setting up the permission screen sets AppFlags.isEnabled,
        // so the second focus change below starts nothing and the permission screen is offered
        // only once.
        Robolectric.buildActivity(Permisson.class, permission).setup(); // the microphone is granted there
        controller.windowFocusChanged(false).windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity home = home(true, true);
        assertEquals(ThemeActivty_new.class.getName(), target(click(home, R.id.themes_layout_new)));
        Intent settings = click(home, R.id.setting_layout_new);
        assertEquals(Settings_Act.class.getName(), target(settings));
        // The settings screen gets a boolean extra keyed by the mainAct string, true when it is
        // started from home.
        assertTrue(settings.getBooleanExtra(home.getString(R.string.mainAct), false));
        assertEquals(TypingActivity.class.getName(), target(click(home, R.id.typing_layout)));
        assertEquals(Help_fa.class.getName(), target(click(home, R.id.ll_instruction)));
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), click(home, R.id.ll_moreApps).getData());
    }

    @Test
    public void menuItemsDoTheirJobs() {
        MainActivity home = home(true, true);
        Intent language = menu(home, R.id.language_menu);
        assertEquals(Language_selecter.class.getName(), target(language));
        // Without the splash extra, Done on the language screen finishes without starting home, as
        // SplashLanguageTest checks.
        assertFalse(language.hasExtra("splash"));
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), menu(home, R.id.moreApp_menu).getData());
        assertEquals(Help_fa.class.getName(), target(menu(home, R.id.instruction_menu)));

        Intent share = menu(home, R.id.share_menu).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));

        assertNull(menu(home, R.id.privacy_policy_menu));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Feedback goes to the installed mail apps only, the first as the target and the rest listed. */
    @Test
    public void feedbackOffersTheInstalledMailApps() {
        MainActivity home = home(true, true);
        Intent plain = menu(home, R.id.feedback_menu);
        assertEquals(Intent.ACTION_CHOOSER, plain.getAction());
        // With no mail app resolving mailto, the chooser wraps an intent that has no package set.
        assertNull(((Intent) plain.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        // Each ResolveInfo registered here answers a mailto SENDTO query, so the screen finds two
        // mail apps.
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        for (String app : new String[] {"com.example.mail", "com.example.gmail"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Compose";
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(mailto, info);
        }
        Intent chooser = menu(home, R.id.feedback_menu);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first resolved app becomes the target package and the remaining one is the single
        // initial intent: two apps give a length of 1.
        assertEquals("com.example.mail", mail.getPackage());
        assertArrayEquals(new String[] {"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void ratingBelowThreeSendsMailElseOpensStore() {
        MainActivity home = home(true, true);
        // 2.5 stars is below three and gives a mail chooser; exactly 3 already opens the store
        // page, so three is the lowest rating that goes to the store.
        assertEquals(Intent.ACTION_CHOOSER, rate(home, 2.5f).getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), rate(home, 3f).getData());
    }

    static Intent rate(MainActivity home, float stars) {
        assertNull(menu(home, R.id.rate_menu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startsWithNoUpdateNorBannerAndBackGoesToExit() throws Exception {
        MainActivity home = home(true, true);
        Thread.sleep(300); // the update check answers from Play Core's own thread
        idle();
        // No activity was started for a result, so no update flow was launched.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(View.GONE, home.findViewById(R.id.adsmain).getVisibility());
        // Back must open the exit screen and finish home.
        assertEquals(Exit_Act.class.getName(), target(click(home, R.id.back_btn)));
        assertTrue(home.isFinishing());
    }
}
