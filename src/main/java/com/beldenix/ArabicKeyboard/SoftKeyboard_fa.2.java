package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.New_Acts.AppFlags;
import com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup;
import com.beldenix.ArabicKeyboard.New_Acts.Permisson;
import com.beldenix.ArabicKeyboard.New_Acts.ThemeActivty_new;
import com.beldenix.ArabicKeyboard.New_Acts.TypingActivity;
import com.beldenix.ArabicKeyboard.keyboardmodel.ClipboardItem;
import com.beldenix.ArabicKeyboard.keyboardmodel.ClipboardStore;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import github.ankushsachdeva.emojicon.i;
import java.util.ArrayList;
import java.util.List;

/**
 * Input method service for this keyboard. It receives key events from the keyboard view and is
 * registered for shared-preference changes.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener   {
    public static List<ClipboardItem> clipItems;
    static int keyboardState;
    static ClipboardStore clipboardStore;
    public static TextView imagesLabel;
    public static TextView noFileFoundText;
    public static ListView candidateList3;
    /**
     * Static, so it is shared by every instance of the service. The clipboard list adapter reads
     * the entries from here.
     */
    public static ArrayList<ClipboardItem> clipboardEntries = new ArrayList<>();
    /**
     * Static, and rewritten from preferences on every onCreateInputView call.
     */
    public static int themeIndex = 0;
    i emojiPanel;
    private SharedPreferences prefs;
    boolean arabicFallback;
    private boolean autoComposing;
    private boolean autoCorrect;
    FrameLayout adContainer;
    private SharedPreferences.Editor prefEditor;
    TypingActivity typingActivity;
    public LinearLayout inputRootLayout;
    UnifiedNativeAdView nativeAdView;
    public LinearLayout translateButton;
    RelativeLayout menuLayout;
    private ImageView switchLanguageButton;
    RelativeLayout candidatePanel;
    RecyclerView candidateList;
    List<String> suggestions;
    Context appContext;
    private ClipAdapter clipAdapter;
    VoiceTypingPopup voicePopup;
    RecognitionProgressView speechProgress;
    DeleteAlertPopup deleteAlert;
    boolean speechReady;
    private SpeechRecognizer speechRecognizer2;
    String currentPackageName;
    public LatinKeyboardView_fa keyboardView;
    private CandidateView candidateKeyboard;
    private CompletionInfo[] completions;
    LinearLayout adLayout;
    SwitchCompat autoCapSwitch;
    RelativeLayout clipboardLayout;
    TextView headerText;
    private AdsConfig adsConfig;
    TextView commaButton;
    TextView hintText;
    private ImageView emoticonButton;
    private ImageView backspaceIcon;
    private ImageView micButton;
    private ImageView globeImage;
    private ImageView emojiImage;
    private ImageView backButton;
    private ImageView spaceButton;
    private ImageView emojiIcon;
    private ImageView downButton;
    private ImageView settingsIcon;
    TextView labelText;
    /**
     * Boxed, so it is unboxed when tested. It must be set before the language-switch button is
     * tapped.
     */
    Boolean capsLock;
    /**
     * Despite its name, this is true only while the clipboard panel replaces the keyboard. Every
     * handler that hides clipboardLayout also sets it back to false.
     */
    Boolean candidatesVisible;
    private StringBuilder composingText;
    /**
     * 0 picks the Arabic voice popup. 1 makes the language button switch to letters. Any other
     * value behaves like 0.
     */
    private int inputLanguage;
    /**
     * While true, the language-switch button does nothing.
     */
    boolean composing;
    public boolean speaking;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;

    /**
     * Builds the whole input view each time the framework asks for it. The layout comes from the
     * saved theme, and every control is wired to this service. The fields set here are replaced on
     * each call, including the static ones.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        // Both are cleared first so no view from an earlier call survives. Only themes 0 to 11
        // have a case, and each inflates its own layout.
        inputRootLayout = null;
        keyboardView = null;

        // With no saved theme, layout input_2 is used.
        themeIndex = prefs.getInt((getResources().getString(com.keyboard.arabic.language.arabickeyboard.R.string.theme_pref)), 2);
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
        // The transliterate state icon lives under translate_iv. The switch listener below swaps
        // its image between active and inactive.
        settingsIcon = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate_iv);
        keyboardView.setOnKeyboardActionListener(this);
        loadVibrateSoundPrefs(prefs);
        loadKeyPrefs(prefs);
        loadPreferences(prefs);

        applyPredictionSetting(prefs);
        updateTransliterateIcon(prefs);

        // Static, so the clipboard list from the newest input view replaces any earlier one.
        candidateList3 = (ListView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.clipbord_grid);

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The same listener object is added again each time a new input view is built.
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
        clipboardLayout = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.clipboaerd_layout);
        emojiIcon = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_clip);
        downButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.down);
        // headerText and imagesLabel refer to the same R.id.images view. noFileFoundText and
        // labelText likewise share R.id.no_file_found.
        headerText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.images);
        noFileFoundText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.no_file_found);
        globeImage = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_theme);
        translateButton = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate);
        labelText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.no_file_found);
        adLayout = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.progress_layout);
        imagesLabel = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.images);
        autoCapSwitch = (SwitchCompat) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.translate_checkbox);
        // The switch starts from the saved "prefTranslate" value, which defaults to false.
        final boolean aBoolean = prefs.getBoolean("prefTranslate", false);
        autoCapSwitch.setChecked(aBoolean);
        // The listener is attached after setChecked. So restoring the saved state neither rewrites
        // the preference nor fires this icon update.
        autoCapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingsIcon.setImageResource(com.keyboard.arabic.language.arabickeyboard.R.mipmap.transliterate_active);
                } else {
                    settingsIcon.setImageResource(com.keyboard.arabic.language.arabickeyboard.R.mipmap.transliterate_inactive);
                }
                // commit() writes synchronously, so the new value is on disk before the handler
                // returns.
                prefEditor = prefs.edit();
                prefEditor.putBoolean("prefTranslate", isChecked);
                prefEditor.commit();
            }
        });

        // Turning transliteration off is always allowed. Turning it on needs a network connection,
        // otherwise only a toast appears. setChecked fires the listener above, which saves the
        // preference.
        translateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoCapSwitch.isChecked()) {
                    autoCapSwitch.setChecked(false);
                } else {
                    if (isNetworkAvailable()) {
                        // This branch runs only when the switch is off, so it always turns the
                        // switch on.
                        autoCapSwitch.setChecked(!autoCapSwitch.isChecked());
                    } else {
                        Toast.makeText(getApplicationContext(), getString(com.keyboard.arabic.language.arabickeyboard.R.string.net_required), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        github.ankushsachdeva.emojicon.a_2.d = true;
        commaButton = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.comma);
        hintText = (TextView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.dot);
        spaceButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.space);
        emojiImage = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.eng);
        backButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.back);
        globeImage = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_theme);
        switchLanguageButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_switch_language);

        candidateList = (RecyclerView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.prediction);
        // Suggestions scroll horizontally in normal, not reversed, order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        candidateList.setLayoutManager(linearLayoutManager);
        suggestions = new ArrayList<>();

        candidatePanel = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.buttons_top);
        updateKeyboardLayout();
        setCandidatesView(onCreateCandidatesView());
        // Key press previews are turned off for this keyboard view.
        keyboardView.setPreviewEnabled(false);
        nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(com.keyboard.arabic.language.arabickeyboard.R.layout.ad_unified_above_kb, null);

        // The voice popup is tied to the current language: Arabic for 0, English otherwise. It is
        // built once per input view, so a later language change does not rebuild it.
        if (inputLanguage == 0) {
            voicePopup = new VoiceTypingPopup(keyboardView, this, themeIndex, "Arabic", false);
        } else {
            voicePopup = new VoiceTypingPopup(keyboardView, this, themeIndex, "English", true);
        }

        voicePopup.watchKeyboardHeight();
        // The root was just inflated and has not been measured. getHeight() therefore returns 0
        // here, and both popups receive that height.
        int keyboardheight = inputRootLayout.getHeight();
        voicePopup.setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, keyboardheight);

        deleteAlert = new DeleteAlertPopup(keyboardView, this);
        emojiPanel = new i(keyboardView, this);
        emojiPanel.a();
        emojiPanel.a(ViewGroup.LayoutParams.MATCH_PARENT, keyboardheight);

        adLayout = (LinearLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.progress_layout);
        adContainer = (FrameLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.fl_adplaceholder);
        // The target editor's package decides below whether the ad placeholder may show. It must
        // be read before that check.
        currentPackageName = getCurrentInputEditorInfo().packageName;

        // The native ad is requested before its container's visibility is decided.
        loadNativeAd();
        // Despite the field name, btn_settings is the button that opens settings.
        backspaceIcon = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_settings);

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

            adContainer.setVisibility(View.GONE);

        } else {
            // Matching ignores case. For any other app, the placeholder is made visible only when
            // ads are enabled. Otherwise it keeps the visibility set in the layout.
            if (AdsConfig.adsEnabled) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        menuLayout = (RelativeLayout) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.menuee);
        // Closes the clipboard panel and finishes any active composing before settings open. The
        // voice popup is closed last. VoiceTypingPopup.voiceDismissed is false exactly while that
        // popup counts as open.
        backspaceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                }
                if (typingActivity.inputActive) {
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
        // The mic button toggles voice input. If the popup is open, a tap only closes it.
        // Otherwise it starts listening when the flag allows, or opens the permission screen.
        micButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                } else {
                    if (AppFlags.isEnabled) {
                        if (!speaking) {
                            try {
                                if (speechReady) {
                                    // The popup is marked open before startSpeech(), so the next
                                    // tap takes the closing branch above.
                                    VoiceTypingPopup.voiceDismissed = false;

                                    try {
                                        startSpeech();

                                    } catch (SecurityException securityException) {
                                    }

                                } else {
                                    // arabicFallback picks the _fa variant of the "not supported"
                                    // message. The same choice repeats in the catch below.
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
                        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
                        // The "call" extra tells the permission screen it was opened from the
                        // service.
                        Intent intent = new Intent(SoftKeyboard_fa.this, Permisson.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("call", "service");
                        startActivity(intent);
                    }
                }
            }

        });

        emoticonButton = (ImageView) inputRootLayout.findViewById(com.keyboard.arabic.language.arabickeyboard.R.id.btn_insert_emoticon);
        // Before the emoji panel opens, active voice input is stopped and the recognizer stops
        // listening. Unlike the settings button, this does not call dismiss() on the popup.
        emoticonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.resetToStart();
                    speaking = false;
                    speechRecognizer2.stopListening();
                    speechProgress.b();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                showEmojiPanel();
            }
        });
        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                candidatesVisible = false;
            }
        });
        emojiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                candidatesVisible = false;
            }
        });
        commaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCharacter(44);//,
            }
        });

        hintText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCharacter(46);//.
            }
        });

        spaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCharacter(32);//space
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 10 is the line-feed character code.
                performEditorActionOrCommit(10);
            }
        });

        // Tapping the header returns to the keyboard before the popup is shown.
        headerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                keyboardView.setVisibility(View.VISIBLE);
                clipboardLayout.setVisibility(View.GONE);
                candidatesVisible = false;
                showPopup();
            }
        });

        // btn_clip toggles the clipboard panel in place of the keyboard. An open voice popup is
        // closed first; this handler checks isShowing() rather than the static flag.
        emojiIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voicePopup.isShowing()) {
                    voicePopup.dismiss();
                    voicePopup.resetToStart();
                    speaking = false;
                    speechRecognizer2.stopListening();
                    speechProgress.b();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                } else {
                    // Failures in prepareSpeech() are ignored, so the clipboard panel still opens.
                    try {
                        prepareSpeech();
                    } catch (Exception ignored) {
                    }
                    // Composing text is finished before the panel hides the keyboard.
                    if (typingActivity.inputActive) {
                        onComposingDone();
                    }
                    if (!candidatesVisible) {
                        // If refreshClipboard() throws, the adapter below is still built from
                        // whatever clipboardEntries already holds.
                        try {
                            refreshClipboard();
                        } catch (NullPointerException nx) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A new adapter is set on every opening, so the list shows the current
                        // entries.
                        candidateList3.setAdapter(new ClipboardAdapter(appContext, clipboardEntries, true));
                        candidateList3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
                                // One commit inserts the pending composing text, then the chosen
                                // entry and a trailing space. A cursor position of 1 leaves the
                                // cursor after the inserted text.
                                getCurrentInputConnection().commitText(composingText + clipboardEntries.get(pos).getText() + " ", 1);
                            }
                        });

                        // Opening the panel hides the keyboard view and sets candidatesVisible to
                        // true. Every closing path reverses both.
                        keyboardView.setVisibility(View.GONE);
                        clipboardLayout.setVisibility(View.VISIBLE);
                        candidatesVisible = true;
                    } else {
                        keyboardView.setVisibility(View.VISIBLE);
                        clipboardLayout.setVisibility(View.GONE);
                        candidatesVisible = false;
                    }
                }
            }
        });

        // The globe button closes the clipboard panel and the voice popup and finishes composing.
        // Then it opens the theme screen in a new task, since this runs in a service.
        globeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                }
                if (!VoiceTypingPopup.voiceDismissed) {
                    voicePopup.resetToStart();
                    speaking = false;
                    voicePopup.dismiss();
                    VoiceTypingPopup.voiceDismissed = true;
                }
                if (typingActivity.inputActive) {
                    onComposingDone();
                }
                Intent intent = new Intent(getApplicationContext(), ThemeActivty_new.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The language switch is ignored while capsLock or composing is set. If the voice popup is
        // open, the first tap only closes it, and a second tap is needed to switch.
        switchLanguageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clipboardLayout.isShown()) {
                    keyboardView.setVisibility(View.VISIBLE);
                    clipboardLayout.setVisibility(View.GONE);
                    candidatesVisible = false;
                }
                if (!capsLock && !composing) {
                    if (!VoiceTypingPopup.voiceDismissed) {
                        voicePopup.resetToStart();
                        speaking = false;
                        voicePopup.dismiss();
                        VoiceTypingPopup.voiceDismissed = true;
                    } else {
                        // Language 1 switches with code -14. Any other language first plays the
                        // enabled key and click sounds, then switches with code -15.
                        if (inputLanguage == 1) {
                            switchToLetters(-14);
                        } else {
                            if (autoComposing) {
                                playKeySound('\ufff1');
                            }
                            if (autoCorrect) {
                                playClickSound('\ufff1');
                            }
                            switchToSymbols(-15);
                        }
                    }
                }
            }
        });
        // The returned root becomes the service's input view. Every reference above points into
        // this tree.
        return inputRootLayout;
    }

}
