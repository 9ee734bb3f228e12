package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.n;
import b.a.a.o;
import b.a.a.t;
import com.beldenix.ArabicKeyboard.data.ClipboardItem;
import com.beldenix.ArabicKeyboard.data.NetworkSingleton;
import com.beldenix.ArabicKeyboard.words.WordLearner;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Input method that types through LatinKeyboardView_fa, shows word suggestions, fetches
 * transliterations over the network, and keeps clipboard entries.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * This is shared by all instances. 0 to 10 select the text and icon colors in WordGridAdapter.
     */
    public static  int themeIndex = 0 ;
    public static   List<ClipboardItem> clipboardItems;
    public static ListView candidateList3;
    /**
     * Set to the row's position just before onDeleteClicked runs, so that code can read which
     * entry was tapped.
     */
    public static int clickedPosition;
    static int textColor;
    private SharedPreferences prefs;
    RecyclerView candidateList;
    SuggestionAdapter suggestionAdapter;
    List<String> suggestions;
    String currentWord;
    private boolean suggestionPicked;
    private boolean autoShifted;
    private EnglishDictionary dictionary;
    VoiceTypingPopup speechDialog;
    RecognitionProgressView speechProgress;
    private boolean autoComplete;
    private boolean capsLocked;
    private boolean capsEnabled;
    private long metaState;
    private String separators;
    String savedText;
    public LatinKeyboardView_fa keyboardView;
    private CandidateView candidateView;
    private CompletionInfo[] completions;

    Drawable highlightDrawable;
    WordLearner dictionaryHelper;
    LinearLayout adLayout;
    TextView headerText;
    private ActionKeyboard arabicKeyboard;
    private ActionKeyboard arabicEmail2Keyboard;
    TextView statusText;
    private ImageView emoticonButton;
    private ActionKeyboard arabicKeyboard2;
    private ImageView globeImage;
    private ImageView backButton;
    private ImageView emojiIcon;
    private ImageView backspaceIcon2;
    private StringBuilder composingText;
    private int inputLanguage;
    private String commitSuffix;
    boolean capsLock;
    boolean addSpace;
    public boolean speaking;
    Boolean shiftOverride;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;

    private void loadPreferences(SharedPreferences sharedPreferences) {
        // This defaults to off when the preference was never set.
        autoComplete = prefs.getBoolean("prefAutoComplate", false);

    }

    private void openSettings() {
        Intent i = new Intent(this, Settings_Act.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Resources res = getResources();
        // The extra key comes from a string resource, and its value is always false from here.
        i.putExtra(res.getString(R.string
                .mainAct), false);

        startActivity(i);
    }

    private boolean handleKeyChar(int keyCode, KeyEvent event) {

        try {
            // This order matters: handleKeyDown folds this key into metaState, getUnicodeChar
            // reads the combined modifiers, and adjustMetaAfterKeypress then clears one-shot
            // modifiers. Reading the char after the adjust would drop a pending shift.
            metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode,
                    event);
            int c = event.getUnicodeChar(MetaKeyKeyListener
                    .getMetaState(metaState));
            metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);

            InputConnection ic = getCurrentInputConnection();

            // Only a printable character with a live connection is handled.
            if (c == 0 || ic == null) {
                return false;
            }
            // Remove the high bit used for Dead keys.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0)
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            if (composingText.length() > 0) {

                // With capsLock on, no dead-key combining is tried and the char goes through
                // unchanged.
                if (capsLock) {
                    hideCandidates();
                } else {
                    showSuggestionsView();
                    // The last composed char is tried as a dead accent. getDeadChar returns 0 when
                    // the pair does not combine; otherwise the accent is removed and the combined
                    // char is sent in its place.
                    char accent = composingText.charAt(composingText.length() - 1);
                    int composed = KeyEvent.getDeadChar(accent, c);
                    if (composed != 0) {
                        composingText.setLength(composingText.length() - 1);
                        c = composed;
                    }
                }
            } else {
                hideCandidates();
            }
            onKey(c, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns true even when the body threw, so the key still counts as consumed.
        return true;
    }

    private void commitCandidate(InputConnection ic) {
        commitCandidate(ic, 0);
    }

    /**
     * i indexes suggestions. If the list is null or shorter than i+1, the raw composing text is
     * committed instead. With capsLock on, or with nothing composed, nothing is committed and only
     * the candidates are hidden.
     */
    private void commitCandidate(InputConnection ic, int i) {

        if (composingText.length() > 0) {
            if (capsLock) {
                hideCandidates();
            } else {
                currentWord = String.valueOf(composingText);
                showSuggestionsView();

                if (suggestions != null && suggestions.size() > i) {

                    currentWord = suggestions.get(i);

                    // The trailing space is one-shot: the suffix is cleared after use, so only
                    // this commit gets the space.
                    if (commitSuffix == "ADD_SPACE") {
                        ic.commitText(currentWord + " ", 1);
                        commitSuffix = "";
                    } else {
                        ic.commitText(currentWord, 1);
                    }
                } else {
                    ic.commitText(composingText, 1);
                }
            }
        } else {
            hideCandidates();
        }
    } // End Commit Candidate


    /**
     * This acts only for inputLanguage 1, with an EditorInfo, while arabicKeyboard2 is the
     * keyboard on screen. In every other case the shift state stays as it is.
     */
    private void updateShiftState(EditorInfo attrib) {
        if (inputLanguage == 1) {
            if (attrib != null) {
                if (keyboardView != null && arabicKeyboard2 == keyboardView.getKeyboard()) {
                    EditorInfo ei = getCurrentInputEditorInfo();
                    // Caps mode the editor reports at the cursor.
                    int caps = 0;
                    if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                        try {

                            InputConnection ic = getCurrentInputConnection();
                            caps = ic.getCursorCapsMode(attrib.inputType);
                        } catch (NullPointerException e) {

                            e.printStackTrace();
                        }
                    }

                    // capsEnabled forces caps on whatever mode the editor reports.
                    capsLocked = capsEnabled ? true : caps != 0;
                    if (capsLocked) {

                        // autoShifted stops shift being set again on every update, and a user
                        // capsLock always wins over auto-shift.
                        if (!autoShifted && !capsLock) {
                            keyboardView.setShifted(true);
                            autoShifted = capsLocked;
                        }
                    } else {
                        try {

                            if (!capsLock) {
                                InputConnection ic = getCurrentInputConnection();

                                // This checks the extracted text of the whole field. Any text
                                // there clears shift. An empty field flips shift according to
                                // autoShifted.
                                final ExtractedText extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
                                String beforecursor = extractedText.text.toString();
                                if (beforecursor.length() > 0) {
                                    keyboardView.setShifted(false);
                                    autoShifted = false;
                                } else {
                                    if (!autoShifted && !capsLock) {
                                        keyboardView.setShifted(true);
                                        autoShifted = true;
                                    } else {
                                        keyboardView.setShifted(false);
                                        autoShifted = false;
                                    }
                                }
                            }
                        } catch (NullPointerException ne) {
                            if (!autoShifted && !capsLock) {
                                keyboardView.setShifted(true);
                                autoShifted = true;
                            } else {
                                keyboardView.setShifted(false);
                                autoShifted = false;
                            }
                        } catch (Exception e) {
                            if (!autoShifted && !capsLock) {
                                keyboardView.setShifted(true);
                                autoShifted = true;
                            } else {
                                keyboardView.setShifted(false);
                                autoShifted = false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The shift comes straight from shiftoverride rather than from capsLocked. The only exception
     * is an active capsLock, which leaves the shift untouched.
     */
    private void updateShiftForInput(EditorInfo attrib, Boolean shiftoverride) {
        if (attrib != null) {
            if (keyboardView != null && arabicKeyboard2 == keyboardView.getKeyboard()) {
                EditorInfo ei = getCurrentInputEditorInfo();
                // Caps mode the editor reports at the cursor.
                int caps = 0;
                if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                    try {

                        InputConnection ic = getCurrentInputConnection();
                        caps = ic.getCursorCapsMode(attrib.inputType);
                    } catch (NullPointerException e) {

                        e.printStackTrace();
                    }
                }

                // Same as the ternary in updateShiftState: capsEnabled or a non-zero editor caps
                // mode.
                capsLocked = capsEnabled || caps != 0;

                if (attrib.inputType == 0xa0) {
                    capsLocked = false;
                }

                if (!capsLock) {
                    keyboardView.setShifted(shiftoverride);
                }
            }
        }
    }

    /**
     * Sends q to the transliteration service asynchronously. The reply replaces q and the one char
     * typed after it with the first candidate, then records the pair in dictionaryHelper.
     */
    public void fetchTransliteration(String q) {

        Log.d("Inputttt", q.toString());

        n requestQueue = NetworkSingleton.getInstance(getApplicationContext()).getRequestQueue();
        String url = "https://www.google.com/inputtools/request?ime=transliteration_en_ar&text=";
        try {
            // The text is sent UTF-8 URL-encoded. If encoding fails, the request goes out with no
            // text appended.
            url += URLEncoder.encode(q, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("Requeste URL", url);
        // Request a string response from the provided URL.
        b.a.a.v.l stringRequest = new b.a.a.v.l(
                1, url,
                new o.b_2<String>() {
                    @Override
                    public void a(String response) {

                        // An empty reply is ignored and the field is left as typed.
                        if (!response.equals("")) {
                            Log.d("RRRRRRRRR", response);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // The reply is nested arrays, and the candidate is taken from
                                // [1][0][1][0]. A different shape throws JSONException, which is
                                // logged and changes nothing.
                                jsonArray = jsonArray.getJSONArray(1);
                                jsonArray = jsonArray.getJSONArray(0);
                                jsonArray = jsonArray.getJSONArray(1);
                                composingText = new StringBuilder();

                                Log.d("aaaaaaaaa", "" + jsonArray.getString(0));
                                InputConnection ic = getCurrentInputConnection();
                                ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(),
                                        0);
                                String fu = et.text.toString();
                                fu.length();
                                String[] parts = fu.split(q);
                                String beforecursor = parts[0];

                                if (addSpace) {
                                    if (beforecursor != null && !beforecursor.isEmpty() || beforecursor.length() > 0) {
                                        // q.length() + 1 assumes exactly one separator sits
                                        // between q and the cursor. For q "salam" followed by a
                                        // space, 6 chars are removed.
                                        getCurrentInputConnection().deleteSurroundingText(q.length() + 1, 0);
                                        getCurrentInputConnection().setComposingText(jsonArray.getString(0) + " ", 1);
                                        getCurrentInputConnection().finishComposingText();

                                    } else {
                                        InputConnection inputConnection = getCurrentInputConnection();
                                        StringBuilder result = new StringBuilder();
                                        result.append(jsonArray.getString(0));
                                        result.append(" ");
                                        // A cursor position of 0 leaves the cursor before the new
                                        // text. That lets the next delete remove the original word
                                        // and its separator.
                                        inputConnection.commitText(result.toString(), 0);
                                        int i;
                                        i = response.length();
                                        getCurrentInputConnection().deleteSurroundingText(q.length() + 1, 0);
                                        getCurrentInputConnection().finishComposingText();
                                        ExtractedText extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(),
                                                0);
                                        if (extractedText == null || extractedText.text == null) {
                                            return;
                                        }
                                        final int length = extractedText.text.length();
                                        // These offsets are absolute. They land just after the
                                        // inserted word because q was at the start of the field. A
                                        // 4-char candidate plus its space puts the cursor at 5.
                                        inputConnection.setSelection(result.length(), result.length());
                                    }

                                } else {
                                    getCurrentInputConnection().deleteSurroundingText(q.length() + 1, 0);
                                    getCurrentInputConnection().setComposingText(jsonArray.getString(0) + " ", 1);
                                    getCurrentInputConnection().finishComposingText();
                                }

                                // The key is lowercased, so lookups must lowercase too.
                                dictionaryHelper.addEntry(q.toLowerCase(), jsonArray.getString(0));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException nfe) {
                                nfe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                                arrayIndexOutOfBoundsException.printStackTrace();
                            }
                        }
                    }
                }, new o.a_2() {
            @Override
            public void a(t error) {
                Log.d("Volley", "onErrorResponse: " + error);
            }
        });


        // Add the request to the RequestQueue.
        requestQueue.a(stringRequest);

    }


    /**
     * Shows the given words in the suggestion strip, or hides it when there are none.
     */
    public void setSuggestions(List<String> completions, String[][] wordChoices, boolean typedWordValid, boolean hasMinimalSuggestion) {
        // Only completions drives the strip; the other arguments are just logged.
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + typedWordValid);
        System.out.println("typedWordValid>> " + hasMinimalSuggestion);
        // A null or empty list hides the strip and keeps the previous adapter.
        if (completions == null || completions.size() <= 0) {
            try {
                hideCandidates();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        // While capsLock is on, suggestions are never shown.
        if (capsLock) {
            hideCandidates();
            return;
        }
        showSuggestionsView();
        // The old adapter's items are cleared before a new adapter takes over.
        if (suggestionAdapter != null)
            suggestionAdapter.clearItems();

        String.valueOf(composingText);

        suggestionAdapter = new SuggestionAdapter(completions, this, highlightDrawable, textColor);
        try {
            candidateList.setAdapter(suggestionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onComposingDone() {

    }


    private void playClickSound(char ply) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The click plays at half volume whatever char is passed.
        am.playSoundEffect(android.media.AudioManager.FX_KEY_CLICK, 0.5f);
    }

    public boolean isSeparator(int code) {
        // The code is narrowed to a single char before the lookup in separators.
        return separators.contains(String.valueOf((char) code));
    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    protected class SpeechListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            // inputLanguage 0 shows the Persian listening text, and every other value shows the
            // default one.
            if (inputLanguage == 0) {
                speechDialog.setMessage(false, getResources().getString(R.string.listn_fa));
            } else {
                speechDialog.setMessage(false, getResources().getString(R.string.listn));
            }
            // speaking stays true from the start of speech until onEndOfSpeech.
            speaking = true;
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            speaking = false;
        }

        @Override
        public void onError(int error) {
            // On any recognition error the dialog is dismissed. There is no retry.
            speechProgress.b();
            speechDialog.dismiss();
        }

        @Override
        public void onResults(Bundle results) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

    }
    /**
     * Lists clipboard entries with a per-row delete button tinted by themeIndex.
     */
    public static class WordGridAdapter extends BaseAdapter {
        final int count;
        ArrayList<ClipboardItem> items = new ArrayList<ClipboardItem>();
        boolean compact;
        private Context context;



        public WordGridAdapter(Context context, ArrayList<ClipboardItem> items, boolean compact) {
            this.context = context;
            // The count is fixed when the adapter is built, so later changes to items need a new
            // adapter.
            count = items.size();
            this.items = items;
            this.compact = compact;
        }


        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridViewHolder holder = null;
            // A recycled view reuses its tagged holder. Rows are inflated only when compact is
            // set.
            if (null != convertView) {
                holder = (GridViewHolder) convertView.getTag();
            } else if (compact) {
                holder = new GridViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_grid, parent, false);
                holder.word = (TextView) convertView.findViewById(R.id.words);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            }
            // A bad item is skipped here, leaving the row's previous text.
            try {
                holder.word.setText(items.get(position).getText());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            switch (themeIndex) {
                case 0:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c1));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c1));
                    break;
                case 1:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c2));

                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c2));
                    break;
                case 2:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c3));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c3));
                    break;
                case 3:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c4));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c4));
                    break;
                case 4:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c5));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c5));
                    break;
                case 5:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c6));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c6));
                    break;
                case 6:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c7));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c7));
                    break;
                case 7:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c8));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c8));
                    break;
                case 8:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c9));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c9));
                    break;
                case 9:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.text_c10));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.text_c10));
                    break;
                case 10:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.White));
                    holder.word.setTextColor(a.g.d.a_2.a(context, R.color.white));
                    break;
                // For an unknown themeIndex only the delete icon is tinted, and the text keeps its
                // current color.
                default:
                    holder.deleteButton.setColorFilter(a.g.d.a_2.a(context, R.color.bg_color1));
                    break;
            }

            try {
                // The entry itself is tagged on the button for the delete handler.
                holder.deleteButton.setTag(items.get(position));
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickedPosition = position;
                    try {
                        // The handler gets the row view, the button's parent, not the button.
                        View clickedview = (View) v.getParent();
                        onDeleteClicked(clickedview);

                        // The list is rebuilt after every delete so positions stay in step with
                        // the data.
                        refreshClipboard();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });



            return convertView;
        }

        private class GridViewHolder {
            TextView word;
            ImageView deleteButton;
        }
    }


    /**
     * Backs the suggestion strip. Each row shows one word in the given text color.
     */
    public class SuggestionAdapter extends androidx.recyclerview.widget.RecyclerView.g {



        private List<String> items;
        private int textColor;

        public SuggestionAdapter(List<String> items, Context context, Drawable highlightDrawable,
                                 int textColor) {
            this.items = items;
            this.textColor = textColor;
        }

        @Override
        public androidx.recyclerview.widget.RecyclerView.d0 b(ViewGroup parent,
                                                               int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_country, parent, false);
            return new WordViewHolder(view);
        }

        @Override
        public void b(androidx.recyclerview.widget.RecyclerView.d0 holder,
                                     int position) {
            if(holder instanceof WordViewHolder) {
                WordViewHolder wordViewHolder= (WordViewHolder)holder;
                wordViewHolder.label.setTextColor(textColor);
                wordViewHolder.label.setText(items.get(position));
            }
        }

        @Override
        public int a() {
            return items.size();
        }

        /**
         * This clears the list the adapter was built with, not a copy.
         */
        public void clearItems() {
            items.clear();
            d();
        }

        public class WordViewHolder extends androidx.recyclerview.widget.RecyclerView.d0{

            private TextView label;

            public WordViewHolder(View itemView) {
                super(itemView);
                label = (TextView)itemView.findViewById(R.id.words);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // suggestionPicked is set before pickSuggestion runs, so that code already
                        // sees a user pick.
                        suggestionPicked = true;
                        SoftKeyboard_fa.this.pickSuggestion(i());
                    }
                });


            }
        }
    }

}
