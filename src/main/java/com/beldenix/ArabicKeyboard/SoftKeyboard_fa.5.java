package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.clipboard.ClipboardItem;
import com.beldenix.ArabicKeyboard.clipboard.ClipboardStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's API-level check for the whole class, so calls above the minimum SDK are not
 * flagged anywhere in it.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public LinearLayout inputRootLayout;
    public LatinKeyboardView_fa keyboardView;
    List<String> suggestions;
    String currentPackageName;
    TextView headerText, hintText;
    boolean capsLock;
    SwitchCompat autoCapSwitch;
    RelativeLayout candidatePanel;
    RecyclerView candidateList;
    FrameLayout adContainer;
    LinearLayout adLayout;
    /**
     * adShown and candidatesHidden start as null rather than false until they are assigned.
     */
    Boolean adShown;
    Boolean candidatesHidden;

    UnifiedNativeAdView nativeAdView;
    private ActionKeyboard arabicKeyboard;
    private ActionKeyboard arabicKeyboard2;
    private ActionKeyboard arabicEmailKeyboard;
    private ActionKeyboard arabicNumbersShiftKeyboard;
    private CandidateView candidateKeyboard;
    private ImageView globeImage;
    private ImageView emojiImage;
    private ImageView backspaceIcon;
    private ImageView backspaceIcon2;
    private ImageView emojiIcon;
    private ActionKeyboard emojiKeyboard;
    private ActionKeyboard capsKeyboard;
    private ImageView emoticonButton;
    private ImageView settingsIcon;
    private EnglishDictionary dictionary;
    private StringBuilder composingText;
    /**
     * These static fields are shared by every instance of the service in the process, not reset
     * per instance.
     */
    static int pendingKeyCode;
    public static List<ClipboardItem> candidateList2;
    static ClipboardStore clipboardStore;
    private int inputLanguage;
    private boolean autoComposing, autoShifted, composingEnabled, autoCorrect, autoComplete;


    /**
     * Any exception, such as a null manager or a denied permission, is reported as no network. A
     * connection that is still connecting counts as available.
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


    private UnifiedNativeAd nativeAd;

    private void loadNativeAd() {
        // The ad unit id comes from the string resource native_advance.
        AdLoader.Builder adLoader_builder = new AdLoader.Builder(SoftKeyboard_fa.this, getResources().getString(R.string.native_advance));
        // Visibility here comes only from the network check. The request below is still sent when
        // offline, and a failure hides the container again.
        adContainer = inputRootLayout.findViewById(R.id.fl_adplaceholder);
        if (!isNetworkAvailable()){
            adContainer.setVisibility(View.GONE);
        }else{
            adContainer.setVisibility(View.VISIBLE);
        }

        adLoader_builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Only one loaded ad is kept in nativeAd. The previous one is passed to a() before
                // the field is overwritten.
                if (nativeAd != null) {
                    nativeAd.a();
                }

                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = inputRootLayout.findViewById(R.id.fl_adplaceholder);
                populateAdView(nativeAd, nativeAdView);
                // A View can have only one parent, so the container is emptied before nativeAdView
                // is added. It is populated first so it is attached with the new ad's content.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader_builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = adLoader_builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure both the container and adLayout are hidden, and adShown is cleared so
                // later code sees no ad.
                adContainer.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                adShown = false;
            }

            @Override
            public void d() {
                super.d();
                // After d(), container visibility follows ActionKeyboard.actionKeyActive, while
                // adLayout is always hidden. adShown becomes true even when the container ends up
                // GONE.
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
                    // This runs after the actionKeyActive check above, so a listed package always
                    // ends with the container hidden. Here currentPackageName must be non-null,
                    // because equalsIgnoreCase on a null receiver throws.
                    adContainer.setVisibility(View.GONE);
                }
            }
        }).build();
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b("B0687CF922A4AE9513C727FBD2893DC5");
        adRequest.b(getResources().getString(R.string.uxi_device));
        adRequest.b("A86A0D556F68465C49063589837FCF98");
        adRequest.b("54D13F0D5D1878F32990A9E8AFB684E9");
        adLoader.loadAd(adRequest.build());
    }


    private void updateKeyboardLayout() {
        int textLength = 0;
        try {
            ExtractedText extractedText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
            // If the connection or extracted text is null, the exception is swallowed and
            // textLength stays 0, so the field is treated as empty and shift is turned on below.
            textLength = extractedText.text.toString().length();
        } catch (Exception e) {

        }

        // candidatesHidden is a boxed Boolean. It must be assigned before this runs, because
        // unboxing null throws NullPointerException.
        if (!candidatesHidden) {
            if (inputLanguage == 0) {
                // In language 0, capsLock switches to arabicEmailKeyboard and hides the
                // candidates, while the unlocked layout leaves them as they are.
                if (capsLock) {
                    keyboardView.setKeyboard(arabicEmailKeyboard);
                    hideCandidates();
                }
                else {

                    keyboardView.setKeyboard(arabicKeyboard);
                }
            } else {

                if (capsLock == false) {
                    // Shift is applied automatically only when the field is empty. autoShifted
                    // records whether the current shift state came from this rule rather than from
                    // the user.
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
                    // With capsLock in the other language, candidates are hidden and shift is
                    // cleared, whatever the field length.
                    hideCandidates();
                    keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
                    keyboardView.setShifted(false);
                    autoShifted = false;
                }
            }
        } else {
            // When candidates are hidden, both language branches select capsKeyboard, so
            // inputLanguage has no effect on the layout.
            if (inputLanguage == 0) {

                keyboardView.setKeyboard(capsKeyboard);

            } else {

                keyboardView.setKeyboard(capsKeyboard);

            }
        }
    }




    /**
     * Vibration is gated on autoComposing and the click sound on autoCorrect. Both run before the
     * null check, so feedback still plays when keyboardView is null.
     */
    private void onCharacterKey(int primaryCode) {
        if (autoComposing) {
            vibrateOnKey((char)primaryCode);
        }

        if (autoCorrect) {
            playClickSound((char) primaryCode);
        }

        if (keyboardView == null) {
            return;
        }
        keyboardView.getKeyboard();
        // The layout is switched only on candidatesHidden. When candidates are shown it is
        // emojiKeyboard, otherwise capsKeyboard.
        if (candidatesHidden) {
            keyboardView.setKeyboard(capsKeyboard);
        } else {
            keyboardView.setKeyboard(emojiKeyboard);
        }

    }

    private void performEditorActionOrCommit(int primaryCode) {
        if (autoComposing) {
            vibrateOnKey((char)primaryCode);
        }

        if (autoCorrect) {
            playClickSound((char)primaryCode);
        }

        InputConnection connection = getCurrentInputConnection();
        final int options = getCurrentInputEditorInfo().imeOptions;

        // Both the action mask and IME_FLAG_NO_ENTER_ACTION are kept in the switch value, so a
        // field with that flag never matches an action case and always falls to default. For
        // example, IME_ACTION_SEARCH (3) with the flag (0x40000000) gives 0x40000003, which is not
        // 3.
        switch (options&(EditorInfo.IME_MASK_ACTION|EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_DONE:
                // With composing on, pending composingText is committed before the editor action
                // runs, so the target receives the text first.
                if (composingEnabled) {
                    // Only DONE and default catch exceptions here. In NEXT, GO, SEARCH and SEND,
                    // an exception from the commit or the action reaches the caller.
                    try {
                        // A word character is appended to composingText before finishComposing, so
                        // the key that triggered the action is part of the committed word.
                        if (isWordCharacter(primaryCode)) {
                            composingText.append((char) primaryCode);
                            finishComposing();
                            connection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }else if (autoComplete) {
                            // Only DONE with autoComplete commits through commitCandidate. The
                            // other actions commit the raw composingText in that branch.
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

            default:
                if (composingEnabled) {
                    try {
                        if (isWordCharacter(primaryCode)) {
                            composingText.append((char) primaryCode);
                            // Only an ACTION_DOWN Enter event is sent here, and it goes before
                            // finishComposing.
                            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_ENTER));
                            finishComposing();
                        }else if (autoComplete) {
                            getCurrentInputConnection().commitText(composingText, 1);
                            // When the key is not a word character, composingText is committed
                            // first, and then the key itself is committed.
                            commitCodePoint(primaryCode);
                        }else{
                            getCurrentInputConnection().commitText(composingText, 1);
                            commitCodePoint(primaryCode);
                        }
                    }catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    // Character.toChars handles code points above 0xFFFF. For example, 0x1F600
                    // becomes a surrogate pair of two chars, where a plain (char) cast would
                    // truncate it.
                    getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
                }
        }
    }

    private void showSuggestionsView() {
        try {
            // If candidateList is null, this call throws. The exception lands in the catch, so
            // neither view changes visibility.
            if (!candidateList.equals(null)) {
                candidateList.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the panel's layout space, unlike GONE, so the row height does
                // not change while the list is shown.
                candidatePanel.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSuggestions() {
        suggestions = new ArrayList<>();
        // Update composing region, if applicable
        getCurrentInputConnection().setComposingText(composingText, 1);

        // toLowerCase() with no Locale uses the device default locale, so results can differ by
        // locale. For example, under a Turkish locale "I" lowercases to a dotless "ı".
        String typed = composingText.toString().toLowerCase();
        // The loop below calls set on the list returned by complete, so that list must support
        // set.
        suggestions = (List<String>) dictionary.complete(typed);
        int i = 0;
        // Match each suggestion's case to the typed text
        for (i = 0; i < suggestions.size(); ++i) {
            suggestions.set(i, CaseMatcher.matchCase(composingText.toString(), suggestions.get(i)));
        }

        setSuggestions(suggestions, null, true, true);
    }

}
