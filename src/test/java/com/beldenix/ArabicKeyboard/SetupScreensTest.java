/*
 * These tests build the animation screens, the help screen and the keyboard's preference screen
 * under Robolectric. Time on the main looper is advanced by hand through wait(). Each animation
 * screen is checked on both sides of two seconds: after 1900 ms nothing has happened, and after
 * another 200 ms (2100 ms in all) the screen has acted. Help text depends on the language_en
 * preference. The preference screen's fragment shows the stored preferences.
 */
package com.beldenix.ArabicKeyboard;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.widget.TextView;

import com.beldenix.ArabicKeyboard.New_Acts.Loading_gif_enable;
import com.beldenix.ArabicKeyboard.New_Acts.Loading_gif_select;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The animation screens, the instructions and the keyboard's own settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    /**
     * idleFor moves the paused main looper's clock forward and runs every task due by then, so
     * delayed posts fire in a fixed order without real sleeping.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void enableAnimationOpensInputMethodSettingsAfterTwoSeconds() {
        Loading_gif_enable screen = Robolectric.buildActivity(Loading_gif_enable.class).setup().get();
        // At 1900 ms the two-second action is still pending, so no intent has been queued and the
        // screen is alive.
        wait(1900);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        wait(200);
        // At 2100 ms the screen has started the system input-method settings and is finishing.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectAnimationClosesAfterTwoSeconds() {
        Loading_gif_select screen = Robolectric.buildActivity(Loading_gif_select.class).setup().get();
        wait(1900);
        assertFalse(screen.isFinishing());
        wait(200);
        // The select screen only finishes at the same mark and starts nothing that is checked
        // here.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void instructionsShowInTheChosenLanguage() {
        Help_fa help = Robolectric.buildActivity(Help_fa.class).setup().get();
        // With no language_en stored, the view shows help_text.
        assertEquals(help.getString(R.string.help_text), ((TextView) help.findViewById(R.id.help_text)).getText().toString());

        KeyboardHarness.setPreference("language_en", true);
        help = Robolectric.buildActivity(Help_fa.class).setup().get();
        // With language_en true, the same view shows help_text_farsi.
        assertEquals(help.getString(R.string.help_text_farsi), ((TextView) help.findViewById(R.id.help_text)).getText().toString());
    }

    @Test
    public void keyboardSettingsScreenShowsStoredPreferences() {
        KeyboardHarness.setPreference("prefVibrate", true);
        KeyboardHarness.setPreference("prefPrediction", false);
        PreferenceActivity_fa screen = Robolectric.buildActivity(PreferenceActivity_fa.class).setup().get();
        // The preference fragment is looked up in android.R.id.content, where the activity places
        // it.
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);

        assertTrue(((CheckBoxPreference) fragment.findPreference("prefVibrate")).isChecked());
        // prefKeyPreview is not seeded in this test, yet it reads checked, so its default is on.
        assertTrue(((CheckBoxPreference) fragment.findPreference("prefKeyPreview")).isChecked());
        // Auto-complete follows prediction.
        assertFalse(fragment.findPreference("prefAutoComplate").isEnabled());
    }
}
