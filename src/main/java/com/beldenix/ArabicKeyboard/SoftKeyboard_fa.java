/*
 * Runs an Android input method with Arabic and English letter layouts, a word-suggestion strip, a
 * clipboard panel, voice typing, an emoji popup and a native ad strip above the keys. onCreate
 * prepares preferences, the word list, the clipboard store and the speech recognizer.
 * onCreateInputView inflates the themed view and wires its toolbar buttons, and onStartInput and
 * onStartInputView choose a layout, flags and ad visibility for each focused field. Key presses
 * reach onKey, which routes them to handlers that share composingText, capsLock, candidatesHidden,
 * composingEnabled and inputLanguage. On a space in English, the finished word can be replaced by
 * a network transliteration. Clipboard entries sit in static lists, so the static grid adapter and
 * the delete popup reach them and the service through runningService.
 */
package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beldenix.ArabicKeyboard.New_Acts.AppFlags;
import com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup;
import com.beldenix.ArabicKeyboard.New_Acts.Permisson;
import com.beldenix.ArabicKeyboard.New_Acts.ThemeActivty_new;
import com.beldenix.ArabicKeyboard.New_Acts.TypingActivity;
import com.beldenix.ArabicKeyboard.clipboard.ClipboardItem;
import com.beldenix.ArabicKeyboard.clipboard.ClipboardStore;
import com.beldenix.ArabicKeyboard.data.NetworkSingleton;
import com.beldenix.ArabicKeyboard.util.PreferenceStore;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.KeyboardFlags;
import github.ankushsachdeva.emojicon.emoji.Emojicon;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Input method service for this keyboard. It receives key events from the keyboard view and is
 * registered for shared-preference changes.
 *
 * Input method for the Arabic and English layouts. onInitializeInterface builds every layout,
 * onStartInput picks one for each field, and onKey sends each key code to its handler.
 *
 * Input method that types through LatinKeyboardView_fa, shows word suggestions, fetches
 * transliterations over the network, and keeps clipboard entries.
 *
 * Keyboards are matched by object identity in cycleKeyboard, so each layout field must hold its
 * own instance. If two fields pointed at one object, the first matching branch would decide the
 * switch.
 *
 * Suppresses lint's API-level check for the whole class, so calls above the minimum SDK are not
 * flagged anywhere in it.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener   {

    /**
     * Text colour of the current theme, chosen in onCreateCandidatesView and handed to every
     * SuggestionAdapter, so suggestion words are drawn in the same colour as the key labels.
     * WordGridAdapter does not use it; it picks its own colours from themeIndex.
     */
    static int textColor;
    /**
     * Candidate view placed inside the words bar by onCreateCandidatesView. A new one is made on
     * each call, and pickCompletion clears it after an editor completion is committed in
     * fullscreen mode.
     */
    private CandidateView candidateKeyboard;
    /**
     * Set true by onStartInput for email address fields and false for other text fields, and left
     * unchanged by the other branches. While true, letters are committed at once without
     * composing, the suggestion strip stays hidden, automatic shift is skipped, and the switch
     * methods pick the email layouts.
     */
    boolean capsLock;
    /**
     * Must stay within 0 to 15, the cases handled in onCreateCandidatesView, or that method throws
     * IllegalStateException.
     * Static, and rewritten from preferences on every onCreateInputView call.
     * This is static, so every service instance shares it. populateAdView handles 0 to 15; any
     * other value leaves the ad views with their layout colors.
     * This is shared by all instances. 0 to 10 select the text and icon colors in WordGridAdapter.
     */
    public static int themeIndex = 0;
    /**
     * Key background drawable of the current theme, chosen in onCreateCandidatesView next to
     * textColor and passed to each SuggestionAdapter that setSuggestions and selectCandidate
     * create.
     */
    Drawable highlightDrawable;
    /**
     * The word being typed. With prediction on, updateSuggestions also sets it as the editor's
     * composing region, so committing it replaces that region. With prediction off it only records
     * letters already committed, so the current word is known when a space arrives. Each path that
     * ends a word assigns a fresh empty builder.
     */
    private StringBuilder composingText;
    private ImageView backspaceIcon2;
    /**
     * English word list read from the raw english_words resource once in onCreate. Its complete
     * method supplies the completions that updateSuggestions and showComposingSuggestions show for
     * the lower-cased word.
     */
    private EnglishDictionary dictionary;
    public static List<ClipboardItem> clipItems;
    static int keyboardState;
    /**
     * Static, so the static clear and remove methods and WordGridAdapter's delete button can reach
     * it. Created in onCreate; the primary-clip listener adds each copied text, and
     * reloadClipboard reads all items back from it.
     */
    static ClipboardStore clipboardStore;
    /**
     * imagesLabel, noFileFoundText and candidateList3 are static views of the clipboard panel,
     * reassigned by each onCreateInputView. The static clear, remove and reload code toggles them
     * between the list with its header and the empty message.
     */
    public static TextView imagesLabel;
    public static TextView noFileFoundText;
    public static ListView candidateList3;
    /**
     * Entries shown in the clipboard grid, refilled from the store by reloadClipboard. The grid
     * adapter, the item click and removeClipboardEntry all use the same row position as an index
     * here, so this list and candidateList2 must keep the order the store returned.
     */
    public static ArrayList<ClipboardItem> clipboardEntries = new ArrayList<>();
    EmojiconsPopup emojiPanel;
    private SharedPreferences prefs;
    /**
     * Read from the preference named by the language_en string, default false. It only picks which
     * not-supported message the mic button shows: the not_supported_fa text when true,
     * not_supported otherwise.
     */
    boolean arabicFallback;
    private boolean vibrateEnabled;
    private boolean soundEnabled;
    /**
     * Frame (fl_adplaceholder) that holds the native ad view. loadNativeAd, its listeners,
     * onStartInputView and updateInputLayout all set its visibility, and its height is subtracted
     * when the clipboard panel and voice popup are sized.
     */
    FrameLayout adContainer;
    private SharedPreferences.Editor prefEditor;
    public LinearLayout inputRootLayout;
    /**
     * Inflated once per onCreateInputView from ad_unified_above_kb and reused for every ad that
     * loads: populateAdView fills it, and loadNativeAd moves it into the ad frame after clearing
     * the frame.
     */
    UnifiedNativeAdView nativeAdView;
    public LinearLayout translateButton;
    RelativeLayout menuLayout;
    private ImageView switchLanguageButton;
    /**
     * Top button row (buttons_top) that shares its place with the suggestion list: hideCandidates
     * makes it visible and showSuggestionsView hides it, so one of the two is shown at a time.
     */
    RelativeLayout candidatePanel;
    /**
     * Horizontal RecyclerView (prediction) of suggestion words. It gets a new SuggestionAdapter
     * each time setSuggestions or selectCandidate runs, and is null until onCreateInputView runs,
     * which is why the show and hide helpers check it.
     */
    RecyclerView candidateList;
    /**
     * Current suggestion words. commitCandidate commits suggestions.get(i) for the row the user
     * picked, so the list must match what the strip last showed. updateSuggestions replaces it on
     * every typed letter.
     */
    List<String> suggestions;
    public static Context appContext;
    private WordGridAdapter clipAdapter;
    VoiceTypingPopup voicePopup;
    RecognitionProgressView speechProgress;
    /**
     * Result of SpeechRecognizer.isRecognitionAvailable in onCreate. When false, the mic button
     * shows the not-supported toast instead of opening the voice popup.
     */
    boolean speechReady;
    /**
     * Package of the app that owns the focused editor. onCreateInputView, onStartInputView and the
     * ad listener compare it with a fixed list of packages in which the ad frame stays hidden.
     */
    String currentPackageName;
    public LatinKeyboardView_fa keyboardView;
    /**
     * The editor's own completions, kept only while fullscreenEnabled is set. pickCompletion and
     * selectCandidate bounds-check an index against it before committing an entry with
     * commitCompletion.
     */
    private CompletionInfo[] completions;
    LinearLayout adLayout;
    SwitchCompat translateSwitch;
    RelativeLayout clipboardLayout;
    TextView clearAllButton;
    private AdsConfig adsConfig;
    TextView commaButton;
    TextView dotButton;
    private ImageView emoticonButton;
    private ImageView settingsButton;
    private ImageView micButton;
    private ImageView themeButton;
    private ImageView clipboardCloseButton;
    private ImageView enterButton;
    private ImageView spaceButton;
    private ImageView clipboardButton;
    private ImageView downButton;
    private ImageView transliterateIcon;
    TextView labelText;
    /**
     * True only while the clipboard panel replaces the keyboard. Every handler that hides
     * clipboardLayout also sets it back to false.
     */
    Boolean clipboardShown;
    /**
     * Written under INPUT_LANGUAGE by saveInputLanguage on every language switch and reread in
     * onCreate and onStartInputView, so the last language chosen comes back.
     */
    private int inputLanguage; // 0 = Arabic, otherwise English
    boolean composing;
    /**
     * True from onBeginningOfSpeech until the end of speech or a committed result. The mic button
     * starts nothing while it is true, and every path that closes the voice popup sets it back to
     * false.
     */
    public boolean speaking;
    /**
     * Adds each newly copied text to the clipboard store. onCreateInputView removes and re-adds it
     * on the system clipboard, and onDestroy removes it.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;
    /**
     * Layout from R.xml.qwerty_arb, the main Arabic letter page. onFinishInput resets
     * currentKeyboard to it, and switchToLetters, resetToLetters and toggleKeyboardLayout return
     * to it.
     */
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicKeyboard;
    /**
     * Layout from R.xml.qwerty_eng, the English letter page shown when inputLanguage is 1. It is
     * the only layout for which updateShiftState and updateShiftForInput manage shift.
     */
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicKeyboard2;
    /**
     * Layout from R.xml.urdu_symbols, shown by switchToAltKeyboard outside number fields and left
     * by toggleKeyboardLayout back to the Arabic letters.
     */
    private com.beldenix.ArabicKeyboard.ActionKeyboard qwertyKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard englishSymbols2Keyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard altLayoutA;//symbol
    private com.beldenix.ArabicKeyboard.ActionKeyboard altLayoutB;//symbol
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicNumbersShiftKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard emailKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard dateKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard capsKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard emojiKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicEmailKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicEmail2Keyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicCompactKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard englishCompactKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard altMainKeyboard;
    /**
     * Layout picked by onStartInput for the field. onStartInput calls applyImeAction on it; the
     * view itself is set separately by updateKeyboardLayout, so the two are not kept in step.
     */
    private com.beldenix.ArabicKeyboard.ActionKeyboard currentKeyboard;
    /**
     * A second instance of symbols_arabic2, separate from altLayoutB, so cycleAltLayout can tell
     * by identity which of the two is shown. restoreKeyboard shows this one for keys -402 and
     * -301.
     */
    private com.beldenix.ArabicKeyboard.ActionKeyboard defaultKeyboard;
    private ActionKeyboard emojiKeyboard2, shiftedNumberKeyboard, shiftedEmojiKeyboard, altCapsKeyboard;
    /**
     * Second copy of the store's items, cleared and refilled with clipboardEntries in
     * reloadClipboard. removeClipboardEntry removes the same position from both, so they must stay
     * the same length and order.
     */
    public static List<com.beldenix.ArabicKeyboard.clipboard.ClipboardItem> candidateList2;
    /**
     * Set in onStartInput when the field's variation equals passwordInputType, then kept by
     * onStartInputView only for one mail package. fetchTransliteration uses it to choose between
     * its two ways of replacing the typed word.
     */
    boolean addSpace;
    /**
     * True for number, date and phone fields. Letters are then committed without composing, no
     * transliteration runs, and the switch methods choose the keypad, caps-email or second English
     * symbol pages instead of the letter pages.
     */
    Boolean candidatesHidden;
    /**
     * Set from the editor's cursor caps mode in updateShiftState, set true by key -11, and set
     * false by most cycleKeyboard switches. onKey skips the switch to English letters for codes 65
     * to 90 while it is true.
     */
    private boolean capsLocked;
    int inputVariation;
    EditorInfo currentEditorInfo;
    /**
     * True only when the field asks for auto-complete and the input method runs fullscreen. Editor
     * completions are then shown, refreshSuggestions leaves the strip alone, and pick or select
     * commits a CompletionInfo.
     */
    private boolean fullscreenEnabled;
    private boolean keyPreviewEnabled;
    int passwordInputType;
    /**
     * True while the delete confirmation popup is open. Back in onKeyDown and onStartInputView
     * dismiss the popup and set clipboardShown to true again.
     */
    Boolean dialogShowing;
    SwitchCompat toggleSwitch;
    private ImageView themeIcon;
    private ImageView voiceIcon;
    private ImageView clipboardIcon;
    private ImageView translateIcon;
    private ImageView fontIcon;
    private ImageView menuIcon;
    private ImageView closeIcon;
    com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup alertDialog;
    //for speech
    private SpeechRecognizer speechRecognizer;
    /**
     * Learns transliterations: fetchTransliteration stores each typed word with its result through
     * addEntry, and correctWord returns a replacement for a lower-cased word in handleLetterKey's
     * spell branch.
     */
    com.beldenix.ArabicKeyboard.dictionary.WordLearner dictionaryHelper;
    /**
     * True when the editor app is in the fixed package list, where ads stay hidden.
     * setupVoicePopup and updateInputLayout then leave no room for the ad frame even when
     * actionKeyActive is set.
     */
    Boolean shiftLock;

    /**
     * From prefPrediction, default true, and forced false for password fields. When true, word
     * characters build composingText as a composing region with suggestions; when false each key
     * is committed at once.
     */
    private boolean composingEnabled;
    /**
     * Time in milliseconds of the last backspace, set at the end of handleBackspace and compared
     * with the clock at its start to skip feedback on quick repeats.
     */
    long lastCommitTime;
    /**
     * True while the Arabic compact page is shown after shift or mode change. The next ordinary
     * letter key in onKey goes back to the letter layout through resetToLetters before it is
     * typed.
     */
    private boolean altLayoutActive;
    /**
     * Hardware meta-key state kept through MetaKeyKeyListener by handleKeyChar and onKeyUp.
     * onStartInput resets it to 0 only for a fresh start, not when the same field restarts.
     */
    private long metaState;
    /**
     * Compared with getMaxWidth in onInitializeInterface once the layouts exist; when both match,
     * the layouts are not rebuilt.
     */
    private int keyboardMaxWidth;
    /**
     * From prefAutoComplate, default false. When true, a separator or Enter commits the first
     * suggestion through commitCandidate instead of the letters as typed.
     */
    private boolean autoComplete;
	TextView sourceText;
    TextView secondaryText;
    Boolean adShown;
    static int pendingKeyCode;
    /**
     * True when shift was turned on automatically, for an empty field or the editor's caps mode,
     * rather than by a key. cycleKeyboard then only turns that shift off on the first press
     * instead of moving to the next page.
     */
    private boolean autoShifted;

	/**
	 * Word separators, set in onCreate. isSeparator and isSeparatorCode test one UTF-16 unit
	 * against it, so each entry must be a single character.
	 */
	private String separators;

	/**
	 * Adapter currently on candidateList. setSuggestions and selectCandidate clear its list before
	 * replacing it with a new adapter.
	 */
	SuggestionAdapter suggestionAdapter;

	public static int clipMode = 1;

	/**
	 * Set to the row's position just before the delete popup opens, so onDeleteConfirmed can read
	 * which entry was tapped. The clipboard header sets it to -1 before it asks to clear every entry.
	 */
	public static int clickedPosition;

	/**
	 * Set to ADD_SPACE by pickCompletion and selectCandidate just before commitCandidate, which
	 * then adds a space after the chosen word and sets it back to an empty string.
	 */
	private String commitSuffix;

	/**
	 * The word just ended. On a space with English input, handleLetterKey sends it to
	 * fetchTransliteration; commitCandidate sets it to the committed suggestion or the typed text.
	 */
	String currentWord;

	/**
	 * Alternative words; when it has entries, refreshSuggestions lists them instead of the
	 * composed word alone.
	 */
	private List<String> alternatives;
	private String[][] wordChoices;

	/**
	 * Set by commitSpeechResult after committing a result and cleared by a delayed task, so a
	 * second result that arrives within that delay is not committed again.
	 */
	public boolean recognitionCommitted;

	private Vibrator vibrator;

	/**
	 * Editor of the clipboard store's preference file, opened in onCreate and cleared by
	 * clearClipboard together with the store and the lists.
	 */
	public static SharedPreferences.Editor clipEditor;
	/**
	 * The running service, so the static clipboard list adapter can reach its popup and list.
	 */
	static SoftKeyboard_fa runningService;

	/**
	 * Chooses the alternate targets in cycleKeyboard, handleEnterKey and switchToAltKeyboard2:
	 * altMainKeyboard, the number keypad or altCapsKeyboard instead of the usual pages.
	 */
	boolean secondaryLayout;
	private ImageView clipBoardImg;
    public static   List<ClipboardItem> clipboardItems;
    /**
     * Set true by a tap on a suggestion row in SuggestionAdapter, just before selectCandidate
     * runs.
     */
    private boolean suggestionPicked;
    /**
     * When true, updateShiftState and updateShiftForInput treat the field as caps mode whatever
     * the editor reports at the cursor.
     */
    private boolean capsEnabled;
    String savedText;
    TextView statusText;
    Boolean shiftOverride;

    /**
     * Sets up what the other members read: the default preferences and their change listener, the
     * vibrator, the word list, the clipboard store with its primary-clip listener, and the speech
     * recognizer.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static clipboard helpers and WordGridAdapter's delete button can call
        // instance methods such as showPopup and reloadClipboard through it.
        runningService = this;
        appContext = getApplicationContext();
        // These preferences are the ones the load methods read; the listener registered here
        // reloads the vibrate, sound, preview, auto-complete and prediction settings on every
        // change and is removed in onDestroy.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Word separators, with the Arabic comma, semicolon and question mark.
        separators = " .,;:!?\n\u060C\u061B\u061F";
        // getInstance receives the open stream of the raw word list; every later suggestion lookup
        // uses this one dictionary.
        dictionary = EnglishDictionary.getInstance(getResources().openRawResource(R.raw.english_words));
        arabicFallback = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        // Defaults to 0, Arabic, until a language switch has saved a value through
        // saveInputLanguage.
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        composingText = new StringBuilder();
        // These flags are Boolean objects, not primitives. Giving them values here keeps later
        // tests such as if (dialogShowing) from unboxing null and throwing a NullPointerException.
        candidatesHidden = false;
        clipboardShown = false;
        dialogShowing = false;
        adShown = false;
        shiftLock = false;

        // The clipboard store and its preference editor are static, but they are recreated for
        // each service instance, so the static methods always act on the newest store.
        clipboardStore = new ClipboardStore(this);
        clipEditor = getSharedPreferences(ClipboardStore.PREFS_NAME, MODE_PRIVATE).edit();
        candidateList2 = new ArrayList<>();
        // Every text copied anywhere is kept in the clipboard store.
        clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // primaryClipText returns null when the clip holds no text, and that null is
                // passed on to the store's add as it is.
                clipboardStore.add(primaryClipText());
            }
        };

        // One recognizer for the service's lifetime, destroyed in onDestroy. Its callbacks go to
        // SpeechListener, which commits results through commitSpeechResult.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechListener());
        speechReady = SpeechRecognizer.isRecognitionAvailable(this);
    }

    /**
     * Builds the candidate strip: inflates mylayout, adds a new CandidateView to its words bar,
     * and sets the theme's key drawable and text colour that later SuggestionAdapters use. The
     * framework calls it, and onCreateInputView calls it again through setCandidatesView, so the
     * drawable and colour follow the theme read there. The words bar is returned instead of the
     * inflated root.
     */
    @Override
    public View onCreateCandidatesView() {
        LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null);
        LinearLayout wordsbar = (LinearLayout) viewLayout.findViewById(R.id.wordsbar);
        candidateKeyboard = new CandidateView(this);
        candidateKeyboard.setService(this);
        // composingText is usually empty when this runs, so the button panel shows; only a pending
        // word with capsLock off shows the suggestion list instead.
        if (composingText.length() > 0) {
            if (!capsLock) {
                showSuggestionsView();
            } else {
                hideCandidates();
            }
        } else
            hideCandidates();
        // Pick the key background and text colour of the selected theme, and pass the theme to the emoji view
        switch (themeIndex) {
            case 0:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn1);
                textColor = getResources().getColor(R.color.text_c1);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 1:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn5);
                textColor = getResources().getColor(R.color.text_c2);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 2:
                KeyboardFlags.themeIndex = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_14);
                textColor = getResources().getColor(R.color.text_c3);
                break;
            case 3:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_13);
                KeyboardFlags.themeIndex = themeIndex;
                textColor = getResources().getColor(R.color.text_c4);
                break;
            case 4:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn9);
                KeyboardFlags.themeIndex = themeIndex;
                textColor = getResources().getColor(R.color.text_c5);
                break;

            case 5:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn1);
                textColor = getResources().getColor(R.color.text_c6);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 6:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_10);
                KeyboardFlags.themeIndex = themeIndex;
                textColor = getResources().getColor(R.color.text_c7);
                break;
            case 7:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn11);
                KeyboardFlags.themeIndex = themeIndex;
                textColor = getResources().getColor(R.color.text_c8);
                break;
            case 8:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_12);
                KeyboardFlags.themeIndex = themeIndex;
                textColor = getResources().getColor(R.color.text_c9);
                break;
            case 9:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn4);
                textColor = getResources().getColor(R.color.text_c10);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 10:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn7);
                textColor = getResources().getColor(R.color.text_color);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 11:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn8);
                textColor = getResources().getColor(R.color.White);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 12:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn2);
                textColor = getResources().getColor(R.color.White);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 13:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn3);
                textColor = getResources().getColor(R.color.bg_color3);
                KeyboardFlags.themeIndex = themeIndex;
                break;
            case 14:
                KeyboardFlags.themeIndex = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_15);
                textColor = getResources().getColor(R.color.bg_color14);
                break;
            case 15:
                KeyboardFlags.themeIndex = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_16);
                textColor = getResources().getColor(R.color.bg_color15);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + themeIndex);
        }
        // The words bar gets full width, wrapped height and a weight of 0.5 inside its parent
        // before the candidate view is added to it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.weight = 0.5f;
        wordsbar.setLayoutParams(lp);
        wordsbar.addView(candidateKeyboard);

        return wordsbar;
    }

    /**
     * Builds the keyboard view for the saved theme and wires every toolbar button. It reads
     * theme_pref, default 2, into the static themeIndex, inflates the matching layout, loads the
     * feedback and prediction settings, hooks the clipboard listener, creates the voice, delete
     * and emoji popups, starts an ad request and sets ad visibility. onStartInputView calls it
     * again after a theme is chosen, so each call replaces every view field.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        // Cleared first, so a theme value that has no case below leaves both fields null rather
        // than keeping the views of an earlier call.
        inputRootLayout = null;
        keyboardView = null;

        themeIndex = prefs.getInt((getResources().getString(com.keyboard.arabic.language.arabickeyboard.R.string.theme_pref)), 2);
        // The cases cover themes 0 to 11; each inflates its own input layout, and all of them hold
        // the keyboard view under the id ArabicSimple.
        switch (themeIndex) {
            case 0:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 1:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_1, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 2:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_2, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 3:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_3, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 4:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_4, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 5:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_5, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 6:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_6, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 7:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_7, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 8:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_8, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 9:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_9, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 10:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_10, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;

            case 11:
                inputRootLayout = (LinearLayout) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.input_11, null);
                keyboardView = (LatinKeyboardView_fa) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.ArabicSimple);
                break;
        }
        // The icon must be found before updateTransliterateIcon and the switch listener below,
        // both of which set its image.
        transliterateIcon = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate_iv);
        // Key presses, releases and swipes of this view go to onKey, onPress, onRelease and the
        // swipe methods of this service.
        keyboardView.setOnKeyboardActionListener(this);
        // The settings are read before any key can be pressed; onSharedPreferenceChanged repeats
        // the first four of these on every preference change, but not updateTransliterateIcon.
        loadVibrateSoundPrefs(prefs);
        loadKeyPreview(prefs);
        loadPreferences(prefs);

        applyPredictionSetting(prefs);
        updateTransliterateIcon(prefs);

        // The clipboard list is a static field, so the static remove and clear methods update
        // whichever list this latest input view holds.
        candidateList3 = (ListView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.clipbord_grid);

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The listener is removed first, so a new input view does not add the same listener twice.
        clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
        clipboardLayout = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.clipboaerd_layout);
        clipboardButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_clip);
        downButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.down);
        // clearAllButton and imagesLabel refer to the same R.id.images view. noFileFoundText and
        // labelText likewise share R.id.no_file_found.
        clearAllButton = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.images);
        noFileFoundText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.no_file_found);
        themeButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_theme);
        translateButton = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate);
        labelText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.no_file_found);
        adLayout = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.progress_layout);
        imagesLabel = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.images);
        // The switch starts from the saved prefTranslate value, and its listener keeps the icon
        // and the preference in step with each change, committing at once.
        translateSwitch = (SwitchCompat) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate_checkbox);
        translateSwitch.setChecked(prefs.getBoolean("prefTranslate", false));
        translateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    transliterateIcon.setImageResource(com.keyboard.arabic.language.arabickeyboard.R.mipmap.transliterate_active);
                } else {
                    transliterateIcon.setImageResource(com.keyboard.arabic.language.arabickeyboard.R.mipmap.transliterate_inactive);
                }
                prefEditor = prefs.edit();
                prefEditor.putBoolean("prefTranslate", isChecked);
                prefEditor.commit();
            }
        });

        // Turning transliteration off needs no check; turning it on is refused with a toast when
        // no network is available, since the words are sent to the service over the network.
        translateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (translateSwitch.isChecked()) {
                    translateSwitch.setChecked(false);
                } else {
                    if (isNetworkAvailable()) {
                        // The switch is unchecked in this branch, so this sets it to true, which
                        // runs the listener above and saves prefTranslate as true.
                        translateSwitch.setChecked(!translateSwitch.isChecked());
                    } else {
                        Toast.makeText(getApplicationContext(), getString(com.keyboard.arabic.language.arabickeyboard.R.string.net_required), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Cleared again in onDestroy; the emoji library's KeyboardFlags reads it to know the input
        // view exists.
        KeyboardFlags.inputViewShown = true;
        commaButton = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.comma);
        dotButton = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.dot);
        spaceButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.space);
        // The view with id eng closes the clipboard panel, just like the down arrow.
        clipboardCloseButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.eng);
        enterButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.back);
        themeButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_theme);
        switchLanguageButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_switch_language);

        // Suggestion words scroll left to right in one row; the list starts empty until the first
        // setSuggestions call sets an adapter.
        candidateList = (RecyclerView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.prediction);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        candidateList.setLayoutManager(linearLayoutManager);
        suggestions = new ArrayList<>();

        candidatePanel = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.buttons_top);
        // Needs keyboardView from above; it chooses the layout from inputLanguage, capsLock and
        // candidatesHidden, and starts English letters shifted in an empty field.
        updateKeyboardLayout();
        // Rebuilding the candidates view here makes highlightDrawable and textColor match the
        // theme that was just read.
        setCandidatesView(onCreateCandidatesView());
        // Key preview stays off until onPress turns it on for an ordinary key, and onRelease turns
        // it off after each key.
        keyboardView.setPreviewEnabled(false);
        // One ad view per input view, reused for every ad that loads.
        nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.ad_unified_above_kb, null);

        // The popup receives the current language: "Arabic" with the flag false for language 0,
        // "English" with it true otherwise.
        if (inputLanguage == 0) {
            voicePopup = new VoiceTypingPopup(keyboardView, this, themeIndex, "Arabic", false);
        } else {
            voicePopup = new VoiceTypingPopup(keyboardView, this, themeIndex, "English", true);
        }

        speechProgress = voicePopup.recognitionView;
        voicePopup.watchKeyboardHeight();
        // The root was just inflated and has not been laid out, so its height is 0 here;
        // setupVoicePopup and setupEmojiPanel size their popups again from the laid-out root
        // before showing them.
        int keyboardheight = inputRootLayout.getHeight();
        voicePopup.setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, keyboardheight);

        // The delete, voice and emoji popups are all anchored on keyboardView.
        alertDialog = new DeleteAlertPopup(keyboardView, this);
        emojiPanel = new EmojiconsPopup(keyboardView, this);
        emojiPanel.setSizeForSoftKeyboard();
        emojiPanel.setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardheight);

        adLayout = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.progress_layout);
        adContainer = (FrameLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.fl_adplaceholder);
        // The editor app's package, compared below with the list of packages in which the ad frame
        // stays hidden.
        currentPackageName = getCurrentInputEditorInfo().packageName;

        // A new ad request goes out for every input view; the result arrives later in the
        // listeners that loadNativeAd sets up, which may change the frame's visibility again.
        loadNativeAd();
        settingsButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_settings);

        // The ad placeholder stays hidden inside these apps
        if (currentPackageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                || currentPackageName.equalsIgnoreCase("com.android.vending")
                || currentPackageName.equalsIgnoreCase("com.google.android.music")
                || currentPackageName.equalsIgnoreCase("com.android.chrome")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.photos")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.plus")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.translate")
                || currentPackageName.equalsIgnoreCase("com.google.earth")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                || currentPackageName.equalsIgnoreCase("com.google.android.keep")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.tasks")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                || currentPackageName.equalsIgnoreCase("com.google.android.contacts")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                || currentPackageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                || currentPackageName.equalsIgnoreCase("com.google.android.play.games")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.adwords")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.magazines")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.cultural")
                || currentPackageName.equalsIgnoreCase("com.google.ar.lens")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.fitness")
                || currentPackageName.equalsIgnoreCase("com.google.android.street")
                || currentPackageName.equalsIgnoreCase("com.google.android.gm")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.classroom")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.adm")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                || currentPackageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                || currentPackageName.equalsIgnoreCase("com.google.android.spotlightstories")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                || currentPackageName.equalsIgnoreCase("com.chrome.beta")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.meetings")
                || currentPackageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                || currentPackageName.equalsIgnoreCase("com.google.vr.expeditions")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.giant")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.vega")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                || currentPackageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                || currentPackageName.equalsIgnoreCase("com.google.android.tts")
                || currentPackageName.equalsIgnoreCase("com.chrome.dev")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                || currentPackageName.equalsIgnoreCase("com.google.android.youtube")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                || currentPackageName.equalsIgnoreCase("com.niksoftware.snapseed")
                || currentPackageName.equalsIgnoreCase("com.google.android.webview")
                || currentPackageName.equalsIgnoreCase("com.google.android.talk")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                || currentPackageName.equalsIgnoreCase("com.google.android.calendar")
                || currentPackageName.equalsIgnoreCase("com.google.android.calculator")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.messaging")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                || currentPackageName.equalsIgnoreCase("com.google.android.ims")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                || currentPackageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                || currentPackageName.equalsIgnoreCase("com.google.android.tv.remote")
                || currentPackageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.navlite")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                || currentPackageName.equalsIgnoreCase("com.google.android.deskclock")
                || currentPackageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                || currentPackageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                || currentPackageName.equalsIgnoreCase("com.chrome.canary")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                || currentPackageName.equalsIgnoreCase("com.google.android.gm.lite")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                || currentPackageName.equalsIgnoreCase("com.google.android.wearable.app")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.recorder")
                || currentPackageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")
                || currentPackageName.equalsIgnoreCase("com.google.android.katniss")
       )

        {

            // For a listed package the frame is hidden. Otherwise it is made visible only when
            // AdsConfig.adsEnabled is set; if not, it keeps the visibility loadNativeAd gave it.
            adContainer.setVisibility(View.GONE);

        } else {
            if (AdsConfig.adsEnabled) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        // Its height is subtracted from the root's height when the voice popup and the clipboard
        // panel are sized.
        menuLayout = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.menuee);
        // Settings closes the clipboard panel if it is open, finishes composing when
        // TypingActivity.inputActive is set, opens the settings screen, and then closes the voice
        // popup if it was open.
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                }
                if (TypingActivity.inputActive) {
                    onComposingDone();
                }
                openSettings();
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.resetToStart();
                    speaking = false;
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                }
            }
        });
        micButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.mic);
        // The mic toggles the voice popup. An open popup is closed. A closed one opens only when
        // AppFlags.isEnabled is set and no speech is in progress; without the flag, the Permisson
        // screen is started with the extra call set to service.
        micButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                } else {
                    if (AppFlags.isEnabled) {
                        if (!speaking) {
                            try {
                                // When recognition is unavailable, the message is picked by
                                // arabicFallback; an ActivityNotFoundException during setup shows
                                // the same message.
                                if (speechReady) {
                                    // The popup is marked open before setupVoicePopup(), so the next
                                    // tap takes the closing branch above.
                                    VoiceTypingPopup.voiceDismissed = false;

                                    try {
                                        setupVoicePopup();

                                    } catch (SecurityException securityException) {
                                        // A SecurityException while setting up marks the popup
                                        // closed again, so the next tap tries to open it instead
                                        // of closing it.
                                        VoiceTypingPopup.voiceDismissed = true;
                                    }

                                } else {
                                    if (arabicFallback) {
                                        Toast.makeText(appContext, com.keyboard.arabic.language.arabickeyboard.R.string.not_supported_fa, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(appContext, com.keyboard.arabic.language.arabickeyboard.R.string.not_supported, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } catch (ActivityNotFoundException e) {
                                if (arabicFallback) {
                                    Toast.makeText(getApplicationContext(), com.keyboard.arabic.language.arabickeyboard.R.string.not_supported_fa, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), com.keyboard.arabic.language.arabickeyboard.R.string.not_supported, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
                        // service, which has no activity task to join.
                        Intent intent = new Intent(SoftKeyboard_fa.this, Permisson.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("call", "service");
                        startActivity(intent);
                    }
                }
            }

        });

        emoticonButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_insert_emoticon);
        // Before the emoji panel opens, active voice input is stopped, the recognizer stops
        // listening and the popup is closed.
        emoticonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.resetToStart();
                    speaking = false;
                    speechRecognizer.stopListening();
                    speechProgress.stop();
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                // setupEmojiPanel sizes the popup to the laid-out keyboard, shows it at the bottom
                // and sets its emoji and backspace listeners.
                setupEmojiPanel();
            }
        });
        // The down arrow and the close view do the same thing: show the keys, hide the clipboard
        // panel and clear clipboardShown.
        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                clipboardShown = false;
            }
        });
        clipboardCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                clipboardShown = false;
            }
        });
        // The comma, dot and space views type codes 44, 46 and 32 through handleLetterKey, so they
        // end the word, update suggestions and can start a transliteration like the keyboard keys.
        commaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLetterKey(44);//,
            }
        });

        dotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLetterKey(46);//.
            }
        });

        spaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLetterKey(32);//space
            }
        });

        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 10 goes through the editor action logic, so Done, Go, Search, Send and Next
                // fields act on Enter instead of getting a newline.
                performEditorActionOrCommit(10);
            }
        });

        // Tapping "Clear all" returns to the keyboard before the popup is shown.
        clearAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                clipboardShown = false;
                clickedPosition = -1;
                showPopup();
            }
        });

        // Closes voice input first, then toggles the clipboard panel. Opening resizes the panel,
        // reloads the entries from the store, builds a new grid adapter and row click, and hides
        // the keys.
        clipboardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voicePopup.isShowing()) {
                    voicePopup.dismiss();
                    voicePopup.resetToStart();
                    speaking = false;
                    speechRecognizer.stopListening();
                    speechProgress.stop();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                } else {
                    // Failures in updateInputLayout() are ignored, so the clipboard panel still opens.
                    try {
                        updateInputLayout();
                    } catch (Exception ignored) {
                    }
                    if (TypingActivity.inputActive) {
                        onComposingDone();
                    }
                    // clipboardShown is false whenever the panel is hidden, so the else branch
                    // runs only when the flag and the panel's visibility disagree.
                    if (!clipboardShown) {
                        // If reloadClipboard() throws, the adapter below is still built from
                        // whatever clipboardEntries already holds.
                        try {
                            reloadClipboard();
                        } catch (NullPointerException nx) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A new adapter on every open; WordGridAdapter fixes its row count from
                        // the list size when it is built, so it has to be rebuilt after the list
                        // changes.
                        candidateList3.setAdapter(new WordGridAdapter(appContext, clipboardEntries, true));
                        candidateList3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
                                // One commit inserts the pending composing text, then the chosen
                                // entry and a trailing space. Without composing, composingText only
                                // mirrors letters already in the field. A cursor position of 1
                                // leaves the cursor after the inserted text.
                                getCurrentInputConnection().commitText((composingEnabled ? composingText : "") + clipboardEntries.get(pos).getText() + " ", 1);
                            }
                        });

                        // Opening the panel hides the keyboard view and sets clipboardShown to
                        // true. Every closing path reverses both.
                        keyboardView.setVisibility(View.GONE);
                        clipboardLayout.setVisibility(View.VISIBLE);
                        clipboardShown = true;
                    } else {
                        keyboardView.setVisibility(View.VISIBLE);
                        clipboardLayout.setVisibility(View.GONE);
                        clipboardShown = false;
                    }
                }
            }
        });

        // The theme button closes the clipboard panel and the voice popup and finishes composing.
        // Then it opens the theme screen in a new task, since this runs in a service.
        themeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.resetToStart();
                    speaking = false;
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                if (TypingActivity.inputActive) {
                    onComposingDone();
                }
                Intent intent = new Intent(getApplicationContext(), ThemeActivty_new.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Switches language only when capsLock and composing are both false. If the voice popup is
        // open, the tap just closes it. Language 1 goes to Arabic through switchToLetters(-14),
        // which plays its own feedback; otherwise feedback plays here and switchToSymbols(-15)
        // moves to English.
        switchLanguageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    clipboardShown = false;
                }
                if (!capsLock && !composing) {
                    if (!VoiceTypingPopup.voiceDismissed) {
                        voicePopup.resetToStart();
                        speaking = false;
                        voicePopup.dismiss();
                        VoiceTypingPopup.voiceDismissed = true;
                    } else {
                        if (inputLanguage == 1) {
                            switchToLetters(-14);
                        } else {
                            if (vibrateEnabled) {
                                vibrate('\ufff1');
                            }
                            if (soundEnabled) {
                                playClickSound('\ufff1');
                            }
                            switchToSymbols(-15);
                        }
                    }
                }
            }
        });
        // The returned root becomes the input view; onStartInputView later depends on the fields
        // set above, such as clipboardLayout, voicePopup and emojiPanel, being non-null.
        return inputRootLayout;
    }

    /**
     * Releases what onCreate and onCreateInputView set up: the recognizer, the preference listener
     * and the clipboard listener, and clears the inputViewShown flag, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (speechRecognizer != null) speechRecognizer.destroy();
        KeyboardFlags.inputViewShown = false;
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipChangeListener);
        super.onDestroy();
    }

    /**
     * Receives the editor's own completions. They are used only in fullscreen mode; otherwise they
     * are ignored. Null entries are skipped, the array is kept for pickCompletion and
     * selectCandidate, and the texts go to setSuggestions. A null array clears the strip.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (fullscreenEnabled) {
            this.completions = completions;
            if (completions == null) {
                setSuggestions(null, null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, null, true, true);
        }
    }

    /**
     * Runs when the field loses focus: drops the pending word, hides the strip, sets
     * currentKeyboard back to the Arabic letters and closes any key popups on the view.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composingText = new StringBuilder();
        refreshSuggestions();
        // composingText was emptied two lines above, so this always takes the else branch, hiding
        // the strip and setting candidatesHidden to true until an onStartInput branch sets it
        // again.
        if (composingText.length() > 0) {
            setCandidatesViewShown(true);
            candidatesHidden = false;
        } else {
            setCandidatesViewShown(false);
            candidatesHidden = true;
        }
        currentKeyboard = arabicKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }

    }

    /**
     * Builds every layout object from its XML. Once layouts exist, a later call returns early when
     * getMaxWidth still equals keyboardMaxWidth; otherwise every field gets a new instance, so a
     * layout object kept from before no longer matches in identity checks.
     */
    @Override
    public void onInitializeInterface() {
        if (arabicKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == keyboardMaxWidth) return;
            keyboardMaxWidth = displayWidth;
        }
        // The Arabic pages: letters, email, compact letters and a second email page. cycleKeyboard
        // moves between letters and compact, and between the two email pages.
        arabicKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_arb);
        arabicEmailKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.arabic_email);
        arabicCompactKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_arb_c);
        arabicEmail2Keyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.arabic_email2);

        // The two Arabic symbol pages, which toggleKeyboardLayout opens and cycleKeyboard
        // alternates between when candidatesHidden is false.
        altLayoutA = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_arabic);
        altLayoutB = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_arabic2);

        qwertyKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.urdu_symbols);

        // The page paired with qwerty_emoji in cycleKeyboard; key -300 opens it too.
        emojiKeyboard2 = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_eng);
        englishSymbols2Keyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_eng2);

        arabicNumbersShiftKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.keypad_num);
        // Despite its name this field holds the English letter layout, qwerty_eng; the English
        // email, compact and shift pages follow.
        arabicKeyboard2 = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng);

        emailKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_email);
        englishCompactKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng_c);
        altMainKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_c_email);
        dateKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng_shift);
        capsKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_shift_email);
        // The qwerty_emoji page shown by key -200; cycleKeyboard moves from it to emojiKeyboard2
        // or, in number fields, to the second English symbol page.
        emojiKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_emoji);
        defaultKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this,R.xml.symbols_arabic2);
        // The word learner is also rebuilt with the layouts, replacing any instance from an
        // earlier call.
        dictionaryHelper = new com.beldenix.ArabicKeyboard.dictionary.WordLearner(getApplicationContext());

    }

    /**
     * Dispatch for every on-screen key and for characters turned from hardware keys by
     * handleKeyChar. Printable non-word codes from 32 up are handled first; Enter, delete and the
     * negative command codes come next, and any other code, letters and digits included, reaches
     * handleLetterKey at the end.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (isPrintableKey(primaryCode)) {
            // Separators go through handleLetterKey; other printable codes give key feedback and
            // are committed as a code point.
            if (isSeparator(primaryCode)) {
                handleLetterKey(primaryCode);
                keyboardView.getKeyboard();
            } else {
                if (vibrateEnabled) vibrate((char) primaryCode);
                if (soundEnabled) playClickSound((char) primaryCode);

                // With composing on, the pending word is committed ahead of the symbol, replacing
                // the composing region, so a symbol such as @ or an emoji ends the word in the
                // field.
                if (composingEnabled) {
                    InputConnection connection = getCurrentInputConnection();
                    connection.commitText(composingText, 1);
                    commitCodePoint(primaryCode);
                } else {
                    commitCodePoint(primaryCode);
                }

            }
        } else {

            // Enter arrives as code 10, below the printable range, so it always lands here and
            // never in the branch above.
            if (primaryCode == 10) {
                performEditorActionOrCommit(primaryCode);
            }

            else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // The whole field text is read first. In English outside email fields, shift is
                // turned on only when the field is empty. A backspace is sent only when the field
                // has text; if the text cannot be read, the catch blocks still send one.
                try{
                    InputConnection inputConnection=getCurrentInputConnection();
                    // A null connection or extracted text throws here and lands in the catch
                    // blocks at the end, which call handleBackspace anyway.
                    CharSequence charSequence=inputConnection.getExtractedText(new ExtractedTextRequest(),0).text;
                    String s=charSequence.toString();
                    int length=s.length();

                    if (inputLanguage == 1) {
                        if (capsLock == false) {
                            try {
                                if (length>0) {
                                    keyboardView.setShifted(false);
                                }else {
                                    keyboardView.setShifted(true);
                                }
                            }catch (NullPointerException ex){
                                    keyboardView.setShifted(true);

                            }
                            catch (Exception e){
                                keyboardView.setShifted(true);
                            }
                        }
                    }

                   // On an empty field nothing is deleted; with capsLock set, shift is only
                   // cleared.
                   if (!s.equals("")){
                      handleBackspace(primaryCode);
                   }else {
                       if (capsLock==true){
                           keyboardView.setShifted(false);

                       }
                   }
                }catch (NullPointerException ex){
                   handleBackspace(primaryCode);
                }
                catch (Exception ex){
                    handleBackspace(primaryCode);
                }

                }


            else if (primaryCode == -46) {
                // Codes -46 to -54 are editing commands: paste from the system clipboard, the
                // editor's paste, cut, copy, select all, undo and redo, and two keys that open the
                // clipboard panel.
                pasteFromClipboard(primaryCode);
            } else if (primaryCode == -47) {
                pasteText(primaryCode);
            } else if (primaryCode == -48) {
                cutText(primaryCode);
            } else if (primaryCode == -49) {
                copyText(primaryCode);
            } else if (primaryCode == -50) {
                selectAllText(primaryCode);
            } else if (primaryCode == -51) {
                undoText(primaryCode);
            } else if (primaryCode == -52) {
                redoText(primaryCode);
            } else if (primaryCode == -53) {
                showCopiedClipboard(primaryCode);
            } else if (primaryCode == -54) {
                showSavedClipboard(primaryCode);
            } else if (primaryCode == -101) {
                // Key -101 leaves the Arabic compact page for the main Arabic page.
                switchFromSymbolsShift(primaryCode);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // Mode change moves the current page to its partner page through cycleKeyboard.
                cycleKeyboard(primaryCode);

            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                closeKeyboard();

            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // The shift key moves between letter pages through cycleAltLayout rather than
                // setting the view's shifted state.
                cycleAltLayout(primaryCode);
            } else if (primaryCode == -11) {
                // -11 opens the English caps-email page and sets capsLocked.
                switchToAltKeyboard2(primaryCode);
            } else if (primaryCode == -12) {
                // -12 switches to English letters outside number fields, with feedback.
                handleEnterKey(primaryCode);

            } else if (primaryCode == -15) {
                // switchToSymbols plays no feedback itself, so it is played here before switching
                // to English.
                if (vibrateEnabled) vibrate((char) primaryCode);
                if (soundEnabled) playClickSound((char) primaryCode);
                switchToSymbols(primaryCode);
            } else if (primaryCode == -14) {
                // -14 switches to Arabic; switchToLetters plays its own feedback.
                switchToLetters(primaryCode);
            } else if (primaryCode == -100) {
                // -100 toggles between the Arabic letters and the Arabic symbol pages.
                toggleKeyboardLayout(primaryCode);
            } else if (primaryCode == -200) {
                // -200 opens the qwerty_emoji page, or the caps-email page in number fields.
                onCharacterKey(primaryCode);
            } else if (primaryCode == -800) {
                // -800 opens urdu_symbols, or the caps-email page in number fields.
                switchToAltKeyboard(primaryCode);
            } else if (primaryCode == -300) {
                // -300 always opens the symbols_eng page.
                switchToEmojiKeyboard(primaryCode);
            } else if (primaryCode == -402) {
                // -402 and -301 both show defaultKeyboard, the second symbols_arabic2 instance.
                restoreKeyboard();
            } else if (primaryCode == -301) {
                restoreKeyboard();
            }
            //the if ck is for on clipborad
            else if (primaryCode == -999){
                toggleOverlay();
            }else if (primaryCode == -16) {
                // -16 opens settings and -17 opens the theme screen, each in a new task because
                // this is a service.
                openSettings();

            } else if (primaryCode == -16) {
                openSettings();

            } else if (primaryCode == -17) {
                Intent intent=new Intent(getApplicationContext(), ThemeActivty_new.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
               // Codes 65 to 90, A to Z, first call handleEnterKey, which shows the English
               // letters unless candidatesHidden is set; with capsLocked set the layout stays as
               // it is. No feedback plays there, since handleEnterKey plays it only for -12.
               if (primaryCode >= 65 && primaryCode <=90){
                   if (capsLocked != true)
                        handleEnterKey(primaryCode);
               }
                // A letter typed on the Arabic compact page first returns to the letter page,
                // Arabic or Arabic email by capsLock.
                if (altLayoutActive) resetToLetters();
                // handleLetterKey plays the key feedback, so none is played in this branch.
                handleLetterKey(primaryCode);
            }
        }
    }

    /**
     * Hardware key handling. Back, Alt+Space, Delete and Enter are treated specially; any other
     * key becomes a character through handleKeyChar when composing is on, and is otherwise left to
     * the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first dismisses the delete popup and marks the clipboard panel shown again. It
                // then gives the keyboard view a chance to consume Back.
                if (dialogShowing==true){
                    clipboardShown=true;
                    dialogShowing=false;
                    alertDialog.dismiss();
                }
                // handleBack lets the keyboard view close its own popup first; only a first press,
                // not a repeat, is offered to it.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }

                }
                return super.onKeyDown(keyCode, event);

            // Space without Alt breaks out of the switch and is treated like any other key below.
            case KeyEvent.KEYCODE_SPACE:
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) == 0) {
                    break;
                }

                // Without a connection there is nowhere to type, so the key falls through to the
                // default handling.
                final InputConnection pic = getCurrentInputConnection();
                if (pic == null) {
                    break;
                }
                // Alt is cleared in the editor first, so the letters sent next are not read as Alt
                // shortcuts.
                pic.clearMetaKeyStates(KeyEvent.META_ALT_ON);

                // Alt+Space types the word "android"
                sendKeyEvent(KeyEvent.KEYCODE_A);
                sendKeyEvent(KeyEvent.KEYCODE_N);
                sendKeyEvent(KeyEvent.KEYCODE_D);
                sendKeyEvent(KeyEvent.KEYCODE_R);
                sendKeyEvent(KeyEvent.KEYCODE_O);
                sendKeyEvent(KeyEvent.KEYCODE_I);
                sendKeyEvent(KeyEvent.KEYCODE_D);
                return true;

            case KeyEvent.KEYCODE_DEL:
                // With composing text and no capsLock, hardware delete uses the same
                // Keyboard.KEYCODE_DELETE code as the on-screen delete key. Otherwise candidates are
                // hidden and the system handles the key.
                if(composingText.length() > 0  ) {
                    if (capsLock != true) {
                        showSuggestionsView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    }
                    hideCandidates();
                } else {
                    hideCandidates();
                }
                return super.onKeyDown(keyCode, event);
            // Returning false leaves a hardware Enter unhandled, so the editor receives it as it
            // is.
            case KeyEvent.KEYCODE_ENTER:
                return false;
        }

        // handleKeyChar returns false only when the key has no character or there is no
        // connection; then the system handles the key.
        if (composingEnabled && handleKeyChar(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Long-press twin of onKeyDown with the same rules for Back, Alt+Space, Enter and Delete;
     * unlike onKeyDown, Back here does not dismiss the delete popup.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                return super.onKeyLongPress(keyCode, event);
            case KeyEvent.KEYCODE_SPACE:
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) == 0) {
                    break;
                }

                final InputConnection pic = getCurrentInputConnection();
                if (pic == null) {
                    break;
                }
                pic.clearMetaKeyStates(KeyEvent.META_ALT_ON);

                // Alt+Space types the word "android"
                sendKeyEvent(KeyEvent.KEYCODE_A);
                sendKeyEvent(KeyEvent.KEYCODE_N);
                sendKeyEvent(KeyEvent.KEYCODE_D);
                sendKeyEvent(KeyEvent.KEYCODE_R);
                sendKeyEvent(KeyEvent.KEYCODE_O);
                sendKeyEvent(KeyEvent.KEYCODE_I);
                sendKeyEvent(KeyEvent.KEYCODE_D);
                return true;

            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_DEL:
                if(composingText.length() > 0  ) {
                    if (capsLock != true) {
                        showSuggestionsView();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    }
                    hideCandidates();
                } else {
                    hideCandidates();
                }
                return super.onKeyLongPress(keyCode, event);
        }

        if (composingEnabled && handleKeyChar(keyCode, event)) {
            return true;
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * Keeps metaState in step on each release, so shift or alt held on a hardware keyboard applies
     * to the next character; it is tracked only while composing is on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (composingEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Turns the key preview on only for character keys and only when prefKeyPreview allows it. The
     * listed codes are shift, mode change, Enter, space and the command keys, which never show a
     * preview. onRelease turns it off after every key.
     */
    @Override
    public void onPress(int primaryCode) {
        if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE &&
                primaryCode != -11 && primaryCode != -12 && primaryCode != -14 && primaryCode != -17 &&
                primaryCode != -15 && primaryCode != 10 && primaryCode != 32 && primaryCode != -100 && primaryCode != -200
                && primaryCode != -16) {
            try {
                if (keyPreviewEnabled) keyboardView.setPreviewEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            keyboardView.setPreviewEnabled(false);
        }
    }

    /**
     * Preview is switched off after every key, so the next onPress decides again.
     */
    @Override
    public void onRelease(int i) {
        keyboardView.setPreviewEnabled(false);

    }

    /**
     * Any changed key reloads these four groups of settings. The theme, the language and the
     * transliteration icon are not reread here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        loadVibrateSoundPrefs(sharedPreferences);
        loadKeyPreview(sharedPreferences);
        loadPreferences(sharedPreferences);
        applyPredictionSetting(sharedPreferences);
    }

    /**
     * Runs for each new field before the view shows. It empties the pending word, resets the
     * completion state, and chooses currentKeyboard and the flags capsLock, candidatesHidden,
     * composingEnabled and addSpace from the field's input type. The view itself is set later by
     * updateKeyboardLayout in onStartInputView.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        currentEditorInfo = attribute;
        composingText = new StringBuilder();
        refreshSuggestions();
        // When the same field restarts, held meta keys are kept; a fresh start clears them.
        if (!restarting) metaState = 0;

        // Defaults for every field, before the switch can change them.
        composingEnabled = true;
        fullscreenEnabled = false;
        completions = null;
        // Masking with TYPE_MASK_CLASS keeps only the class bits. For example an email field has
        // inputType 0x21, class text (1) plus the email variation (0x20), and 0x21 & 0xF gives 1,
        // so it takes the TYPE_CLASS_TEXT case.
        switch (currentEditorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                // Number and date fields use the keypad; candidatesHidden makes letters commit
                // directly and stops the strip and transliteration.
                candidatesHidden = true;
                currentKeyboard = arabicNumbersShiftKeyboard;
                // Numbers and dates use the number keypad.

                break;
            case InputType.TYPE_CLASS_PHONE:
                candidatesHidden = true;
                currentKeyboard = arabicNumbersShiftKeyboard;
                // Phone numbers also use the number keypad.

                break;
            case InputType.TYPE_CLASS_TEXT:
                // Plain text fields use the letters of the saved language: Arabic for 0, English
                // otherwise.
                candidatesHidden = false;
                hideCandidates();
                if (inputLanguage==0) {
                    currentKeyboard = arabicKeyboard;
                }else {
                    currentKeyboard = arabicKeyboard2;
                }
                // This is general text editing.  We will default to the
                // normal alphabetic keyboard.
                applyPredictionSetting(prefs);

                // The variation bits pick out password, email and the other special text fields
                // tested below.
                inputVariation = currentEditorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        inputVariation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    composingEnabled = false; // disable auto-completion for these field types
                }
                // We now look for a few special variations of text that will
                // modify our behavior.
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                    // Email addresses start on the symbols layout.
                    switchToSymbols(-15);
                    // The switchToSymbols call above runs before this line, so it reads capsLock
                    // as the previous field left it; it also saves language 1, so an email field
                    // leaves English as the saved language.
                    capsLock = true;
                    // The email layout is the one shown, so it takes the action key below.
                    currentKeyboard = inputLanguage == 0 ? arabicEmailKeyboard : emailKeyboard;
                } else {
                    capsLock = false;
                }
                if ((currentEditorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // The editor supplies its own completions; show them only in fullscreen mode.
                    fullscreenEnabled = isFullscreenMode();
                }

                // addSpace depends on the variation matching passwordInputType; onStartInputView
                // later keeps it only for one mail package.
                if (inputVariation == passwordInputType){
                    addSpace = true;

                }else {
                    addSpace = false;
                }
                // 160 equals the 0xa0 that updateShiftForInput also tests; such fields get shift
                // set from the override, here false, instead of the automatic shift.
                if (inputVariation == 160){
                    updateShiftForInput(currentEditorInfo,false);
                }else {
                    updateShiftState(currentEditorInfo);
                }

                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                // Email address fields use the email layout.
                if (inputLanguage==0) {
                    currentKeyboard = arabicEmailKeyboard;
                }else {
                    currentKeyboard = emailKeyboard;
                }
                capsLock = true;
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                // Email address fields use the email layout.
                if (inputLanguage==0) {
                    currentKeyboard = arabicEmailKeyboard;
                }else {
                    currentKeyboard = emailKeyboard;
                }
                capsLock = true;
                break;
            default:
                // Any other class, TYPE_NULL included, uses the letters of the saved language, or
                // its email page when capsLock was left on by an earlier field.
                candidatesHidden = false;
                hideCandidates();
                if (inputLanguage == 0) {
                    if (capsLock) {
                        currentKeyboard = arabicEmailKeyboard;
                    } else {
                        currentKeyboard = arabicKeyboard;
                    }
                } else {
                    if (capsLock) {
                        currentKeyboard = emailKeyboard;
                    } else {
                        currentKeyboard = arabicKeyboard2;
                    }
                }
                try {
                    updateShiftState(currentEditorInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        // applyImeAction labels the action key from imeOptions on the chosen layout; every branch
        // above assigns a layout built in onInitializeInterface.
        currentKeyboard.applyImeAction(getResources(), currentEditorInfo.imeOptions);

    }

    /**
     * Main IME entry
     */

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // Runs each time the keyboard is shown for a field: closes the clipboard panel and any
        // open popup, sets ad visibility for the editor app, rereads the saved language and
        // reapplies the layout. When the theme-selected flag is set, the whole input view is
        // rebuilt and the flag is cleared.
        super.onStartInputView(info, restarting);

        currentEditorInfo = info;
        keyboardView.setVisibility(View.VISIBLE);
        // Showing the keyboard always starts from the keys, not the clipboard panel.
        clipboardLayout.setVisibility(View.GONE);
        clipboardShown = false;
        // Dismiss alert dialog if showing
        if (dialogShowing) {
            alertDialog.dismiss();
            dialogShowing = false;
            clipboardShown = true;
        }

        // Dismiss emoji panel if showing
        if (emojiPanel.isShowing()) {
            emojiPanel.dismiss();
        }
        // Dismiss speech dialog if showing
        if (voicePopup.isShowing()) {
            voicePopup.dismiss();
        }

        // Check currently selected package name
        currentPackageName = getCurrentInputEditorInfo().packageName;
        // addSpace stays true only when the editor app is the one package named here; for any
        // other app it becomes false.
        addSpace = (addSpace && currentPackageName.equalsIgnoreCase("com.google.android.gm"));

        System.out.print("package name of selected app ==> " + currentPackageName);

        // Google apps: ads stay hidden
        if (!currentPackageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                && !currentPackageName.equalsIgnoreCase("com.android.vending")
                && !currentPackageName.equalsIgnoreCase("com.google.android.music")
                && !currentPackageName.equalsIgnoreCase("com.android.chrome")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.photos")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.plus")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.translate")
                && !currentPackageName.equalsIgnoreCase("com.google.earth")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.docs")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                && !currentPackageName.equalsIgnoreCase("com.google.android.keep")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.tasks")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                && !currentPackageName.equalsIgnoreCase("com.google.android.contacts")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                && !currentPackageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                && !currentPackageName.equalsIgnoreCase("com.google.android.play.games")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.adwords")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.magazines")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.cultural")
                && !currentPackageName.equalsIgnoreCase("com.google.ar.lens")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.fitness")
                && !currentPackageName.equalsIgnoreCase("com.google.android.street")
                && !currentPackageName.equalsIgnoreCase("com.google.android.gm")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.classroom")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.adm")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                && !currentPackageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                && !currentPackageName.equalsIgnoreCase("com.google.android.spotlightstories")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                && !currentPackageName.equalsIgnoreCase("com.chrome.beta")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.meetings")
                && !currentPackageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                && !currentPackageName.equalsIgnoreCase("com.google.vr.expeditions")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.giant")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.vega")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                && !currentPackageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                && !currentPackageName.equalsIgnoreCase("com.google.android.tts")
                && !currentPackageName.equalsIgnoreCase("com.chrome.dev")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                && !currentPackageName.equalsIgnoreCase("com.google.android.youtube")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                && !currentPackageName.equalsIgnoreCase("com.niksoftware.snapseed")
                && !currentPackageName.equalsIgnoreCase("com.google.android.webview")
                && !currentPackageName.equalsIgnoreCase("com.google.android.talk")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                && !currentPackageName.equalsIgnoreCase("com.google.android.calendar")
                && !currentPackageName.equalsIgnoreCase("com.google.android.calculator")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.messaging")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                && !currentPackageName.equalsIgnoreCase("com.google.android.ims")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                && !currentPackageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                && !currentPackageName.equalsIgnoreCase("com.google.android.tv.remote")
                && !currentPackageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.navlite")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                && !currentPackageName.equalsIgnoreCase("com.google.android.deskclock")
                && !currentPackageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                && !currentPackageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                && !currentPackageName.equalsIgnoreCase("com.chrome.canary")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                && !currentPackageName.equalsIgnoreCase("com.google.android.gm.lite")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                && !currentPackageName.equalsIgnoreCase("com.google.android.wearable.app")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.recorder")
                && !currentPackageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")
                && !currentPackageName.equalsIgnoreCase("com.google.android.katniss")) {
            // Outside the listed packages the ad is kept only when a load has succeeded (adShown)
            // and ActionKeyboard.actionKeyActive is set; with no network both ad views are hidden.
            if (isNetworkAvailable()) {
                // Network available → show ads if enabled
                if (adShown) {
                    if (ActionKeyboard.actionKeyActive) {
                        adContainer.setVisibility(View.VISIBLE);
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                // No internet → hide ads
                adContainer.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
            }
            // shiftLock records whether this app is in the ad-free list; the voice popup and
            // clipboard panel sizing read it.
            shiftLock = false;
        } else {
            shiftLock = true;
            adContainer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }

        // Load persisted input language and update keyboard layout accordingly
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        // The saved language may have changed in another screen, so the layout is chosen again
        // from it here.
        updateKeyboardLayout();

        // Get the boolean value from PreferenceStore
        boolean themeSelectedPref = PreferenceStore.getInstance().getBoolean(
                getResources().getString(R.string.theme_selected_pref),
                false,
                getApplicationContext()
        );

        // When the theme flag is set, the old views are removed and the input view is rebuilt for
        // the saved theme.
        if (themeSelectedPref) {
            // Remove all views
            inputRootLayout.removeAllViews();
            int defaultTheme = 2;  // Default theme if no preference is stored
            prefs.getInt(getResources().getString(R.string.theme_pref), defaultTheme);

            int themePref = PreferenceStore.getInstance().getInt(
                    getResources().getString(R.string.theme_pref), // Key to store the theme preference
                    defaultTheme, // Default value
                    getApplicationContext() // Context
            );

            switch (themePref) {
                case 0:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 1:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_1, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 2:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_2, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 3:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_3, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 4:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_4, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 5:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_5, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 6:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_6, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 7:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_7, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 8:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_8, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 9:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_9, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 10:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_10, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 11:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_11, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 12:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_12, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                case 13:
                    inputRootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_13, null);
                    keyboardView = inputRootLayout.findViewById(R.id.ArabicSimple);
                    break;

                default:
                    break;
            }
            // onCreateInputView reads the theme from prefs, inflates its layout again, rewires
            // every button and replaces inputRootLayout and keyboardView; setInputView then puts
            // the new root on screen.
            setInputView(onCreateInputView());
            keyboardView.closing();

        }

        // Update the boolean value in PreferenceStore
        PreferenceStore.getInstance().putBoolean(
                getResources().getString(R.string.theme_selected_pref),
                false,
                getApplicationContext()
        );
    }

    /**
     * Text commit handlers
     */

    @Override
    public void onText(CharSequence text) {
        // Vibration is gated on vibrateEnabled and the click sound on soundEnabled. Character code 1
        // stands for a plain text key here.
        if (vibrateEnabled) vibrate((char) 1);
        if (soundEnabled) playClickSound((char) 1);

        // Commits the text of a multi-character key. The pending word goes first through
        // commitCandidate, which commits the first suggestion when there is one and the typed word
        // otherwise, and both commits share one batch edit so the editor sees one change.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        ic.beginBatchEdit();
        commitCandidate(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();

        // Shift is reconsidered after the text, since the field may now be non-empty or at a new
        // sentence.
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Called when the cursor or selection moves. If a word is composed and the cursor has left the
     * end of its region, the word is dropped from composingText and the editor's composing span is
     * finished, so the text stays as typed. For example, after typing "cat" the region ends at 3,
     * and a tap at 0 gives newSelStart 0, which ends the word.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

        try {
            // With neither prediction nor auto-complete on there is no composing region to track.
            if (!composingEnabled && !autoComplete) return;

            // The empty composingText makes finishComposing commit nothing; finishComposingText
            // then only turns the region into plain text.
            if (composingText.length() > 0 &&
                    (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                if (!capsLock) {
                    showSuggestionsView();
                    composingText = new StringBuilder();
                    finishComposing();

                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) ic.finishComposingText();
                } else {
                    hideCandidates();
                }
            } else if (composingText.length() == 0) {
                hideCandidates();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gesture handlers
     */

    @Override public void swipeDown() { closeKeyboard(); }

    /**
     * A left swipe deletes one character through handleBackspace, without the field-text shift
     * logic of the delete key in onKey.
     */
    @Override public void swipeLeft() { handleBackspace(Keyboard.KEYCODE_DELETE); }

    /**
     * A right swipe picks the first completion only in fullscreen mode.
     */
    @Override
    public void swipeRight() {
        if (fullscreenEnabled) selectFirstCandidate();
    }

    /**
     * Commit a Unicode code point
     */
    private void commitCodePoint(int codePoint) {
        // Character.toChars gives one or two chars, so a code point above U+FFFF, such as an
        // emoji, is committed as a surrogate pair; cursor position 1 places the cursor after it.
        getCurrentInputConnection().commitText(
                String.valueOf(Character.toChars(codePoint)), 1
        );
    }

    /**
     * Return to letters layout from symbols
     */

    private void switchToLetters(int keyCode) {
        // Switches to Arabic: the letter page, or the Arabic email page when capsLock is set, and
        // saves language 0. Feedback plays before the null check.
        if (vibrateEnabled) {
            vibrate((char) keyCode);
        }
        if (soundEnabled) {
            playClickSound((char) keyCode);
        }
        if (keyboardView == null) {
            return;
        }

        ActionKeyboard currentKeyboard = keyboardView.getKeyboard();
        if (currentKeyboard != arabicKeyboard2 &&
                currentKeyboard != englishCompactKeyboard &&
                currentKeyboard != dateKeyboard &&
                currentKeyboard != emojiKeyboard &&
                currentKeyboard != englishSymbols2Keyboard &&
                currentKeyboard != emojiKeyboard2 &&
                currentKeyboard != qwertyKeyboard &&
                currentKeyboard != altMainKeyboard &&
                currentKeyboard != arabicNumbersShiftKeyboard &&
                currentKeyboard != arabicEmailKeyboard &&
                currentKeyboard != arabicEmail2Keyboard) {
            ActionKeyboard fallbackKeyboard = emailKeyboard;
        }
        // Both branches save language 0 and set inputLanguage, so onStartInputView brings Arabic
        // back next time.
        if (!capsLock) {
            keyboardView.setKeyboard(arabicKeyboard);
            saveInputLanguage(0);
            inputLanguage = 0;
        } else {
            keyboardView.setKeyboard(arabicEmailKeyboard);
            saveInputLanguage(0);
            inputLanguage = 0;
        }
    }

    /**
     * Prepare Arabic symbols layout based on input state
     */

    private void switchToSymbols(int keyCode) {
        // Switches to English and plays no feedback itself, so its callers play it first: the -15
        // key in onKey and the language button.
        if (keyboardView == null) {
            return;
        }

        ActionKeyboard currentKeyboard = keyboardView.getKeyboard();
        if (currentKeyboard != arabicKeyboard &&
                currentKeyboard != arabicCompactKeyboard &&
                currentKeyboard != altLayoutA &&
                currentKeyboard != altLayoutB &&
                currentKeyboard != emojiKeyboard &&
                currentKeyboard != englishSymbols2Keyboard &&
                currentKeyboard != emojiKeyboard2) {
            ActionKeyboard fallbackKeyboard = qwertyKeyboard;
        }
        // capsLock (an email field) picks the English email layout. Language 1 is persisted so the
        // English layout comes back on the next start, and the alternate-layout flag is cleared.
        if (!capsLock) {
            keyboardView.setKeyboard(arabicKeyboard2);
            saveInputLanguage(1);
            inputLanguage = 1;
        } else {
            keyboardView.setKeyboard(emailKeyboard);
            saveInputLanguage(1);
            inputLanguage = 1;
        }
        altLayoutActive = false;
    }

    /**
     * Switch to the alternate layout
     */

    private void switchToAltKeyboard(int keyCode) {
        // Key -800: shows the English caps-email page in number fields and urdu_symbols elsewhere,
        // after feedback.
        if (vibrateEnabled) {
            vibrate((char) keyCode);
        }
        if (soundEnabled) {
            playClickSound((char) keyCode);
        }
        if (keyboardView == null ) {
            return;

        }
        keyboardView.getKeyboard();

        if (candidatesHidden) {
            keyboardView.setKeyboard(capsKeyboard);
        } else {
            keyboardView.setKeyboard(qwertyKeyboard);
        }
    }

    /**
     * Handle backspace: update composing and delete text
     */

    private void handleBackspace(int code) {
        // Deletes one character. With composing on, the last letter leaves composingText and the
        // suggestions refresh; a one-letter word is removed from the field; with no word, a DEL
        // key event deletes in the editor. With composing off, composingText is trimmed to mirror
        // the field and DEL is always sent.
        long now = System.currentTimeMillis();
        // Feedback is skipped for a backspace less than 80 ms after the last one; for example a
        // repeat 50 ms later is silent, so a held delete does not buzz on every step.
        if ((now - lastCommitTime) > 80) {
            if (vibrateEnabled) vibrate((char) code);
            if (soundEnabled)   playClickSound((char) code);
        }

        int textLength = composingText.length();
        // With composing on, deleting inside the word only shortens the composing region; the
        // editor's text outside it is untouched until the word is empty.
        if (composingEnabled) {
            if (textLength > 1) {
                if (!capsLock) {
                    showSuggestionsView();
                } else {
                    hideCandidates();
                }
                composingText.delete(textLength - 1, textLength);
                updateSuggestions();
            } else if (textLength > 0) {
                composingText.setLength(0);
                hideCandidates();
                // Committing an empty string replaces the one-letter composing region with
                // nothing, which removes that letter from the field.
                getCurrentInputConnection().commitText("", 0);
                finishComposing();
            } else {
                // With no word pending, a DEL key event lets the editor delete the character
                // before the cursor.
                sendKeyEvent(KeyEvent.KEYCODE_DEL);
            }
        } else {
            // Without composing, composingText only mirrors letters already in the field, so it is
            // trimmed to match while DEL does the real delete.
            if (textLength > 1) {
                composingText.delete(textLength - 1, textLength);
            } else {
                composingText.setLength(0);
            }
            sendKeyEvent(KeyEvent.KEYCODE_DEL);
        }

        // Shift is reconsidered after a delete, since an emptied field turns automatic shift back
        // on in English.
        if (!capsLock) {
            updateShiftState(getCurrentInputEditorInfo());
        }
        lastCommitTime = System.currentTimeMillis();
    }

    /**
     * Key -101: leaves the Arabic compact page for the main Arabic page; on any other layout it
     * only gives feedback.
     */
    private void switchFromSymbolsShift(int keyCode) {
        if (vibrateEnabled) {
            vibrate((char) keyCode);
        }
        if (soundEnabled) {
            playClickSound((char) keyCode);
        }
        if (keyboardView == null) {
            return;
        }
        ActionKeyboard currentKeyboard = keyboardView.getKeyboard();
        if (currentKeyboard == arabicCompactKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            altLayoutActive = false;
        }
    }

    /**
     * Reset keyboard to Arabic letters layout
     */
    private void resetToLetters() {
        // Called from onKey when altLayoutActive is set, to leave the compact page before a letter
        // is typed.
        if (!capsLock) {
            keyboardView.setKeyboard(arabicKeyboard);
            altLayoutActive = false;
        } else {
            keyboardView.setKeyboard(arabicEmailKeyboard);
            altLayoutActive = false;
        }
    }

    /**
     * Hide candidate view and show panel
     */

    private void hideCandidates() {
        // Shows the button panel in place of the suggestion list. Before the input view exists
        // candidateList is null and nothing changes.
        try {
            if (candidateList != null) {
                // INVISIBLE, not GONE, so the list keeps its space in the layout while the panel
                // is shown.
                candidateList.setVisibility(View.INVISIBLE);
                candidatePanel.setVisibility(RelativeLayout.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * True while the active network is connected or connecting; any failure counts as offline.
     * Transliteration, ads, the translate switch and the panel sizing all use it.
     */
    private boolean isNetworkAvailable() {
        boolean value = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            value = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            value = false;
        }
        return value;
    }


    /**
     * The one loaded ad currently shown; replaced, and the old one destroyed, when a new ad loads.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Requests one native ad for the strip above the keys. A loaded ad is drawn into nativeAdView,
     * which is put into the fl_adplaceholder frame, and the listener callbacks set the frame's
     * visibility and adShown. It needs inputRootLayout and nativeAdView, which onCreateInputView
     * creates first.
     */
    private void loadNativeAd() {
        // The ad unit id comes from the native_advance string resource.
        AdLoader.Builder adLoader_builder = new AdLoader.Builder(SoftKeyboard_fa.this, getResources().getString(R.string.native_advance));
        adContainer = inputRootLayout.findViewById(R.id.fl_adplaceholder);
        // The frame is shown while online even before an ad arrives; the listeners below hide it
        // again on failure or in the listed apps.
        if (!isNetworkAvailable()){
            adContainer.setVisibility(View.GONE);
        }else{
            adContainer.setVisibility(View.VISIBLE);
        }

        adLoader_builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Only one loaded ad is kept in nativeAd. The previous one is passed to destroy()
                // before the field is overwritten.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = inputRootLayout.findViewById(R.id.fl_adplaceholder);
                populateAdView(nativeAd, nativeAdView);
                // Clearing the frame first lets the single nativeAdView be added again for a new
                // ad, since a view that already has a parent cannot be added to another.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader_builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = adLoader_builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides both ad views and clears adShown, which setupVoicePopup and
                // onStartInputView read.
                adContainer.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                adShown = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // After onAdLoaded(), container visibility follows ActionKeyboard.actionKeyActive,
                // while adLayout is always hidden. adShown becomes true even when the container
                // ends up GONE.
                if (ActionKeyboard.actionKeyActive) {
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
                adLayout.setVisibility(View.GONE);
                adShown = true;
                // The ad stays hidden inside these apps
                if (currentPackageName.equalsIgnoreCase("com.google.android.googlequicksearchbox")
                        || currentPackageName.equalsIgnoreCase("com.android.vending")
                        || currentPackageName.equalsIgnoreCase("com.google.android.music")
                        || currentPackageName.equalsIgnoreCase("com.android.chrome")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.searchlite")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.photos")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.plus")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.translate")
                        || currentPackageName.equalsIgnoreCase("com.google.earth")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.googleassistant")
                        || currentPackageName.equalsIgnoreCase("com.google.android.keep")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.tasks")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.subscriptions.red")
                        || currentPackageName.equalsIgnoreCase("com.google.android.contacts")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.slides")
                        || currentPackageName.equalsIgnoreCase("com.google.android.inputmethod.latin")
                        || currentPackageName.equalsIgnoreCase("com.google.android.play.games")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.adwords")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.magazines")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.photos.scanner")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.cultural")
                        || currentPackageName.equalsIgnoreCase("com.google.ar.lens")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.fitness")
                        || currentPackageName.equalsIgnoreCase("com.google.android.street")
                        || currentPackageName.equalsIgnoreCase("com.google.android.gm")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.classroom")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.tachyon")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.adm")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.mapslite")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.docs")
                        || currentPackageName.equalsIgnoreCase("com.google.samples.apps.iosched")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.docs.editors.sheets")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.dmagent")
                        || currentPackageName.equalsIgnoreCase("com.google.android.spotlightstories")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.village.boond")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.photosgo")
                        || currentPackageName.equalsIgnoreCase("com.chrome.beta")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.forscience.whistlepunk")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.meetings")
                        || currentPackageName.equalsIgnoreCase("com.google.enterprise.topaz.mobile.android")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.chromecast.app")
                        || currentPackageName.equalsIgnoreCase("com.google.vr.expeditions")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.giant")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.helprtc")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.vega")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.wallpaper")
                        || currentPackageName.equalsIgnoreCase("com.google.android.GoogleCamera")
                        || currentPackageName.equalsIgnoreCase("com.google.android.tts")
                        || currentPackageName.equalsIgnoreCase("com.chrome.dev")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.podcasts")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.enterprise.cpanel")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.kids")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.mango")
                        || currentPackageName.equalsIgnoreCase("com.google.android.youtube")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.creator")
                        || currentPackageName.equalsIgnoreCase("com.niksoftware.snapseed")
                        || currentPackageName.equalsIgnoreCase("com.google.android.webview")
                        || currentPackageName.equalsIgnoreCase("com.google.android.talk")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.music")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.nbu.file")
                        || currentPackageName.equalsIgnoreCase("com.google.android.calendar")
                        || currentPackageName.equalsIgnoreCase("com.google.android.calculator")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.messaging")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.dynamite")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylink")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.pdfviewer")
                        || currentPackageName.equalsIgnoreCase("com.google.android.ims")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.authenticator2")
                        || currentPackageName.equalsIgnoreCase("com.google.android.marvin.talkback")
                        || currentPackageName.equalsIgnoreCase("com.google.android.tv.remote")
                        || currentPackageName.equalsIgnoreCase("com.google.chromeremotedesktop")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.navlite")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.hangoutsdialer")
                        || currentPackageName.equalsIgnoreCase("com.google.android.deskclock")
                        || currentPackageName.equalsIgnoreCase("com.google.android.youtube.tvkids")
                        || currentPackageName.equalsIgnoreCase("com.google.samples.apps.cardboarddemo")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.accessibility.voiceaccess")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.access.wifi.consumer")
                        || currentPackageName.equalsIgnoreCase("com.chrome.canary")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.kids.familylinkhelper")
                        || currentPackageName.equalsIgnoreCase("com.google.android.gm.lite")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.playconsole")
                        || currentPackageName.equalsIgnoreCase("com.google.android.wearable.app")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.cloudconsole")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.youtube.vr")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.recorder")
                        || currentPackageName.equalsIgnoreCase("com.google.android.apps.nexuslauncher")
                        || currentPackageName.equalsIgnoreCase("com.google.android.katniss")

                ) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        }).build();
        // Each addTestDevice id makes requests from that device receive test ads.
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("B0FFA739A9974EE4E972203F851AFB62");
        adRequest.addTestDevice(getResources().getString(R.string.uxi_device));
        adRequest.addTestDevice("A834B2626EC8E999C12742D9B6FC3DEB");
        adRequest.addTestDevice("54ED61AB287B080DDBFA497F816F1D01");
        adLoader.loadAd(adRequest.build());
    }


    /**
     * Puts the right layout on keyboardView for the current flags. For text fields, language 0
     * gets the Arabic letters or Arabic email page, and language 1 gets the English letters or
     * English email page; English letters start shifted only in an empty field.
     */
    private void updateKeyboardLayout() {
        // The field's length decides the English shift; 0 characters, or text that cannot be read,
        // leaves textLength at 0. For example an empty field shows arabicKeyboard2 shifted with
        // autoShifted true, so the first letter is capital.
        int textLength = 0;
        try {
            ExtractedText extractedText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
            textLength = extractedText.text.toString().length();
        } catch (Exception e) {

        }

        if (!candidatesHidden) {
            if (inputLanguage == 0) {
                if (capsLock) {
                    keyboardView.setKeyboard(arabicEmailKeyboard);
                    // The Arabic email page never shows suggestions, so the strip is switched to
                    // the button panel.
                    hideCandidates();
                }
                else {

                    keyboardView.setKeyboard(arabicKeyboard);
                }
            } else {

                if (capsLock == false) {
                    if (textLength > 0) {
                        keyboardView.setKeyboard(arabicKeyboard2);
                        keyboardView.setShifted(false);
                        autoShifted = false;
                    } else {
                        keyboardView.setKeyboard(arabicKeyboard2);
                        keyboardView.setShifted(true);
                        autoShifted = true;
                    }

                  }else {
                    // With capsLock (an email field) in the other language, the English email
                    // layout shows, candidates are hidden and shift is cleared, whatever the field
                    // length.
                    hideCandidates();
                    keyboardView.setKeyboard(emailKeyboard);
                    keyboardView.setShifted(false);
                    autoShifted = false;
                }
            }
        } else {
            // Candidates are hidden for number, date and phone fields, and both language branches
            // select the number keypad that onStartInput picked for them, so inputLanguage has no
            // effect on the layout.
            if (inputLanguage == 0) {

                keyboardView.setKeyboard(arabicNumbersShiftKeyboard);

            } else {

                keyboardView.setKeyboard(arabicNumbersShiftKeyboard);

            }
        }
    }




    /**
     * Vibration is gated on vibrateEnabled and the click sound on soundEnabled. Both run before the
     * null check, so feedback still plays when keyboardView is null.
     */
    private void onCharacterKey(int primaryCode) {
        if (vibrateEnabled) {
            vibrate((char)primaryCode);
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }

        if (keyboardView == null) {
            return;
        }
        keyboardView.getKeyboard();
        // Key -200: the caps-email page in number fields, otherwise the qwerty_emoji page, which
        // cycleKeyboard pairs with symbols_eng.
        if (candidatesHidden) {
            keyboardView.setKeyboard(capsKeyboard);
        } else {
            keyboardView.setKeyboard(emojiKeyboard);
        }

    }

    /**
     * Enter handling. For Done, Next, Go, Search and Send the pending word is committed and that
     * action is sent to the editor; other fields get a newline, or an Enter key event when the
     * code is a word character. Both callers pass 10, which is not a word character, so the later
     * branches of each case run.
     */
    private void performEditorActionOrCommit(int primaryCode) {
        if (vibrateEnabled) {
            vibrate((char)primaryCode);
        }

        if (soundEnabled) {
            playClickSound((char)primaryCode);
        }

        InputConnection connection = getCurrentInputConnection();
        final int options = getCurrentInputEditorInfo().imeOptions;

        // Including IME_FLAG_NO_ENTER_ACTION in the mask means a field with that flag matches no
        // action case. For example Send (4) with the flag gives 0x40000004, which falls to default
        // and inserts a newline.
        switch (options&(EditorInfo.IME_MASK_ACTION|EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_DONE:
                if (composingEnabled) {
                    try {
                        if (isWordCharacter(primaryCode)) {
                            composingText.append((char) primaryCode);
                            finishComposing();
                            connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }else if (autoComplete) {
                            // With autoComplete, Done commits the first suggestion instead of the
                            // typed word.
                            commitCandidate(getCurrentInputConnection());
                            connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }else {
                            getCurrentInputConnection().commitText(composingText, 1);
                            connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }
                    }catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            case EditorInfo.IME_ACTION_NEXT:
                if (composingEnabled) {
                    if (isWordCharacter(primaryCode)) {
                        composingText.append((char) primaryCode);
                        finishComposing();
                        connection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    }else if (autoComplete) {
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    }else{
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    }
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                }
                break;
            case EditorInfo.IME_ACTION_GO:
                if (composingEnabled) {
                    if (isWordCharacter(primaryCode)) {
                        composingText.append((char) primaryCode);
                        finishComposing();
                        connection.performEditorAction(EditorInfo.IME_ACTION_GO);
                    }else if (autoComplete) {
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_GO);
                    }else{
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_GO);
                    }
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_GO);
                }
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                if (composingEnabled) {
                    if (isWordCharacter(primaryCode)) {
                        composingText.append((char) primaryCode);
                        finishComposing();
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }else if (autoComplete) {
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }else{
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                if (composingEnabled) {
                    if (isWordCharacter(primaryCode)) {
                        composingText.append((char) primaryCode);
                        finishComposing();
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }else if (autoComplete) {
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }else{
                        getCurrentInputConnection().commitText(composingText, 1);
                        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                }
                break;

            // Fields without a matching action: the pending word is committed and the Enter code
            // point, a newline, follows; without composing only the newline is committed.
            default:
                if (composingEnabled) {
                    try {
                        if (isWordCharacter(primaryCode)) {
                            composingText.append((char) primaryCode);
                            // An Enter press and release are sent here, before finishComposing.
                            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_ENTER));
                            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_ENTER));
                            finishComposing();
                        }else if (autoComplete) {
                            getCurrentInputConnection().commitText(composingText, 1);
                            commitCodePoint(primaryCode);
                        }else{
                            getCurrentInputConnection().commitText(composingText, 1);
                            commitCodePoint(primaryCode);
                        }
                    }catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
                }
        }
    }

    /**
     * The reverse of hideCandidates: the suggestion list takes the strip and the button panel is
     * hidden.
     */
    private void showSuggestionsView() {
        try {
            // Before the input view exists candidateList is null, and neither view changes
            // visibility.
            if (candidateList != null) {
                candidateList.setVisibility(View.VISIBLE);
                candidatePanel.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the word so far as the editor's composing region and fills the strip with dictionary
     * completions for it.
     */
    private void updateSuggestions() {
        suggestions = new ArrayList<>();
        // Update composing region, if applicable
        getCurrentInputConnection().setComposingText(composingText, 1);

        // The lookup uses the lower-cased word, so "Cat" and "cat" find the same completions;
        // matchCase then brings each one back to the typed word's case.
        String typed = composingText.toString().toLowerCase();
        suggestions = (List<String>) dictionary.complete(typed);
        int i = 0;
        // Match each suggestion's case to the typed text
        for (i = 0; i < suggestions.size(); ++i) {
            // set replaces each entry in the list that complete returned, one index at a time.
            suggestions.set(i, CaseMatcher.matchCase(composingText.toString(), suggestions.get(i)));
        }

        setSuggestions(suggestions, null, true, true);
    }


	/**
	 * Shows the strip with the alternatives, or with the bare composed word, when a word is
	 * pending, and hides it otherwise. In fullscreen, editor completions own the strip, so nothing
	 * changes.
	 */
	private void refreshSuggestions() {
	    try {
	        if (fullscreenEnabled) return;

	        if (composingText.length() > 0) {
	            setCandidatesViewShown(true);
	            suggestions = new ArrayList<>();
	            if (alternatives != null && alternatives.size() > 0) {
	                for (int i = 0; i < alternatives.size(); i++) {
	                    suggestions.add(alternatives.get(i));
	                }
	            } else {
	                suggestions.add(composingText.toString());
	            }
	            this.showSuggestions(suggestions, wordChoices, true, true);
	        } else {
	            setCandidatesViewShown(false);
	            this.showSuggestions(null, null, false, false);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Same lookup as updateSuggestions, but it only shows or hides the candidates view through
	 * showSuggestions and does not fill the strip's adapter.
	 */
	private void showComposingSuggestions() {

		InputConnection ic = getCurrentInputConnection();
		ic.setComposingText(composingText, 1);
		String phrase = composingText.toString().toLowerCase();
		suggestions = (List) dictionary.complete(phrase);
		for (int i = 0; i < suggestions.size(); i++) {
			suggestions.set(i,
					CaseMatcher.matchCase(composingText.toString(),
							suggestions.get(i)));
		}
		this.showSuggestions(suggestions, null, true, true);

	}
	/**
	 * Sizes the emoji popup to the laid-out keyboard root, shows it at the bottom and sets its
	 * emoji and backspace callbacks. The listeners are set again on each open, replacing the
	 * earlier ones.
	 */
	private void setupEmojiPanel() {
		emojiPanel.setSizeForSoftKeyboard();
		emojiPanel.setBackgroundDrawable(null);
		emojiPanel.setSize(inputRootLayout.getWidth(), inputRootLayout.getHeight());
		emojiPanel.showAtBottom();
		emojiPanel.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
			@Override
			public void onEmojiconClicked(Emojicon emoji) {
				if (emoji != null) {
					// VIBRATE EMOJI
					if (vibrateEnabled) {
						vibrate((char) 1);
					}
					// BEEP EMOJI
					if (soundEnabled) {
						playClickSound((char) 1);
					}

					// Without composing, composingText mirrors letters already committed; emptying
					// it keeps them from being inserted a second time ahead of the emoji.
					if (!composingEnabled) {
						composingText = new StringBuilder();
					}
					// With composing on, the pending word plus the emoji replaces the composing
					// region in one commit.
					getCurrentInputConnection().commitText(composingText + emoji.getEmoji(), 1);

				}

			};
		});
		emojiPanel.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

			@Override
			public void onEmojiconBackspaceClicked(View v) {
				try {
					String existingText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
					int length = existingText.length();

					// The emoji backspace repeats the delete key's rules: English shift follows
					// whether the field is empty, and a backspace is sent only when there is text
					// or the text cannot be read.
					if (inputLanguage == 1 && !capsLock) {
						try {
							if (length > 0) {
								keyboardView.setShifted(false);
							} else {
								keyboardView.setShifted(true);
							}
							}catch( NullPointerException npe){keyboardView.setShifted(true);}
							catch( Exception e){keyboardView.setShifted(true);}
						}

					if (!existingText.equals("")) {
						// A backspace is sent only when the field has text, or when its text could
						// not be read.
						handleBackspace(Keyboard.KEYCODE_DELETE);
					}
				}
				catch( NullPointerException npe){handleBackspace(Keyboard.KEYCODE_DELETE);}
				catch( Exception e){handleBackspace(Keyboard.KEYCODE_DELETE);}

			};
		});

		// Open and close events of the emoji popup need no action here.
		emojiPanel.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener(){

			@Override
			public void onKeyboardClose() {
			}

			@Override
			public void onKeyboardOpen(int height) {
			}

		});

	}

	/**
	 * Sets up the voice typing popup and its key listeners.
	 */
	private void setupVoicePopup() {
		// Sizes the popup under the menu row, shows it, wires its space, dot, comma, back and
		// start buttons, and starts listening at once.
		voicePopup.watchKeyboardHeight();
		voicePopup.setBackgroundDrawable(null);
		// The branches below size the popup by network, ad and shiftLock state, leaving room for
		// the ad frame only when it is shown in a non-listed app.
		if (!isNetworkAvailable()) {
			voicePopup.setDimensions(inputRootLayout.getWidth(),
					inputRootLayout.getHeight() - menuLayout.getHeight());
		} else {
			if (adShown) {
				if (ActionKeyboard.actionKeyActive) {
					if (!shiftLock) {
						// leave room for the ad container
						voicePopup
								.setDimensions(
										inputRootLayout.getWidth(),
										inputRootLayout.getHeight()
												- (adContainer.getHeight() + menuLayout
												.getHeight()));

					} else {
						voicePopup.setDimensions(inputRootLayout.getWidth(),
								inputRootLayout.getHeight()
										- menuLayout.getHeight());

					}
				}else{
					voicePopup.setDimensions(inputRootLayout.getWidth(),
							inputRootLayout.getHeight()
									- menuLayout.getHeight());
				}
			} else {
				// ad not shown

				voicePopup.setDimensions(inputRootLayout.getWidth(),
						inputRootLayout.getHeight() - menuLayout.getHeight());
			}
		}

		// Whatever the branches above chose, the popup is shown at the root's width and the root's
		// height minus the menu row.
		voicePopup
				.setDimensions(inputRootLayout.getWidth(),
						inputRootLayout.getHeight() - menuLayout.getHeight());
		voicePopup.show();



		// The popup's space, dot and comma buttons type through handleLetterKey, so they end the
		// word and may start a transliteration like the keys.
		voicePopup.setSpaceListener(new VoiceTypingPopup.SpaceListener() {
			@Override
			public void onSpaceClick(View view) {
				if (view != null) {

					handleLetterKey(32);

				}
			}
		});

		voicePopup.setDotListener(new VoiceTypingPopup.DotListener() {
			@Override
			public void onDotClick(View view) {
				if (view != null) {
					handleLetterKey(46);
				}
			}
		});

		voicePopup.setCommaListener(new VoiceTypingPopup.CommaListener() {
			@Override
			public void onCommaClick(View view) {
				if (view != null) {
					// Arabic input types the Arabic comma, code 1548 (U+060C), which is also in
					// the separator list; English input types 44.
					if(inputLanguage == 0){
					handleLetterKey(1548);}
					else{handleLetterKey(44);}
				}
			}
		});


		// The popup's back button repeats the delete key's rules, including the English shift
		// update and the catch blocks that still delete.
		voicePopup.setBackListener(new VoiceTypingPopup.BackListener() {
			@Override
			public void onBackClick(View view) {

					try {
						String existingText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();

						int length = existingText.length();

						if (inputLanguage == 1 && !capsLock) {


								try {
									if (length > 0) {
										keyboardView.setShifted(false);
									} else {
										keyboardView.setShifted(true);
									}
								}catch( NullPointerException npe){keyboardView.setShifted(true);}
								catch( Exception e){keyboardView.setShifted(true);}

						}

						if (!existingText.equals("")) {
							handleBackspace(Keyboard.KEYCODE_DELETE);
						}
					}   catch( NullPointerException npe){handleBackspace(Keyboard.KEYCODE_DELETE);}
						catch( Exception e){handleBackspace(Keyboard.KEYCODE_DELETE);}



			}
		});


		// Start restarts listening; a SecurityException from the recognizer is swallowed and the
		// popup stays open.
		voicePopup.setStartListener(new VoiceTypingPopup.StartListener() {
			@Override
			public void onStartClick(View view) {
				try {
					startVoiceInput();
				}
				catch( SecurityException se){
					}
			}
		});
		
		voicePopup.setPlaceholder(new VoiceTypingPopup.NoOpListener() {
		});

		// The height listener keeps the static voiceDismissed flag in step with the popup and
		// stops recognition when it hides.
		voicePopup.setHeightListener(new VoiceTypingPopup.HeightListener() {
			@Override
			public void onHidden() {
				// Closing stops the recognizer and its progress view. The static voiceDismissed flag
				// tells other code whether the popup is open.
				speechRecognizer.stopListening();
				speechProgress.stop();
				VoiceTypingPopup.voiceDismissed = true;
			}

			@Override
			public void onShown(int height) {
				VoiceTypingPopup.voiceDismissed = false;
			}
		});
		// Listening starts as soon as the popup is shown.
		startVoiceInput();

	}


	/**
	 * Reads prefKeyPreview, default true, from prefs, the default preferences, rather than from
	 * the argument.
	 */
	private void loadKeyPreview(SharedPreferences sharedPreferences) {
		keyPreviewEnabled = prefs.getBoolean("prefKeyPreview", true);
	}

	/**
	 * Deletes the entry at clickedPosition from candidateList2, the store and clipboardEntries,
	 * then a second later rebuilds the grid, scrolls to the row above and toggles the empty
	 * message. Static so the delete popup can call it through onDeleteConfirmed.
	 */
	public static void removeClipboardEntry(){

        // An empty store skips the removal but still refreshes the grid below.
        if(clipboardStore.size() > 0){
        // Remove from both main and display lists
        candidateList2.remove(clickedPosition);
        // The store item is read from clipboardEntries before that list loses it, so the same
        // position must be removed from the store and from both lists.
        clipboardStore.remove(clipboardEntries.get(clickedPosition));
        clipboardEntries.remove(clickedPosition);
        KeyboardFlags.deleteConfirmed = false;
        }

        // new Handler() uses the looper of the calling thread, so the refresh runs on that thread
        // one second later.
        new Handler().postDelayed(new Runnable(){


            @Override
            public void run() {
                candidateList3.setAdapter(new WordGridAdapter(appContext, clipboardEntries, true));
                // A position above 0 selects the row above the deleted one; for example deleting
                // row 3 selects row 2, while deleting row 0 leaves the scroll where the new
                // adapter starts.
                if(clickedPosition <= clipboardEntries.size()&& clickedPosition > 0)
                {
                    candidateList3.setSelection(clickedPosition-1);
                }

                // With no entries left the empty message replaces the list and its header.
                if(clipboardEntries.size() < 1){
                    noFileFoundText.setVisibility(View.VISIBLE);
                    candidateList3.setVisibility(View.GONE);
                    imagesLabel.setVisibility(View.GONE);

                }else{
                    noFileFoundText.setVisibility(View.GONE);
                    candidateList3.setVisibility(View.VISIBLE);
                    imagesLabel.setVisibility(View.VISIBLE);
                }
            }

        },1000);
	}

	/**
	 * Only shows or hides the candidates view, depending on whether completions has entries; the
	 * other arguments are printed and not used. The strip's words come from setSuggestions.
	 */
	public void showSuggestions(List<String> completions, String[][] wordChoices, boolean composingWord, boolean typedWordValid) {
		System.out.println("completions>> " + completions);
		System.out.println("wordChoices>> " + wordChoices);
		System.out.println("completions>> " + composingWord);
		System.out.println("typedWordValid>> " + typedWordValid);

		if (completions != null && completions.size() > 0)
			setCandidatesViewShown(true);
		else
			setCandidatesViewShown(false);
	}



	/**
	 * Commits candidate index. In fullscreen with a valid index the editor's CompletionInfo is
	 * committed; otherwise commitCandidate commits the suggestion at index followed by a space.
	 */
	public void pickCompletion(int index) {
		if(fullscreenEnabled) {

			// The completions array is bounds-checked here, and a committed completion ends the
			// pick. The later commitCandidate call gets index without that check.
			if (completions != null && index >= 0 && index < completions.length) {
				CompletionInfo ci = completions[index];
				System.out.println("ci ->->->> " + ci);
				getCurrentInputConnection().commitCompletion(ci);
				if (candidateKeyboard != null) {
					candidateKeyboard.clear();
				}
				updateShiftState(getCurrentInputEditorInfo());
				return;
			}
		}

		if (composingText.length() > 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);
		}
		else if (composingText.length() == 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);

		}

	}


	/**
	 * Emoji Keyboard
	 */

	private void switchToEmojiKeyboard(int primaryCode) {

		// Key -300: always shows emojiKeyboard2, the symbols_eng page, after feedback.
		if (vibrateEnabled) {
			// VIBRATE
			vibrate((char) primaryCode);
		}
		if (soundEnabled) {
			// BEEP
			playClickSound((char) primaryCode);
		}

		if (keyboardView == null) {
			return;
		}

		Keyboard current = keyboardView.getKeyboard();

		keyboardView.setKeyboard(emojiKeyboard2);

	}

	/**
	 * Main typing path for letters, digits, space, comma and dot, from onKey and the toolbar and
	 * voice buttons. It uppercases under shift, then either commits the code at once or grows
	 * composingText, ending the word on any non-word code. After a space in English with the
	 * network and translate switch on, the finished word goes to fetchTransliteration. Shift is
	 * updated at the end unless capsLock is set.
	 */
	private void handleLetterKey(int primaryCode) {
		// VIBRATE
		if (vibrateEnabled) {
			vibrate((char) primaryCode);
		}
		if (soundEnabled) {
			// BEEP
			playClickSound((char) primaryCode);
		}
		// Shift applies only while the input view is on screen.
		if (isInputViewShown()) {
			if (keyboardView.isShifted()) {
				// toUpperCase works on code points and leaves caseless letters, such as Arabic
				// ones, unchanged.
				primaryCode = Character.toUpperCase(primaryCode);
			}
		}

		if (composingEnabled) {

			try {
				// Number, date, phone and email fields never compose; each code is committed as it
				// is.
				if (candidatesHidden || capsLock) {
					commitCodePoint(primaryCode);
				} else {
					if (composingText.length() > 0) {
						if (!capsLock) {
							showSuggestionsView();
						} else {
							hideCandidates();
						}
					} else {
						hideCandidates();
					}
					// Word characters extend the word; for example c, a, t leave "cat" as the
					// composing region with its completions in the strip.
					if (isWordCharacter(primaryCode)) {
						composingText.append((char) primaryCode);
						try {
							updateSuggestions();
						} catch (NullPointerException npe) {
							npe.printStackTrace();
						}
					} else {

						// commitCandidate with index 0 commits the first suggestion, with a
						// trailing space only when commitSuffix is ADD_SPACE, or the typed word
						// when there are no suggestions; the separator follows it.
						if (autoComplete) {
							commitCandidate(getCurrentInputConnection(), 0);
							commitCodePoint(primaryCode);
						} else {
							// currentWord keeps the typed word before it is committed, for the
							// space handling below.
							currentWord = String.valueOf(composingText);
							getCurrentInputConnection().commitText(composingText, 1);
							commitCodePoint(primaryCode);
						}

						// Space (32) keeps currentWord, the word just typed, for the space
						// handling further down; any other non-word character ends the word and
						// empties both. The committed word leaves composingText either way.
						if ( !isWordCharacter(primaryCode) && primaryCode != 32) {

							composingText = new StringBuilder();
							currentWord = "";
						} else if (primaryCode == 32) {
							composingText = new StringBuilder();
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// Without composing every code is committed at once; composingText only records the
			// current word's letters, so currentWord is known when a space arrives.
			if (isWordCharacter(primaryCode)) {
				composingText.append((char) primaryCode);
			}
			// Any non-word code other than space ends the word and clears both the buffer and
			// currentWord.
			if (!isWordCharacter(primaryCode) && primaryCode != 32) {

				commitCodePoint(primaryCode);
				composingText = new StringBuilder();
				currentWord = "";
			}else{
			//enter and space handled
				commitCodePoint(primaryCode);
				currentWord = String.valueOf(composingText);
			}
		}

		//commit current word

			if (!isNumeric(currentWord) && !candidatesHidden && !capsLock) {
				// make sure its a space
				if (primaryCode == 32) {
					// Only English input is transliterated; digits-only words, number fields and
					// email fields never reach this point. With autoComplete on, currentWord is
					// the committed suggestion rather than the typed letters.
					if (inputLanguage == 1) {
					// IF SPELLER SUGGESTION ENABLED

						if (isNetworkAvailable()) {
							// The word is sent only when the translate switch is on; the request
							// runs in the background and replaces the word when the reply arrives.
							if (translateSwitch.isChecked()) {
								if (isNetworkAvailable()) {
									fetchTransliteration(String.valueOf(currentWord));
									currentWord = "";
								} else {
									//SPELL CHECKER
									if (!(String.valueOf(currentWord).toLowerCase().equals(""))
											&& !(String.valueOf(currentWord)
											.toLowerCase()
											.equals(null))) {

										// correctWord gives the replacement for the lower-cased
										// word; the word and its space are deleted, and the
										// replacement plus a space is set as composing text and
										// then finished.
										String trans = dictionaryHelper
												.correctWord(String.valueOf(currentWord)
														.toLowerCase());

										try{
										getCurrentInputConnection().deleteSurroundingText(
												currentWord.length() + 1, 0);} catch (NullPointerException npe) {
										}
										getCurrentInputConnection().setComposingText(trans + " "  , 1);
									} else {
										// don't autocorrect
										getCurrentInputConnection().deleteSurroundingText(currentWord.length(), 1);
									}

									getCurrentInputConnection().finishComposingText();
								}
							}
						}
						// After any English space the word and buffer are emptied, whether or not
						// a request went out.
						currentWord = "";
						composingText = new StringBuilder();
					}

				}

			}
		// Shift is left alone in email fields; elsewhere it is reconsidered after each key.
		if (!capsLock) {
			updateShiftState(getCurrentInputEditorInfo());
		}
	}


	/**
	 * Key -100: from the Arabic symbol pages or urdu_symbols it returns to the Arabic letters, or
	 * to the Arabic email page when capsLock is set; from anywhere else it opens the first Arabic
	 * symbol page, or the caps-email page in number fields.
	 */
	private void toggleKeyboardLayout(int primaryCode) {
		// VIBRATE
		if (vibrateEnabled) {
			vibrate((char) primaryCode);
		}
		if (soundEnabled) {
			// BEEP
			playClickSound((char) primaryCode);
		}

		if (keyboardView == null) {
			return;
		}

		Keyboard current = keyboardView.getKeyboard();

		Keyboard newKeyboard = null;
		if (current == altLayoutA || current == altLayoutB || current == qwertyKeyboard) {
			if (!capsLock) {
				newKeyboard = this.arabicKeyboard;
			} else {
				newKeyboard = this.arabicEmailKeyboard;
			}
		} else if (!this.candidatesHidden) {
			newKeyboard = this.altLayoutA;
		} else {

			newKeyboard = this.capsKeyboard;
		}
		// The first symbol page is reset to unshifted each time it is opened, so it never keeps a
		// shift state from an earlier visit.
		if (newKeyboard == this.altLayoutA) {
			// reset alt layout a to non shifted
			((ActionKeyboard) this.altLayoutA).setShifted(false);
		}
		keyboardView.setKeyboard(newKeyboard);

		if (altLayoutActive) {
			altLayoutActive = false;
		}
	}

	/**
	 * Shift key handler. The Arabic letters go to the compact page and the Arabic email page to
	 * email page 2, marking altLayoutActive; the defaultKeyboard instance goes to email page 2 or
	 * the compact page and clears it. Other layouts stay as they are.
	 */
	private void cycleAltLayout(int primaryCode) {
		// VIBRATE
		if (vibrateEnabled) {
			vibrate((char) primaryCode);
		}
		if (soundEnabled) {
			// BEEP
			playClickSound((char) primaryCode);
		}

		if (keyboardView == null) {
			return;
		}


		// Every test below compares this value, read before any switch, so only one branch changes
		// the layout even though the first if stands apart from the chain.
		Keyboard current = keyboardView.getKeyboard();

		// OPEN ARABIC COMPACT KEYBOARD
		if (current == arabicKeyboard) {
			keyboardView.setKeyboard(arabicCompactKeyboard);
			altLayoutActive = true;
		}
		// OPEN ARABIC2 COMPACT EMAIL KEYBOARD
		if (current == arabicEmailKeyboard) {
			keyboardView.setKeyboard(arabicEmail2Keyboard);
			altLayoutActive = true;
		}// OPEN EMOJI KEYBOARD
		else if (current == emojiKeyboard2) {
			keyboardView.setKeyboard(emojiKeyboard2);


		}
		// LEAVE DEFAULT KEYBOARD
		else if (current == this.defaultKeyboard) {
			if (capsLock) {
				keyboardView.setKeyboard(arabicEmail2Keyboard);
			} else {
				keyboardView.setKeyboard(this.arabicCompactKeyboard);
			}
			altLayoutActive = false;
		}
	}


	/**
	 * Fades the view out and then sets it GONE through fadeOutView.
	 */
	static void hideView(View v) {
		fadeOutView(v);
	}

	/**
	 * True only for a non-empty string made entirely of digits. Character.isDigit accepts digits
	 * of any script, so Arabic-Indic digits count too; null and empty give false.
	 */
	public static boolean isNumeric(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (char c : str.toCharArray()) {
			if (!Character.isDigit(c)) {
				return false;
			}
		}
		return true;
	}



	/**
	 * Commits the recognizer's first result with a trailing space, after any pending composing
	 * text. A result arriving within 500 ms of a commit is dropped by the recognitionCommitted
	 * guard.
	 */
	private void commitSpeechResult(Bundle results) {
		if (!recognitionCommitted) {
			ArrayList<String> text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			String result = text.get(0);
			// commit recognised text
			getCurrentInputConnection().commitText(composingText + result + " ", 1);
			recognitionCommitted = true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					recognitionCommitted = false;
				}
			}, 500);
		}
		// speaking is cleared even when a duplicate result was dropped.
		speaking = false;
	}


	/**
	 * Buzzes for 70 ms at the default strength. The char argument is not used, so every key gives
	 * the same buzz.
	 */
	private void vibrate(char i) {
		int vibratorDuration = 70;

		// VibrationEffect needs API 26; older devices use the plain duration call.
		if (Build.VERSION.SDK_INT >= 26) {
			vibrator.vibrate(VibrationEffect.createOneShot(vibratorDuration,
					VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			vibrator.vibrate(vibratorDuration);
		}
	}




	/**
	 * Refills both clipboard lists from the store and shows either the grid or the empty message.
	 * The panel is resized first, and a failure there is ignored.
	 */
	private void reloadClipboard() {
		try{
			updateInputLayout();
		}catch(Exception ie){}

		// Both lists are cleared before the refill, so entries are not doubled on repeated opens.
		clipboardEntries.clear();
		candidateList2.clear();
		candidateList2.addAll(clipboardStore.getItems());
		clipboardEntries.addAll(clipboardStore.getItems());

		if(clipboardEntries.size() < 1){
			noFileFoundText.setVisibility(View.VISIBLE);
			candidateList3.setVisibility(View.GONE);
			imagesLabel.setVisibility(View.GONE);

		}else{
			noFileFoundText.setVisibility(View.GONE);
			candidateList3.setVisibility(View.VISIBLE);
			imagesLabel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Commits the pending word, or its first suggestion, then asks the system to hide the keyboard
	 * and closes any key popups.
	 */
	private void closeKeyboard() {
		commitCandidate(getCurrentInputConnection());
		requestHideSelf(0);
		keyboardView.closing();
	}



	/**
	 * Sizes the clipboard panel to fill the keyboard area under the menu row, and also under the
	 * ad when the ad frame is shown with actionKeyActive in an app outside the list. For example a
	 * 900 px root, a 120 px menu row and a 150 px ad give 900 - (150 + 120) = 630 px.
	 */
	private void updateInputLayout() {

		ViewGroup.LayoutParams clpLayout = clipboardLayout.getLayoutParams();

		// Offline, the ad frame is hidden and the panel takes all the height below the menu row.
		if (!isNetworkAvailable()) {
			adContainer.setVisibility(View.GONE);
			clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
			clpLayout.width = inputRootLayout.getWidth();
		} else {
			// isShown is true only when the frame and all its parents are visible, so an ad hidden
			// by any parent counts as not shown.
			if (adContainer.isShown()) {

				if (ActionKeyboard.actionKeyActive) {

					if (!shiftLock) {
						// leave room for the ad container
						adContainer.setVisibility(View.VISIBLE);
						clpLayout.height = inputRootLayout.getHeight()
								- (adContainer.getHeight() + menuLayout.getHeight());
						clpLayout.width = inputRootLayout.getWidth();
					} else {
						clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
						clpLayout.width = inputRootLayout.getWidth();
					}
				} else {
					clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
					clpLayout.width = inputRootLayout.getWidth();
					adContainer.setVisibility(View.GONE);
				}


			} else {
				//hidden ads
				clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
				clpLayout.width = inputRootLayout.getWidth();
			}
		}
		// The changed params take effect only when set back on the view, which requests a new
		// layout.
		clipboardLayout.setLayoutParams(clpLayout);

	}


	/**
	 * Fades the first grid row in over two seconds, starting 10 ms later; with no rows the child
	 * is null and the fade is skipped through the caught exception.
	 */
	private void fadeInList() {

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// initialize and create the animation trigger
				Animation slide = null;
				slide = new AlphaAnimation(0.0f, 1.0f);
				slide.setInterpolator(new AccelerateInterpolator());
				slide.setDuration(2000);
				slide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationStart(Animation arg0) {
					}
				});
				try {

					candidateList3.getChildAt(0).startAnimation(slide);

				}catch(NullPointerException npe){

				}
			}
		}, 10);

	}



	/**
	 * Suggestion tap handler. In fullscreen with a valid index it commits the editor's completion
	 * and rebuilds the strip adapter over suggestions; otherwise commitCandidate commits the
	 * suggestion at index with a trailing space.
	 */
	public void selectCandidate(int index) {
		if(fullscreenEnabled) {

			if (completions != null && index >= 0 && index < completions.length) {
				CompletionInfo ci = completions[index];
				System.out.println("ci ->->->> " + ci);
				getCurrentInputConnection().commitCompletion(ci);
				// The old adapter's list is emptied before the new adapter is set on the strip.
				if (suggestionAdapter != null) {
					suggestionAdapter.clearItems();
				}

				String currentInput = String.valueOf(composingText);
				// Create the adapter with items and pass it to the RecyclerView
				suggestionAdapter = new SuggestionAdapter(suggestions, this, highlightDrawable, textColor);
				candidateList.setAdapter(suggestionAdapter);

				updateShiftState(getCurrentInputEditorInfo());
				return;
			}
		}

		if (composingText.length() > 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);
		}
		else if (composingText.length() == 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);

		}

	}

	/**
	 * The code is cast to one char and looked up in separators; for example 1548, the Arabic
	 * comma, gives true, and 97 (a) gives false.
	 */
	public boolean isSeparatorCode(int code) {
		return separators.contains(String.valueOf((char) code));
	}

	/**
	 * Types the fixed suffix through onText, which first commits the pending word.
	 */
	private void insertDomainSuffix(int code) {
		onText(".co.us");
	}

	/**
	 * Used by the right swipe in fullscreen mode.
	 */
	public void selectFirstCandidate() {
		selectCandidate(0);
	}


	/**
	 * Empties the store, its preference editor, both lists and the grid, then shows the empty
	 * message. Static so the delete popup can call it through onDeleteConfirmed.
	 */
	public static void clearClipboard(){
		clipboardStore.clear();

		clipEditor.clear();
		clipboardEntries.clear();
		candidateList2
				.clear();
		imagesLabel.setVisibility(View.GONE);
		// clipMode and KeyboardFlags.clipboardCleared record that the clipboard was just cleared.
		clipMode = 1;
		candidateList3.setAdapter(new WordGridAdapter(appContext, clipboardEntries, true));
		KeyboardFlags.clipboardCleared = true;
		noFileFoundText.setVisibility(View.VISIBLE);
		candidateList3.setVisibility(View.GONE);
	}

	/**
	 * Sets input as the editor's composing region without touching composingText; null is ignored.
	 */
	public void setComposing(String input) {
		if (input != null) {
			getCurrentInputConnection().setComposingText(input, 1);
		}
	}


	/**
	 * Binds a loaded native ad to the view: registers each asset view with the ad view, fills the
	 * ones the ad provides, hides the others, and colours the text and button for the theme.
	 * setNativeAd runs last, after every asset view is registered and filled.
	 */
	private void populateAdView(UnifiedNativeAd nativeAd,
								UnifiedNativeAdView adView) {

		final RelativeLayout bgLayout = adView.findViewById(R.id.bg_layout);


		// The asset views must be registered before setNativeAd, so the ad view knows which child
		// shows each asset.
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

		//  Possible assets:

		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));

		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


		// Each optional asset is hidden when the ad has no value for it and shown with its value
		// otherwise.
		if (nativeAd.getBody() == null) {
			adView.getBodyView().setVisibility(View.GONE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}



		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.GONE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if (nativeAd.getIcon() == null)
			adView.getIconView().setVisibility(View.GONE);
		else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}


		// INVISIBLE rather than GONE, so the price view keeps its space in the layout when
		// getPrice() has no value for it.
		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		// A missing rating hides its view; a present one leaves the view as the layout has it.
		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.GONE);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.GONE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Match the ad's text and button colors to the current keyboard theme
		switch (themeIndex) {
			case 0:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c1));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c1));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c1));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn1));

				break;
			case 1:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c2));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c2));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c2));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn2));
				break;
			case 2:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c3));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c3));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c3));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn3));

				break;
			case 3:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c4));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c4));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c4));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn4));
				break;
			case 4:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c5));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c5));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c5));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn5));
				break;
			case 5:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c6));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c6));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c6));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn6));
				break;
			case 6:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c7));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c7));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c7));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn7));
				break;
			case 7:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c8));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c8));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c8));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn8));
				break;
			case 8:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c9));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c9));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c9));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn9));
				break;
			case 9:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c10));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c10));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c10));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_10));
				break;
			case 10:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn11));

				break;
			case 11:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_12));
				break;
			case 12:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_13));
				break;
			case 13:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_14));
				break;
			case 14:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_15));
				break;
			case 15:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_16));
				break;
			default:
				break;

		}


		// setNativeAd links the filled view to this ad.
		adView.setNativeAd(nativeAd);

		// Video ads only forward the end event to the default callback.
		VideoController vc = nativeAd.getVideoController();

		if (vc.hasVideoContent()) {
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void onVideoEnd() {
					super.onVideoEnd();
				}
			});
		}

	}

	/**
	 * Reads prefPrediction, default true, into composingEnabled and hides the strip when
	 * prediction is off.
	 */
	private void applyPredictionSetting(SharedPreferences sharedPreferences) {
		composingEnabled = prefs.getBoolean("prefPrediction", true);
		if (!composingEnabled) {
			hideCandidates();
		}
	}

	/**
	 * Fades a view to transparent over one second and sets it GONE when the animation ends; a null
	 * view ends in the caught exception and nothing happens.
	 */
	private static void fadeOutView(final View view) {

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(1000);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {


			}

			@Override
			public void onAnimationEnd(Animation animation) {

				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		try {

			view.startAnimation(fadeOut);
		} catch (NullPointerException ignored) {
		}


	}


	/**
	 * Opens the delete confirmation over the keyboard root. dialogShowing lets Back and
	 * onStartInputView close it; the keys are hidden and the clipboard panel is shown behind it.
	 */
	private void showPopup() {
		dialogShowing = true;

		// The popup is sized to the root, which is already laid out because the panel's buttons
		// are on screen.
		alertDialog.watchKeyboardHeight();

		alertDialog.setBackgroundDrawable(null);

		alertDialog.setDimensions(inputRootLayout.getWidth(), inputRootLayout.getHeight());

		alertDialog.showAtBottom();
		keyboardView.setVisibility(View.GONE);
		clipboardLayout.setVisibility(View.VISIBLE);
	}

	// Switches the current layout to its paired (shifted / alternate) layout
	private void cycleKeyboard(int primaryCode) {
		// Mode-change key. Two chains test the layout read at the start: the first covers the
		// English letters, their compact page and the qwerty_emoji page, the second the other
		// pages. For example in an empty English field the letters are auto-shifted, so the first
		// press only unshifts them and the second opens englishCompactKeyboard, or altMainKeyboard
		// with secondaryLayout.
		if (vibrateEnabled) vibrate((char) primaryCode);

		if (soundEnabled) playClickSound((char) primaryCode);

		if (keyboardView == null) return;

		ActionKeyboard keyboard = keyboardView.getKeyboard();

		// An automatic shift is turned off first; only an unshifted English page moves on to its
		// partner.
		if (keyboard == arabicKeyboard2) {

			if (autoShifted) {
				keyboardView.setKeyboard(arabicKeyboard2);
				keyboardView.setShifted(false);
				capsLocked = false;
				autoShifted = false;
			} else {
				if (secondaryLayout)
					keyboardView.setKeyboard(altMainKeyboard);
				else
					keyboardView.setKeyboard(englishCompactKeyboard);
				capsLocked = false;
			}
		} else if (keyboard == englishCompactKeyboard) {
			keyboardView.setKeyboard(arabicKeyboard2);
			capsLocked = false;

		} else if (keyboard == emojiKeyboard) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(emojiKeyboard2);
			}
		}


		// This second chain is a separate if, but it tests the same starting layout, so a page
		// switched to above is not switched again here.
		if (keyboard == arabicNumbersShiftKeyboard) {
			if (autoShifted) {

				keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
				keyboardView.setShifted(false);
				capsLocked = false;
				autoShifted = false;
			} else {

				keyboardView.setKeyboard(altMainKeyboard);
				capsLocked = false;
			}
		} else if (keyboard == altMainKeyboard) {
			keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
			capsLocked = false;
		} else if (keyboard == shiftedNumberKeyboard) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(shiftedEmojiKeyboard);
			}
		} else if (keyboard == emojiKeyboard2) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(emojiKeyboard);
			}
		} else if (keyboard == altLayoutA) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(altLayoutB);
			}
		} else if (keyboard == altLayoutB) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(altLayoutA);
			}
		} else if (keyboard == arabicKeyboard) {
			keyboardView.setKeyboard(arabicCompactKeyboard);
			altLayoutActive = true;
		} else if (keyboard == arabicCompactKeyboard) {
			keyboardView.setKeyboard(arabicKeyboard);
			altLayoutActive = false;
		} else if (keyboard == arabicEmailKeyboard) {
			keyboardView.setKeyboard(arabicEmail2Keyboard);
		} else if (keyboard == arabicEmail2Keyboard) {
			keyboardView.setKeyboard(arabicEmailKeyboard);
		}
	}

	/**
	 * Outside number fields it shows the English letters, or the keypad when secondaryLayout is
	 * set. Feedback plays only for the -12 key; onKey also calls it for codes 65 to 90 without
	 * feedback.
	 */
	private void handleEnterKey(int primaryCode) {
		if (!candidatesHidden) {
			if (primaryCode == -12) {
				if (vibrateEnabled) {
					vibrate((char) primaryCode);
				}

				if (soundEnabled) {
					playClickSound((char) primaryCode);
				}
			}
			if (!secondaryLayout) {
				keyboardView.setKeyboard(arabicKeyboard2);
				altLayoutActive = false;
			} else {
				keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
				altLayoutActive = false;
			}
		}
	}


	/**
	 * Saves the language under INPUT_LANGUAGE, which onCreate and onStartInputView read back.
	 */
	public void saveInputLanguage(int inputLanguage) {

		prefEditor = prefs.edit();
		prefEditor.putInt("INPUT_LANGUAGE", inputLanguage);
		// commit writes synchronously, so the value is stored before the next onStartInputView
		// reads it.
		prefEditor.commit();

	}

	/**
	 * "prefTranslate" defaults to false, so the inactive icon shows until the preference is set.
	 * transliterateIcon must already be inflated.
	 */
	private void updateTransliterateIcon(SharedPreferences sharedPreferences) {
		if (sharedPreferences.getBoolean("prefTranslate", false))

			transliterateIcon.setImageResource(R.mipmap.transliterate_active);
		else
			transliterateIcon.setImageResource(R.mipmap.transliterate_inactive);

	}

	/**
	 * Keys -402 and -301 show defaultKeyboard, the second symbols_arabic2 instance.
	 */
	private void restoreKeyboard() {
		if (keyboardView == null) return;

		keyboardView.getKeyboard();

		keyboardView.setKeyboard(defaultKeyboard);
	}

	/**
	 * Key -11: shows the English caps-email page, or altCapsKeyboard with secondaryLayout, and
	 * sets capsLocked, so onKey then skips the switch for codes 65 to 90.
	 */
	private void switchToAltKeyboard2(int primaryCode) {
		if (vibrateEnabled) vibrate((char) primaryCode);
		if (soundEnabled) playClickSound((char) primaryCode);

		if (!secondaryLayout) {
			keyboardView.setKeyboard(capsKeyboard);
			capsLocked = true;
		} else {
			keyboardView.setKeyboard(altCapsKeyboard);
			capsLocked = true;
		}
	}

	/**
	 * vibrateEnabled holds "prefVibrate", which defaults to false, and gates vibrate. soundEnabled
	 * holds "prefSound", which defaults to true, and gates playClickSound.
	 */
	private void loadVibrateSoundPrefs(SharedPreferences sharedPreferences) {
		vibrateEnabled = sharedPreferences.getBoolean("prefVibrate", false);
		soundEnabled = prefs.getBoolean("prefSound", true);
	}

    /**
     * Reads prefAutoComplate, default false, into autoComplete from prefs rather than from the
     * argument.
     */
    private void loadPreferences(SharedPreferences sharedPreferences) {
        autoComplete = prefs.getBoolean("prefAutoComplate", false);

    }

    /**
     * Opens Settings_Act in a new task, which a service needs, with the extra named by the mainAct
     * string set to false.
     */
    private void openSettings() {
        Intent i = new Intent(this, Settings_Act.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Resources res = getResources();
        i.putExtra(res.getString(R.string
                .mainAct), false);

        startActivity(i);
    }

    /**
     * Turns a hardware key into a character and passes it to onKey. metaState carries shift and
     * alt across presses, so for example shift pressed before a gives A. It returns false only
     * when the key has no character or there is no connection; exceptions are swallowed and still
     * count as handled.
     */
    private boolean handleKeyChar(int keyCode, KeyEvent event) {

        try {
            // handleKeyDown updates the meta state with this press; adjustMetaAfterKeypress then
            // releases one-shot modifiers once the character is read.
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
            // With a pending word the strip is shown (or hidden in email fields), and a dead
            // accent can combine with the last composed char.
            if (composingText.length() > 0) {

                if (capsLock) {
                    hideCandidates();
                } else {
                    showSuggestionsView();
                    // The last composed char is tried as a dead accent. getDeadChar returns 0 when
                    // the pair does not combine and the accent itself when c repeats it or is a
                    // space; only a real combination removes the accent and is sent in its place.
                    char accent = composingText.charAt(composingText.length() - 1);
                    int composed = KeyEvent.getDeadChar(accent, c);
                    if (composed != 0 && composed != accent) {
                        composingText.setLength(composingText.length() - 1);
                        c = composed;
                    }
                }
            } else {
                hideCandidates();
            }
            // The character takes the same path as an on-screen key from here.
            onKey(c, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True tells the system the key was consumed, even when an exception was caught.
        return true;
    }

    /**
     * Commits with index 0, the first suggestion, or the typed word when there are none.
     */
    private void commitCandidate(InputConnection ic) {
        commitCandidate(ic, 0);
    }

    /**
     * Commits the pending word: the suggestion at i when the list has one there, otherwise the
     * typed text. With capsLock set nothing is committed and only the strip is hidden.
     * composingText itself is not emptied here.
     */
    private void commitCandidate(InputConnection ic, int i) {

        if (composingText.length() > 0) {
            if (capsLock) {
                hideCandidates();
            } else {
                currentWord = String.valueOf(composingText);
                showSuggestionsView();

                // For example i = 2 with two suggestions fails size() > i, so the typed text is
                // committed instead.
                if (suggestions != null && suggestions.size() > i) {

                    currentWord = suggestions.get(i);

                    // ADD_SPACE is set only by a suggestion tap; it adds a space after the chosen
                    // word and is cleared after one use.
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
     * Automatic shift for the English letter page only, when inputLanguage is 1 and
     * arabicKeyboard2 is shown. If the editor reports caps mode at the cursor, shift turns on once
     * and autoShifted records it. Otherwise the field text decides: any text clears shift, and an
     * empty field turns it on when it was not auto-shifted and off when it was.
     */
    private void updateShiftState(EditorInfo attrib) {
        if (inputLanguage == 1) {
            if (attrib != null) {
                if (keyboardView != null && arabicKeyboard2 == keyboardView.getKeyboard()) {
                    EditorInfo ei = getCurrentInputEditorInfo();
                    // Caps mode the editor reports at the cursor.
                    int caps = 0;
                    // TYPE_NULL fields report no caps mode, so caps stays 0 and the field text
                    // decides.
                    if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                        try {

                            InputConnection ic = getCurrentInputConnection();
                            caps = ic.getCursorCapsMode(attrib.inputType);
                        } catch (NullPointerException e) {

                            e.printStackTrace();
                        }
                    }

                    capsLocked = capsEnabled ? true : caps != 0;
                    if (capsLocked) {

                        // When autoShifted is already true, shift is left as it is.
                        if (!autoShifted && !capsLock) {
                            keyboardView.setShifted(true);
                            autoShifted = capsLocked;
                        }
                    } else {
                        // Failures reading the field fall to the catch blocks, which apply the
                        // same empty-field rule.
                        try {

                            if (!capsLock) {
                                InputConnection ic = getCurrentInputConnection();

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
     * Used for variation 160 fields in onStartInput. It reads caps mode like updateShiftState, but
     * sets shift to shiftoverride directly, false from that caller, and forces capsLocked off only
     * when the whole inputType equals 0xa0.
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

                capsLocked = capsEnabled || caps != 0;

                if (attrib.inputType == 0xa0) {
                    capsLocked = false;
                }

                // In email fields the shift state is left alone.
                if (!capsLock) {
                    keyboardView.setShifted(shiftoverride);
                }
            }
        }
    }

    /**
     * Sends the typed English word to the transliteration service and, when the reply arrives,
     * replaces the word in the field with the first result plus a space and records the pair with
     * dictionaryHelper. The reply is read as nested JSON arrays at [1][0][1][0]. Volley runs the
     * callback later on the main thread, after more typing may have happened.
     */
    public void fetchTransliteration(String q) {

        Log.d("Inputttt", q.toString());

        // The shared queue from NetworkSingleton runs the request off the main thread.
        RequestQueue requestQueue = NetworkSingleton.getInstance(getApplicationContext()).getRequestQueue();
        // The address is a setting, so that runs and tests can point it at a local server.
        String url = prefs.getString("transliteration_url", "https://www.google.com/inputtools/request?ime=transliteration_en_ar&text=");
        try {
            // URLEncoder turns spaces into + and other unsafe characters into %XX bytes of their
            // UTF-8 form before the word is appended.
            url += URLEncoder.encode(q, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The request below uses method 1, which is POST in Volley's Request.Method, with the word
        // carried in the query of the address.
        Log.d("Requeste URL", url);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                1, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // An empty reply changes nothing in the field.
                        if (!response.equals("")) {
                            Log.d("RRRRRRRRR", response);
                            try {
                                // The reply must nest so that element 1, then 0, then 1 are
                                // arrays; the first string of the last one is the replacement, and
                                // any other shape ends in the JSONException catch.
                                JSONArray jsonArray = new JSONArray(response);
                                jsonArray = jsonArray.getJSONArray(1);
                                jsonArray = jsonArray.getJSONArray(0);
                                jsonArray = jsonArray.getJSONArray(1);
                                // The buffer is emptied, so the pending word does not go into
                                // later commits after the replacement.
                                composingText = new StringBuilder();

                                Log.d("aaaaaaaaa", "" + jsonArray.getString(0));
                                InputConnection ic = getCurrentInputConnection();
                                ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(),
                                        0);
                                String fieldText = et.text.toString();
                                // split treats q as a regular expression; parts[0] is the field
                                // text before the first occurrence of the word. A field holding
                                // only the word splits into an empty array, and the
                                // ArrayIndexOutOfBoundsException catch ends the update.
                                String[] parts = fieldText.split(q);
                                String beforecursor = parts[0];

                                // The addSpace branch handles text before the word by deleting and
                                // resetting, and a field starting with the word by committing
                                // before it.
                                if (addSpace) {
                                    if (beforecursor != null && !beforecursor.isEmpty() || beforecursor.length() > 0) {
                                        // Deletes the word and the space typed after it,
                                        // q.length() + 1 characters before the cursor; for example
                                        // q = "salam" removes 6 characters, and the result plus a
                                        // space is set and finished.
                                        getCurrentInputConnection().deleteSurroundingText(q.length() + 1, 0);
                                        getCurrentInputConnection().setComposingText(jsonArray.getString(0) + " ", 1);
                                        getCurrentInputConnection().finishComposingText();

                                    } else {
                                        InputConnection inputConnection = getCurrentInputConnection();
                                        StringBuilder result = new StringBuilder();
                                        result.append(jsonArray.getString(0));
                                        result.append(" ");
                                        // Cursor position 0 leaves the cursor before the inserted
                                        // result, so the delete that follows removes the typed
                                        // word and space just before it; setSelection then moves
                                        // the cursor after the result, which now starts the field.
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
                                        inputConnection.setSelection(result.length(), result.length());
                                    }

                                } else {
                                    // Outside the addSpace case the word and its space are always
                                    // deleted and the result plus a space is set and finished as
                                    // composing text.
                                    getCurrentInputConnection().deleteSurroundingText(q.length() + 1, 0);
                                    getCurrentInputConnection().setComposingText(jsonArray.getString(0) + " ", 1);
                                    getCurrentInputConnection().finishComposingText();
                                }

                                // The lower-cased word is stored with its result, so correctWord
                                // can find it later.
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the typed word stays in the field.
                Log.d("Volley", "onErrorResponse: " + error);
            }
        });


        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }


    /**
     * Shows the given words in the suggestion strip, or hides it when there are none.
     */
    public void setSuggestions(List<String> completions, String[][] wordChoices, boolean typedWordValid, boolean hasMinimalSuggestion) {
        // The arguments are printed for debugging; only completions decides what is shown.
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + typedWordValid);
        System.out.println("typedWordValid>> " + hasMinimalSuggestion);
        if (completions == null || completions.size() <= 0) {
            try {
                hideCandidates();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        // In email fields the strip stays hidden whatever the list holds.
        if (capsLock) {
            hideCandidates();
            return;
        }
        showSuggestionsView();
        // The old adapter's list is emptied before it is replaced.
        if (suggestionAdapter != null)
            suggestionAdapter.clearItems();

        String.valueOf(composingText);

        // A new adapter for every call, drawn with the current theme's drawable and colour.
        suggestionAdapter = new SuggestionAdapter(completions, this, highlightDrawable, textColor);
        try {
            candidateList.setAdapter(suggestionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when settings or the theme screen opens while TypingActivity.inputActive is set; the
     * body is empty.
     */
    public void onComposingDone() {

    }


    /**
     * Plays the system key click at half volume; the char argument is not used.
     */
    private void playClickSound(char code) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * Same test as isSeparatorCode; onKey uses it to send separators through handleLetterKey.
     */
    public boolean isSeparator(int code) {
        return separators.contains(String.valueOf((char) code));
    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    /**
     * Letters and digits of any script, and the apostrophe, are part of a word. Any other code
     * ends the word being composed.
     */
    private boolean isWordCharacter(int code) {
        return Character.isLetterOrDigit(code) || code == '\'';
    }

    /**
     * True for codes from 32 up that are not word characters: space, punctuation, symbols and
     * emoji. Enter (10), the negative command codes and the letters, A to Z included, are false, so
     * onKey sends them to their own branches.
     */
    private boolean isPrintableKey(int code) {
        return code >= 32 && !isWordCharacter(code);
    }

    /**
     * Sends a down and an up event of the given KeyEvent key code to the editor.
     */
    private void sendKeyEvent(int keyCode) {
        sendDownUpKeyEvents(keyCode);
    }

    /**
     * Commits the composed text as typed and empties the buffer.
     */
    private void finishComposing() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && composingText.length() > 0) {
            ic.commitText(composingText, 1);
        }
        // The buffer is emptied even without a connection, so the word is dropped rather than
        // kept.
        composingText = new StringBuilder();
    }

    /**
     * Commits the text of the system clipboard after any composing text.
     */
    private void pasteFromClipboard(int primaryCode) {
        String text = primaryClipText();
        if (text != null) {
            // With composing on, the pending word plus the clip replaces the composing region in
            // one commit.
            getCurrentInputConnection().commitText(composingText + text, 1);
        }
    }

    /**
     * The text of the system clipboard's primary clip, or null when it holds no text.
     */
    private String primaryClipText() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    private void pasteText(int primaryCode) {
        // These keys ask the editor to run its own context menu action, so the editor decides what
        // is cut, copied, pasted, selected, undone or redone.
        getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
    }

    private void cutText(int primaryCode) {
        getCurrentInputConnection().performContextMenuAction(android.R.id.cut);
    }

    private void copyText(int primaryCode) {
        getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
    }

    private void selectAllText(int primaryCode) {
        getCurrentInputConnection().performContextMenuAction(android.R.id.selectAll);
    }

    private void undoText(int primaryCode) {
        getCurrentInputConnection().performContextMenuAction(android.R.id.undo);
    }

    private void redoText(int primaryCode) {
        getCurrentInputConnection().performContextMenuAction(android.R.id.redo);
    }

    /**
     * Opens the clipboard panel with the copied entries, unless it is open already.
     */
    private void showCopiedClipboard(int primaryCode) {
        // A panel that is already visible stays open, so this key never closes it.
        if (clipboardLayout.getVisibility() != View.VISIBLE) {
            toggleOverlay();
        }
    }

    /**
     * The saved entries are the copied ones the clipboard store keeps, so this opens the same panel.
     */
    private void showSavedClipboard(int primaryCode) {
        showCopiedClipboard(primaryCode);
    }

    /**
     * Opens or closes the clipboard panel, as the clipboard button does.
     */
    private void toggleOverlay() {
        clipboardButton.performClick();
    }

    /**
     * Starts listening in the current language, Arabic for language 0 and English otherwise. The
     * results reach SpeechListener.
     */
    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model, for dictation rather than short commands.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (inputLanguage == 0) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");
        } else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        }
        // Results arrive in SpeechListener, which commits them through commitSpeechResult.
        speechRecognizer.startListening(intent);
    }

    /**
     * Delete in DeleteAlertPopup. The clipboard header opens the popup with clickedPosition -1 to
     * clear every entry; a row's delete button opens it with the row's position to remove that one.
     */
    public static void onDeleteConfirmed() {
        // The -1 set by the clearAllButton handler means clear everything; any other value is a
        // row position.
        if (clickedPosition == -1) {
            clearClipboard();
        } else {
            removeClipboardEntry();
        }
    }

    /**
     * Receives recognizer callbacks: shows the listening message and sets speaking when speech
     * begins, clears speaking at its end, commits results through commitSpeechResult, and on any
     * error stops the progress view and closes the popup.
     */
    protected class SpeechListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            // The message language follows inputLanguage: the listn_fa text for Arabic, listn
            // otherwise.
            if (inputLanguage == 0) {
                voicePopup.setMessage(false, getResources().getString(R.string.listn_fa));
            } else {
                voicePopup.setMessage(false, getResources().getString(R.string.listn));
            }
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
            // On any error code, listening feedback stops and the popup closes, without a toast.
            speechProgress.stop();
            voicePopup.dismiss();
        }

        @Override
        public void onResults(Bundle results) {
            commitSpeechResult(results);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

    }
    /**
     * List adapter for the clipboard panel rows. Each row shows an entry's text in the theme
     * colour and a delete button that records the row position and opens the confirmation popup
     * through runningService. count is fixed when the adapter is built, so every change to the
     * list is followed by a new adapter.
     */
    public static class WordGridAdapter extends BaseAdapter {
        /**
         * Copied from the list size once, in the constructor; later changes to the list do not
         * change it.
         */
        final int count;
        ArrayList<ClipboardItem> items = new ArrayList<ClipboardItem>();
        boolean compact;
        private Context context;



        public WordGridAdapter(Context context, ArrayList<ClipboardItem> items, boolean compact) {
            this.context = context;
            count = items.size();
            // The list is kept by reference, so an adapter built here over clipboardEntries shows
            // that shared list.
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
            // A recycled view reuses its tagged holder; otherwise a row is inflated.
            if (null != convertView) {
                holder = (GridViewHolder) convertView.getTag();
            } else {
                holder = new GridViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_grid, parent, false);
                holder.word = (TextView) convertView.findViewById(R.id.words);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            }
            try {
                holder.word.setText(items.get(position).getText());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            // Themes above 10 only tint the delete button; the word keeps the colour its layout
            // gives it.
            switch (themeIndex) {
                case 0:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c1));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c1));
                    break;
                case 1:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c2));

                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c2));
                    break;
                case 2:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c3));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c3));
                    break;
                case 3:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c4));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c4));
                    break;
                case 4:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c5));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c5));
                    break;
                case 5:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c6));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c6));
                    break;
                case 6:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c7));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c7));
                    break;
                case 7:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c8));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c8));
                    break;
                case 8:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c9));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c9));
                    break;
                case 9:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.text_c10));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.text_c10));
                    break;
                case 10:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.White));
                    holder.word.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                default:
                    holder.deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.bg_color1));
                    break;
            }

            try {
                // The row's item rides on the delete button as its tag.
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
                    // position is the row's index at bind time; each bind sets a new listener, so
                    // a recycled row deletes its current entry.
                    clickedPosition = position;
                    try {
                        // The popup opens first; the reload then refills clipboardEntries from the
                        // store, so removeClipboardEntry later indexes the fresh list.
                        runningService.showPopup();

                        runningService.reloadClipboard();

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
     * RecyclerView adapter for the suggestion strip. Each word is drawn in the theme's text
     * colour, and a tap passes the row's position to selectCandidate. It is an inner class, so the
     * row click can call the service.
     */
    public class SuggestionAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {



        private List<String> items;
        private int textColor;

        public SuggestionAdapter(List<String> items, Context context, Drawable highlightDrawable,
                                 int textColor) {
            // The list is kept by reference, so clearItems empties the same list that was passed
            // in.
            this.items = items;
            this.textColor = textColor;
        }

        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_country, parent, false);
            return new WordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
                                     int position) {
            // Only WordViewHolder rows are bound, which are the only kind onCreateViewHolder
            // makes.
            if(holder instanceof WordViewHolder) {
                WordViewHolder wordViewHolder= (WordViewHolder)holder;
                wordViewHolder.label.setTextColor(textColor);
                wordViewHolder.label.setText(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Empties the list and tells the strip to redraw with no rows.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Holds one suggestion word; the words TextView is the tap target.
         */
        public class WordViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{

            private TextView label;

            public WordViewHolder(View itemView) {
                super(itemView);
                label = (TextView)itemView.findViewById(R.id.words);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // suggestionPicked is set before selectCandidate runs, so that code already
                        // sees a user pick.
                        suggestionPicked = true;
                        SoftKeyboard_fa.this.selectCandidate(getAdapterPosition());
                    }
                });


            }
        }
    }

}
