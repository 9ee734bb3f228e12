/*
 * Prefix tree of strings in which each node stores, in word, the full prefix that leads to it. add
 * walks the tree one character at a time, creating missing children, and marks the last node
 * endOfWord. getWordsWithPrefix walks to the node for the prefix and collects every marked word
 * beneath it.
 */
package com.beldenix.ArabicKeyboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trie {


    protected final Map<Character, Trie> children;
    protected String word;
    protected boolean endOfWord = false;

    public Trie() {
        this(null);
    }

    protected void addChild(char child) {

        // The root's word is null, so first-level nodes hold just their character and deeper ones
        // extend the parent's. Example: "c" then "ca".
        String word = this.word == null ? Character.toString(child) : this.word + child;

        children.put(child, new Trie(word));
    }

    public void add(String toAdd) {

        if (toAdd == null) {

            throw new IllegalArgumentException("Cannot add null to a Trie");
        }

        Trie current = this;

        for (char ch : toAdd.toCharArray()) {
            if (!current.children.containsKey(ch)) {
                current.addChild(ch);
            }
            current = current.children.get(ch);
        }
        current.endOfWord = true;
    }

    private Trie(String word) {
        this.word = word;
        this.children = new HashMap<Character, Trie>();
    }

    /**
     * An empty prefix returns every stored word, and an unknown character ends the walk with an
     * empty list.
     */
    public Collection<String> getWordsWithPrefix(String prefix) {
        Trie current = this;
        for (char ch : prefix.toCharArray()) {
            if (!current.children.containsKey(ch))
                return Collections.emptyList();
            current = current.children.get(ch);
        }
        return current.collectWords();
    }

    /**
     * Depth-first, each node's own word before its children's; sibling order follows HashMap
     * iteration and is not sorted.
     */
    protected Collection<String> collectWords() {
        List<String> words = new ArrayList<String>();
        if (endOfWord) {
            words.add(word);
        }
        for (Map.Entry<Character, Trie> child : children.entrySet()) {
            words.addAll(child.getValue().collectWords());
        }
        return words;
    }
}
