/*
 * Opens the permission screen with Robolectric and plays the system's part: it grants RECORD_AUDIO
 * through the shadow application and hands the answer to onRequestPermissionsResult. Outcomes are
 * read from the static AppFlags fields, isEnabled after a grant and isActive after a final
 * refusal, and both are cleared before each test. A denial shows an alert whose buttons either
 * close the screen or ask again.
 */
package com.beldenix.ArabicKeyboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.beldenix.ArabicKeyboard.New_Acts.AppFlags;
import com.beldenix.ArabicKeyboard.New_Acts.Permisson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The microphone permission screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    @Before
    public void processStarts() {
        // Static fields outlive a test, so each test starts from the cleared state a fresh process
        // would have.
        AppFlags.isEnabled = false;
        AppFlags.isActive = false;
    }

    private static Permisson open() {
        return Robolectric.buildActivity(Permisson.class).setup().get();
    }

    /** The system asks the user and reports the answer back to the screen. */
    private static void answer(Permisson screen, int result) {
        // The request the screen made last supplies the request code to send back.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting on the shadow application first keeps later permission checks in line with
            // the result passed in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        }
        // The answer goes straight into the callback, and the harness then idles the main looper
        // for any work it posted.
        screen.onRequestPermissionsResult(request.requestCode, AUDIO, new int[]{result});
        KeyboardHarness.idle();
    }

    @Test
    public void alreadyGrantedSetsEnabledAndCloses() {
        // With the permission already held, setup alone must set isEnabled and finish the screen
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        Permisson screen = open();
        assertTrue(AppFlags.isEnabled);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void grantedOnRequestSetsEnabledAndCloses() {
        Permisson screen = open();
        assertFalse(screen.isFinishing());
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertTrue(AppFlags.isEnabled);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedThenDontAllowSetsActive() {
        Permisson screen = open();
        answer(screen, PackageManager.PERMISSION_DENIED);
        // A refusal leaves isEnabled false and shows an alert dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(AppFlags.isEnabled);

        // The negative button records the final refusal in isActive and closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        KeyboardHarness.idle();
        assertTrue(AppFlags.isActive);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedThenAllowAsksAgain() {
        Permisson screen = open();
        answer(screen, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowActivity.PermissionsRequest first = shadowOf(screen).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KeyboardHarness.idle();
        // The positive button makes a new request, a different object from the first one.
        assertNotSame(first, shadowOf(screen).getLastRequestedPermission());
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertTrue(AppFlags.isEnabled);
        // A grant after asking again sets isEnabled and leaves isActive false.
        assertFalse(AppFlags.isActive);
    }
}
