/*
 * Builds the exit screen with Robolectric, runs the main looper until idle, then clicks its views
 * or menu items and reads the next activity the screen started. A click that only opens a dialog
 * yields a null intent, so those tests assert null and then inspect the latest dialog. Share and
 * feedback come back wrapped in a chooser, so the real intent is read from its EXTRA_INTENT. The
 * rate tests set a rating on the dialog's bar and submit it, and the intent that follows depends
 * on the number of stars.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import com.beldenix.ArabicKeyboard.Help_fa;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Exit screen, opened by the home screen's back. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Application id expected inside the store and share links the screen builds.
     */
    static final String PACKAGE = "com.keyboard.arabic.language.arabickeyboard";

    static Exit_Act exit() {
        // setup() drives create, start and resume; the idle that follows runs any work the screen
        // posted to the main looper during those steps.
        Exit_Act exit = Robolectric.buildActivity(Exit_Act.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    static Intent click(Exit_Act exit, int id) {
        exit.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each call sees only what was
        // started after the previous call, or null when nothing was.
        return shadowOf(exit).getNextStartedActivity();
    }

    static Intent menu(Exit_Act exit, int item) {
        exit.findViewById(R.id.instruction_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // This screen's menu hides the language item, and that is checked on every menu call
        // before the chosen item runs.
        assertFalse(popup.getMenu().findItem(R.id.language_menu).isVisible());
        // performIdentifierAction runs the item's handler without showing the popup, and unlike
        // click no looper idle follows it.
        popup.getMenu().performIdentifierAction(item, 0);
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void itemsShareShowPolicyOpenStoreAndExit() {
        Exit_Act exit = exit();
        Intent share = click(exit, R.id.share_app_layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));
        // Privacy policy starts nothing and shows a dialog instead, which the next line checks.
        assertNull(click(exit, R.id.ppolicy_app_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), click(exit, R.id.more_apps_layout).getData());
        assertNull(click(exit, R.id.exit_layout));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backReturnsHome() {
        Exit_Act exit = exit();
        assertEquals(MainActivity.class.getName(), click(exit, R.id.back_btn).getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateBelowThreeSendsMailElseOpensStore() {
        Exit_Act exit = exit();
        // Ratings split at three: 2 stars gives a mail chooser, and 4 gives the store's details
        // page for the package.
        assertEquals(Intent.ACTION_CHOOSER, rate(exit, 2f).getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), rate(exit, 4f).getData());
    }

    static Intent rate(Exit_Act exit, float stars) {
        // Rate opens a dialog rather than an activity; submit must close it and start the target
        // that rate() returns.
        assertNull(click(exit, R.id.rate_app_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(exit).getNextStartedActivity();
    }

    /** Nothing fills the promoted apps, so their slots stay hidden even online; the banner too. */
    @Test
    public void promoSlotsAndBannerStayHiddenOnline() {
        Exit_Act exit = exit();
        ConnectivityManager network = (ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is asserted as connected first, so the GONE checks below cover the online
        // case.
        assertTrue(network.getActiveNetworkInfo().isConnected());
        assertEquals(View.GONE, exit.findViewById(R.id.ads_layout).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void menuItemsDoTheirJobs() {
        Exit_Act exit = exit();
        assertEquals(Help_fa.class.getName(), menu(exit, R.id.instruction_menu).getComponent().getClassName());
        Intent feedback = menu(exit, R.id.feedback_menu).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(Intent.ACTION_SEND,
                ((Intent) menu(exit, R.id.share_menu).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), menu(exit, R.id.moreApp_menu).getData());
        assertNull(menu(exit, R.id.privacy_policy_menu));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Rate from the menu opens the same rating dialog as the tile.
        assertNull(menu(exit, R.id.rate_menu));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
    }
}
