package com.beldenix.ArabicKeyboard.clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the copied texts across restarts in a preferences file of its own, newest first.
 */
public class ClipboardStore {
    public static final String PREFS_NAME = "clipboard";
    private static final String KEY_ITEMS = "items";

    private SharedPreferences prefs;

    public ClipboardStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private List<String> load() {
        List<String> texts = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                texts.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return texts;
    }

    private void save(List<String> texts) {
        prefs.edit().putString(KEY_ITEMS, new JSONArray(texts).toString()).apply();
    }

    /**
     * Records a copied text at the top. Empty texts and a repeat of the newest one are ignored.
     */
    public void add(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        List<String> texts = load();
        if (!texts.isEmpty() && texts.get(0).equals(text)) {
            return;
        }
        texts.add(0, text);
        save(texts);
    }

    public List<ClipboardItem> getItems() {
        List<ClipboardItem> items = new ArrayList<ClipboardItem>();
        for (String text : load()) {
            items.add(new ClipboardItem(text));
        }
        return items;
    }

    public int size() {
        return load().size();
    }

    /**
     * Removes the first stored entry with the item's text.
     */
    public void remove(ClipboardItem item) {
        List<String> texts = load();
        if (texts.remove(item.getText())) {
            save(texts);
        }
    }

    public void clear() {
        prefs.edit().remove(KEY_ITEMS).apply();
    }
}
