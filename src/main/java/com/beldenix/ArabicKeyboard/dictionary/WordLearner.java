package com.beldenix.ArabicKeyboard.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers transliterations (English word to Arabic) across restarts in a preferences file of
 * its own. Callers lowercase the English word both when adding and when looking up.
 */
public class WordLearner {
    private static final String PREFS_NAME = "learned_words";

    private SharedPreferences prefs;

    public WordLearner(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void addEntry(String english, String arabic) {
        prefs.edit().putString(english, arabic).apply();
    }

    /**
     * Returns the learned Arabic for word, or word itself when none is learned.
     */
    public String correctWord(String word) {
        return prefs.getString(word, word);
    }
}
