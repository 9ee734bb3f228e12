/*
 * Keeps one shared word Trie for prefix completion and fills it in the background from a stream
 * with one word per line. The constructor starts an AsyncTask that trims each line into a new
 * Trie. onPostExecute then replaces the field on the main thread. Until then, complete queries the
 * empty Trie created at field initialisation.
 */
package com.beldenix.ArabicKeyboard;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

public class EnglishDictionary {
    private static EnglishDictionary instance;

    private Trie trie = new Trie();

    protected EnglishDictionary(InputStream dictionaryInputStream) {
        new TrieLoader().execute(dictionaryInputStream);
    }

    /**
     * Only the first call's stream is read. Later calls return the existing instance and ignore
     * their argument.
     */
    public static EnglishDictionary getInstance(InputStream dictionaryInputStream) {
        if (instance == null) {
            instance = new EnglishDictionary(dictionaryInputStream);
        }

        return instance;
    }

    public Collection<String> complete(String wordFragment) {
        return trie.getWordsWithPrefix(wordFragment);
    }

    private class TrieLoader extends AsyncTask<InputStream, Void, Trie> {
        @Override
        protected Trie doInBackground(InputStream... params) {
            InputStream inputStream = params[0];
            // The reader, and with it the word list's stream, is closed whether the read succeeds
            // or fails.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
                Trie trie = new Trie();
                // Each line is trimmed before it is added, so surrounding whitespace in the word
                // list never reaches the Trie.
                for (String read = bufferedReader.readLine(); read != null; read = bufferedReader.readLine()) {
                    trie.add(read.trim());
                }

                return trie;
            }catch(Exception ex) {
                DebugLog.logError(TrieLoader.class.getName(),"Cannot load auto-complete trie for English",ex);
                // Any failure to open or read yields an empty Trie, so completion behaves as if
                // the list were empty.
                return new Trie();
            }
        }

        @Override
        protected void onPostExecute(Trie result) {
            // Runs on the UI thread after loading and swaps in the finished Trie that complete
            // reads.
            trie = result;
        }
    }
}
