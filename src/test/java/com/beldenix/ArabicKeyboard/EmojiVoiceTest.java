/*
 * Exercises the emoji popup and voice typing from the input view's buttons. Setup registers a
 * speech recognition service with the package manager and grants the microphone permission, so a
 * SpeechRecognizer can be created under Robolectric. Recognition results are injected through
 * ShadowSpeechRecognizer. The tests check the committed text and which screen or popup opens.
 */
package com.beldenix.ArabicKeyboard;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.beldenix.ArabicKeyboard.New_Acts.AppFlags;
import com.beldenix.ArabicKeyboard.New_Acts.Permisson;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emoji panel and voice typing, from their buttons in the input view. */
@RunWith(RobolectricTestRunner.class)
public class EmojiVoiceTest {
    private KeyboardHarness k;

    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        // A speech recognition service is installed and the microphone is allowed.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "org.example.recognizer";
        recognizer.serviceInfo.name = "org.example.recognizer.Service";
        // SpeechRecognizer looks for a service that answers RecognitionService.SERVICE_INTERFACE;
        // this entry supplies one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // These static flags are assigned in every setup, so a value that one test changes, as
        // micWithoutPermission does, cannot carry into the next.
        AppFlags.isEnabled = true;
        VoiceTypingPopup.voiceDismissed = true;
        k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
    }

    private void click(View root, int id) {
        tap(root.findViewById(id));
    }

    private void tap(View view) {
        view.performClick();
        KeyboardHarness.idle();
    }

    private View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; a text that is not found fails with an index
        // error.
        return found.get(0);
    }

    private void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place, delivered to the view's touch handling
        // rather than its click listener.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        KeyboardHarness.idle();
    }

    private Intent lastRecognizerIntent() {
        // The intent passed to the newest recogniser's last startListening call.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
    }

    @Test
    public void emojiIsCommittedAndItsBackspaceDeletes() {
        k.type("ab");
        click(k.service.inputRootLayout, R.id.btn_insert_emoticon);
        assertTrue(k.service.emojiPanel.isShowing());
        View panel = k.service.emojiPanel.getContentView();

        tap(withText(panel, "\uD83D\uDE00"));
        // The emoji is committed at the cursor after "ab".
        assertEquals("ab\uD83D\uDE00", k.text());
        k.selectionChanged();
        // The panel's own backspace removes the whole emoji, both UTF-16 units of its surrogate
        // pair, and leaves "ab".
        tap(withText(panel, "\u232B"));
        assertEquals("ab", k.text());
    }

    @Test
    public void micWithoutPermissionOpensThePermissionScreen() {
        // With the flag off, the mic opens the Permisson screen instead of the voice popup.
        AppFlags.isEnabled = false;
        click(k.service.inputRootLayout, R.id.mic);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Permisson.class.getName(), started.getComponent().getClassName());
        assertFalse(k.service.voicePopup.isShowing());
    }

    @Test
    public void recognisedPhraseIsCommitted() {
        click(k.service.inputRootLayout, R.id.mic);
        assertTrue(k.service.voicePopup.isShowing());
        // Listening starts as soon as the popup opens, and it asks for Arabic.
        assertEquals("ar", lastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("مرحبا بك", "مرحبا")));
        // Of the two candidates, only the first is committed, followed by a space.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        KeyboardHarness.idle();
        assertEquals("مرحبا بك ", k.text());
    }

    @Test
    public void voicePopupButtonsActOnTheField() {
        click(k.service.inputRootLayout, R.id.mic);
        View popup = k.service.voicePopup.getContentView();
        click(popup, R.id.comma);
        click(popup, R.id.dot);
        click(popup, R.id.space);
        assertEquals("\u060C. ", k.text());
        // Back is pressed through touch events and removes the trailing space.
        touch(popup.findViewById(R.id.back));
        assertEquals("\u060C.", k.text());

        Intent first = lastRecognizerIntent();
        click(popup, R.id.start);
        // Start begins a new listening session, so the recogniser receives a different intent
        // object.
        assertNotSame(first, lastRecognizerIntent());
    }
}
