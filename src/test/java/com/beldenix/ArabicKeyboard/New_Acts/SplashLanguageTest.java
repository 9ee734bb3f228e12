/*
 * Launches the splash screen, waits in real time for its progress thread to move the bar, then
 * advances the main looper's clock until the splash finishes and names the next screen. Launches
 * within one test share saved state: the first goes to the language screen with a splash extra and
 * the next goes home, so their order matters. The language screen is driven both as the splash
 * starts it and as the home menu starts it. After a change made from the menu, home and typing
 * screens that were stopped restart once when they are brought back.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.beldenix.ArabicKeyboard.Settings_Act;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Splash and language screen, started as the launcher and the home menu start them. */
@RunWith(RobolectricTestRunner.class)
public class SplashLanguageTest {

    @After
    public void clearFlags() {
        // Static flags survive between tests, so they are cleared to keep one test's language
        // change out of the next.
        Settings_Act.restartRequired = false;
        Settings_Act.needsRestart = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launch() throws InterruptedException {
        Splaish_Act splash = Robolectric.buildActivity(Splaish_Act.class).setup().get();
        ProgressBar progress = splash.findViewById(R.id.progressbar);
        // At most 50 tries of 60 ms, about three seconds of wall time, wait on a real background
        // thread; the idle after each sleep runs what that thread posted.
        for (int i = 0; i < 50 && progress.getProgress() == 0; i++) {
            Thread.sleep(60); // the progress thread steps every 60 ms
            idle();
        }
        assertTrue(progress.getProgress() > 0);
        // No screen may be started while the progress is still moving.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Six seconds of looper time runs any delayed start the splash posted, after which the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsProgressThenLanguageOnFirstRunAndHomeLater() throws Exception {
        Intent first = launch();
        assertEquals(Language_selecter.class.getName(), first.getComponent().getClassName());
        // The splash extra is what lets the language screen go on to home when Done is pressed.
        assertTrue(first.getBooleanExtra("splash", false));
        // The second launch sees the state the first one left, so it skips the language screen.
        Intent later = launch();
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
    }

    @Test
    public void languageChoiceIsSavedAndDoneFromSplashGoesHome() {
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), Language_selecter.class)
                .putExtra("splash", true);
        Language_selecter screen = Robolectric.buildActivity(Language_selecter.class, fromSplash).setup().get();
        // Coming from the splash, back is refused until a language is picked, and a toast says so.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("Please select an option to proceed", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.far_radio).performClick();
        // Each radio click is saved at once, before Done, under the key that languageArabic reads.
        assertTrue(languageArabic());
        screen.findViewById(R.id.eng_radio).performClick();
        assertFalse(languageArabic());
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLanguageChangeHomeAndTypingRestartOnceInIt() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<TypingActivity> typing = Robolectric.buildActivity(TypingActivity.class).setup();
        home.get().findViewById(R.id.menu_btn).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Opened from the home menu, the language screen gets an intent without the splash extra.
        menu.getMenu().performIdentifierAction(R.id.language_menu, 0);
        Intent language = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        typing.pause().stop();

        Language_selecter screen = Robolectric.buildActivity(Language_selecter.class, language).setup().get();
        screen.findViewById(R.id.far_radio).performClick();
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        // Started from the menu, Done only finishes; the stopped screens pick up the change when
        // they are brought back.
        assertNull(shadowOf(screen).getNextStartedActivity());

        Activity newHome = restarted(home);
        newHome.findViewById(R.id.typing_layout).performClick();
        // The new home shows the enable_error_fa toast rather than enable_error, so it runs with
        // the language just chosen.
        assertEquals(newHome.getString(R.string.enable_error_fa), ShadowToast.getTextOfLatestToast());
        Activity newTyping = restarted(typing);
        newTyping.findViewById(R.id.copy).performClick();
        assertEquals(newTyping.getString(R.string.tytpe_fa), ShadowToast.getTextOfLatestToast());
    }

    /** Brings the screen back to the front: it restarts once, and its new instance stays. */
    private static Activity restarted(ActivityController<? extends Activity> old) {
        // Resuming the stopped instance makes it finish and start a fresh copy of its own class.
        old.restart().start().resume();
        idle();
        assertTrue(old.get().isFinishing());
        Intent again = shadowOf(old.get()).getNextStartedActivity();
        assertEquals(old.get().getClass().getName(), again.getComponent().getClassName());
        Activity fresh = Robolectric.buildActivity(old.get().getClass(), again).setup().get();
        idle();
        assertFalse(fresh.isFinishing());
        // The fresh instance neither finishes nor starts another copy, so the restart happens once
        // and does not loop.
        assertNull(shadowOf(fresh).getNextStartedActivity());
        return fresh;
    }

    private static boolean languageArabic() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Reads the boolean stored under the R.string.language_en key; it is false when the key
        // was never written.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.language_en), false);
    }
}
