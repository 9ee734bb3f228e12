/*
 * Each test writes through one ClipboardStore or WordLearner and reads through a newly constructed
 * one on the same application context. Because of that, the assertions pass only if the data
 * reached persistent storage rather than staying in instance fields.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Context;

import com.beldenix.ArabicKeyboard.clipboard.ClipboardStore;
import com.beldenix.ArabicKeyboard.dictionary.WordLearner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The stores the keyboard's clipboard panel and transliteration rest on: both outlive a restart. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiedTextsSurviveANewStoreNewestFirst() {
        ClipboardStore store = new ClipboardStore(context);
        store.add("first");
        store.add("second");
        // A second add of "second" does not make a third entry: the restarted store holds 2 items,
        // with "second" first as the newest.
        store.add("second");

        ClipboardStore restarted = new ClipboardStore(context);
        assertEquals(2, restarted.size());
        assertEquals("second", restarted.getItems().get(0).getText());
        // The removal is made through the restarted instance and is seen by yet another new store,
        // so removals are persisted too.
        restarted.remove(restarted.getItems().get(0));
        assertEquals("first", new ClipboardStore(context).getItems().get(0).getText());
        restarted.clear();
        assertEquals(0, new ClipboardStore(context).size());
    }

    @Test
    public void learnedWordComesBackAfterARestart() {
        new WordLearner(context).addEntry("salam", "سلام");
        WordLearner restarted = new WordLearner(context);
        assertEquals("سلام", restarted.correctWord("salam"));
        // A word with no learned entry comes back unchanged.
        assertEquals("kitab", restarted.correctWord("kitab"));
    }
}
