/*
 * Each test resets the EnglishDictionary singleton, binds the keyboard through bind(), and waits
 * for the word list to load. It then types and inspects candidateList, the RecyclerView strip,
 * which strip() lays out so that its children exist. The tests cover word-list suggestions,
 * auto-complete on a separator, prediction turned off, and completions supplied by the editor in
 * landscape fullscreen. SettingsTest reuses bind().
 */
package com.beldenix.ArabicKeyboard;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Word-list suggestions in the strip, tapping one, auto-complete, editor completions, prediction off. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /** The word list is a process-wide singleton: each test loads it afresh. */
    @Before
    public void freshWordList() throws Exception {
        // Reflection sets the static field "instance" to null so the next getInstance builds and
        // loads the list again; otherwise a list from one test would carry into the next.
        Field instance = EnglishDictionary.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Set here so every bind in this class starts in the same input language.
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
    }

    /** Binds the keyboard and waits for the background task that loads the word list. */
    static KeyboardHarness bind(int inputType) throws InterruptedException {
        KeyboardHarness k = new KeyboardHarness(inputType, EditorInfo.IME_ACTION_DONE);
        // Polls up to 100 times, 50 ms apart (about 5 s), until a completion for "a" exists. Each
        // round drains the main looper so the loaded result can be delivered; on timeout it
        // returns anyway and the test's own assertions fail.
        for (int i = 0; i < 100 && EnglishDictionary.getInstance(null).complete("a").isEmpty(); i++) {
            Thread.sleep(50);
            KeyboardHarness.idle();
        }
        return k;
    }

    /** The words in the strip, laid out as on screen. */
    private static List<TextView> strip(KeyboardHarness k) {
        RecyclerView list = k.service.candidateList;
        // A RecyclerView creates child views only when laid out. The exact 4000 by 100 pixel size
        // fits several words in one row, but not necessarily every adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 100);
        List<TextView> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) words.add((TextView) list.getChildAt(i));
        return words;
    }

    @Test
    public void typedPrefixShowsWordsAndATapCommitsOneWithASpace() throws Exception {
        KeyboardHarness k = bind(InputType.TYPE_CLASS_TEXT);
        k.type("th");
        assertEquals(View.VISIBLE, k.service.candidateList.getVisibility());
        // The word list holds 41 words that begin with "th".
        assertEquals(41, k.service.candidateList.getAdapter().getItemCount());
        List<TextView> words = strip(k);
        // Suggestions follow the field's capitalisation: at the start of the field "th" becomes
        // "Th", so every word begins with "Th".
        for (TextView word : words) assertTrue(word.getText().toString().startsWith("Th"));
        String picked = words.get(1).getText().toString();
        words.get(1).performClick();
        k.idle();
        // The tap replaces the partial "Th" with the whole word and appends a space.
        assertEquals(picked + " ", k.text());
    }

    @Test
    public void autoCompleteTurnedOnCommitsTheTopWordOnASeparator() throws Exception {
        KeyboardHarness k = bind(InputType.TYPE_CLASS_TEXT);
        // The preference is set after binding and still takes effect, so it is read when the
        // separator arrives, not only at bind time.
        KeyboardHarness.setPreference("prefAutoComplate", true);
        k.type("alw,");
        // "alw" followed by a comma commits the top word "Always" capitalised, then the comma,
        // with no added space.
        assertEquals("Always,", k.text());
    }

    @Test
    public void predictionOffKeepsTheStripHidden() throws Exception {
        KeyboardHarness.setPreference("prefPrediction", false);
        KeyboardHarness k = bind(InputType.TYPE_CLASS_TEXT);
        k.type("th");
        assertEquals("Th", k.text());
        assertTrue(k.service.candidateList.getVisibility() != View.VISIBLE);
        // With prediction off no adapter is ever attached to the strip.
        assertNull(k.service.candidateList.getAdapter());
    }

    @Test
    @Config(qualifiers = "land")
    public void editorCompletionsShowInFullscreenAndATapCommitsOne() throws Exception {
        KeyboardHarness k = bind(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // The field starts input again through an editor that takes completions, as an
        // auto-complete field does.
        EditorInfo info = new EditorInfo();
        // The wrapper turns commitCompletion into a commitText of the completion's text, so a
        // picked completion shows up in the field's text.
        InputConnection connection = new InputConnectionWrapper(k.field.onCreateInputConnection(info), false) {
            @Override
            public boolean commitCompletion(CompletionInfo completion) {
                return commitText(completion.getText(), 1);
            }
        };
        info.packageName = k.activity.getPackageName();
        // Restarting input through the service's own interface binds it to the wrapped connection
        // and the new EditorInfo.
        k.service.onCreateInputMethodInterface().startInput(connection, info);
        k.idle();
        // Editor completions take over the strip: exactly these two entries appear, in the given
        // order.
        k.service.onDisplayCompletions(new CompletionInfo[]{
                new CompletionInfo(1, 0, "Cairo"), new CompletionInfo(2, 1, "Casablanca")});
        List<TextView> words = strip(k);
        assertEquals(2, words.size());
        assertEquals("Cairo", words.get(0).getText().toString());
        // Tapping the second entry commits "Casablanca" into the empty field with no trailing
        // space, unlike a word-list pick.
        words.get(1).performClick();
        k.idle();
        assertEquals("Casablanca", k.text());
        // In fullscreen a right swipe takes the first completion.
        k.service.swipeRight();
        k.idle();
        assertEquals("CasablancaCairo", k.text());
        // The strip's own touch picks a completion through pickCompletion: only that one is committed.
        k.type(" ca");
        // After " ca" is typed, pickCompletion(0) replaces the partial "ca" with "Cairo", giving
        // "CasablancaCairo Cairo"; only that one completion is committed.
        k.service.pickCompletion(0);
        k.idle();
        assertEquals("CasablancaCairo Cairo", k.text());
    }
}
