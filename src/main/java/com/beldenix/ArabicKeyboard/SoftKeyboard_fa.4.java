package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup;
import com.beldenix.ArabicKeyboard.data.ClipboardItem;
import com.beldenix.ArabicKeyboard.preferences.PreferenceStore;
import com.keyboard.arabic.language.arabickeyboard.R;

import github.ankushsachdeva.emojicon.i;
import java.util.List;

/**
 * This is the input method service. It handles key actions from the keyboard view and listens for
 * preference changes.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    SwitchCompat autoCapSwitch;
    LinearLayout adLayout;
    RelativeLayout candidatePanel;
    private SharedPreferences prefs;
    private boolean fullscreenEnabled;
    private boolean composingEnabled;
    private boolean autoComplete;
    private boolean autoComposing;
    private boolean autoCorrect;
    private int inputLanguage;
    private StringBuilder composingText;
    private boolean altLayoutActive;
    private CandidateView candidateKeyboard;
    FrameLayout adContainer;
	TextView Sourcetext;
    TextView secondaryText;
    RelativeLayout clipboardLayout;
    RecyclerView candidateList;
    /**
     * This field is static, so the list is shared across service instances and reachable without
     * one.
     */
    public static List<ClipboardItem> candidateList2;
    EditorInfo currentEditorInfo;
    VoiceTypingPopup speechDialog;
     i emojiPanel;
    Boolean candidatesHidden;
    public LinearLayout inputRootLayout;
    public LatinKeyboardView_fa keyboardView;
    Boolean dialogShowing;
    Boolean shiftLock;
    Boolean adShown;
    DeleteAlertPopup alertDialog;
    long lastCommitTime;
    Boolean candidatesVisible;

    private ActionKeyboard qwertyKeyboard, englishCompactKeyboard, englishSymbols2Keyboard;
    private ActionKeyboard arabicKeyboard, arabicKeyboard2, arabicCompactKeyboard;
    private ActionKeyboard arabicEmailKeyboard, arabicEmail2Keyboard;
    private ActionKeyboard arabicNumbersShiftKeyboard;
    private ActionKeyboard altLayoutA, altLayoutB;

    private ActionKeyboard emojiKeyboard, emojiKeyboard2;

    private ActionKeyboard emailKeyboard;
    boolean addSpace;

    String currentPackageName;

    boolean capsLock;

    private ImageView emojiIcon,  backspaceIcon, backspaceIcon2;
    private ActionKeyboard capsKeyboard;
    private ActionKeyboard dateKeyboard;
    private ActionKeyboard altMainKeyboard;

    /**
     * Main IME entry
     */

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);

        currentEditorInfo = info;
        keyboardView.setVisibility(View.VISIBLE);
        clipboardLayout.setVisibility(View.GONE);
        candidatesVisible = false;
        // Dismiss alert dialog if showing
        if (dialogShowing) {
            alertDialog.dismiss();
            dialogShowing = false;
            candidatesVisible = true;
        }

        // Dismiss emoji panel if showing
        if (emojiPanel.isShowing()) {
            emojiPanel.dismiss();
        }
        // Dismiss speech dialog if showing
        if (speechDialog.isShowing()) {
            speechDialog.dismiss();
        }

        // Check currently selected package name
        currentPackageName = getCurrentInputEditorInfo().packageName;
        // addSpace survives only if it was already set and the host is Gmail; starting input in
        // any other app clears it, so it never carries over between apps.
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
            shiftLock = false;
        } else {
            // For the listed packages shiftLock is set and both ad views are hidden whatever the
            // network state is. Every other package clears shiftLock.
            shiftLock = true;
            adContainer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }

        // Load persisted input language and update keyboard layout accordingly
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        updateKeyboardLayout();

        // Get the boolean value from PreferenceStore
        boolean themeSelectedPref = PreferenceStore.getInstance().getBoolean(
                getResources().getString(R.string.theme_selected_pref),
                false,
                getApplicationContext()
        );

        // The theme rebuild runs only on the first start after the flag was set, because the flag
        // is cleared unconditionally at the end of this method.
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

            // Values 0 to 13 each inflate their own layout and take the keyboard view from it. Any
            // other value leaves inputRootLayout as the now emptied old layout and keeps the old
            // keyboardView.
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
            // This runs after keyboardView has been replaced, so the new input view is built
            // around the view from the freshly inflated layout.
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
        // Vibration is gated on autoComposing and the click sound on autoCorrect. Character code 1
        // stands for a plain text key here.
        if (autoComposing) vibrateKey((char) 1);
        if (autoCorrect) playClickSound((char) 1);

        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        // The batch groups the pending candidate commit and the new text so the editor applies
        // them as one change.
        ic.beginBatchEdit();
        commitCandidate(ic);
        ic.commitText(text, 0);
        ic.endBatchEdit();

        // Shift state is recomputed after the commit so it reflects the text just inserted.
        updateShiftState(getCurrentInputEditorInfo());
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

        try {
            // Selection tracking matters only when composingEnabled or autoComplete is on.
            if (!composingEnabled && !autoComplete) return;

            // The cursor or selection no longer sits at the end of the composing region, for
            // example after a tap elsewhere. The composing word is abandoned: the buffer is reset
            // and composing is finished in both this service and the editor.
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

    @Override public void swipeDown() { hideKeyboard(); }

    /**
     * A left swipe goes through the same backspace path, including its 80 ms feedback throttle.
     */
    @Override public void swipeLeft() { handleBackspace(Keyboard.KEYCODE_DELETE); }

    @Override
    public void swipeRight() {
        // A right swipe does something only when fullscreen is enabled.
        if (fullscreenEnabled) toggleFullscreen();
    }

    /**
     * Commit a Unicode code point
     */
    private void commitCodePoint(int codePoint) {
        // Character.toChars produces a surrogate pair for code points above 0xFFFF, so 0x1F600
        // commits two chars. An invalid code point throws IllegalArgumentException. A cursor
        // position of 1 leaves the cursor after the inserted text.
        getCurrentInputConnection().commitText(
                String.valueOf(Character.toChars(codePoint)), 1
        );
    }

    /**
     * Return to letters layout from symbols
     */

    private void switchToLetters(int keyCode) {
        if (autoComposing) {
            vibrateKey((char) keyCode);
        }
        if (autoCorrect) {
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
        // capsLock picks the alternate letter layout. Either way, language 0 is saved to
        // preferences and to the field, so the next onStartInputView restores the letters.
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
        // capsLock picks the shifted numbers layout. Language 1 is persisted so the symbols layout
        // comes back on the next start, and the alternate-layout flag is cleared.
        if (!capsLock) {
            keyboardView.setKeyboard(arabicKeyboard2);
            saveInputLanguage(1);
            inputLanguage = 1;
        } else {
            keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
            saveInputLanguage(1);
            inputLanguage = 1;
        }
        altLayoutActive = false;
    }

    /**
     * Switch to the alternate layout
     */

    private void switchToAltKeyboard(int keyCode) {
        if (autoComposing) {
            vibrateKey((char) keyCode);
        }
        if (autoCorrect) {
            playClickSound((char) keyCode);
        }
        if (keyboardView == null ) {
            return;

        }
        keyboardView.getKeyboard();

        // candidatesHidden is unboxed here and must be non-null. It selects between capsKeyboard
        // and qwertyKeyboard.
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
        long now = System.currentTimeMillis();
        // Key feedback is skipped when this call comes within 80 ms of the previous backspace. For
        // example, with the last one at t=1000 a call at t=1050 is silent and one at t=1090
        // vibrates or clicks. lastCommitTime is written at the end of this method.
        if ((now - lastCommitTime) > 80) {
            if (autoComposing) vibrateKey((char) code);
            if (autoCorrect)   playClickSound((char) code);
        }

        int textLength = composingText.length();
        // With composing on, the buffer is trimmed first and the editor gets a real DEL only when
        // the buffer is already empty. Without composing, the buffer is trimmed as a mirror and a
        // DEL is always sent.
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
                getCurrentInputConnection().commitText("", 0);
                finishComposing();
            } else {
                sendKeyCode(KeyEvent.KEYCODE_DEL);
            }
        } else {
            if (textLength > 1) {
                composingText.delete(textLength - 1, textLength);
            } else {
                composingText.setLength(0);
            }
            sendKeyCode(KeyEvent.KEYCODE_DEL);
        }

        // The shift state is left alone while capsLock is on, so a backspace does not change it.
        if (!capsLock) {
            updateShiftState(getCurrentInputEditorInfo());
        }
        lastCommitTime = System.currentTimeMillis();
    }

    private void switchFromSymbolsShift(int keyCode) {
        if (autoComposing) {
            vibrateKey((char) keyCode);
        }
        if (autoCorrect) {
            playClickSound((char) keyCode);
        }
        if (keyboardView == null) {
            return;
        }
        ActionKeyboard currentKeyboard = keyboardView.getKeyboard();
        // Only the compact Arabic layout switches back. Any other current layout is left as it is.
        if (currentKeyboard == arabicCompactKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            altLayoutActive = false;
        }
    }

    /**
     * Reset keyboard to Arabic letters layout
     */
    private void resetToLetters() {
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
        try {
            if (!candidateList.equals(null)) {
                // The list becomes INVISIBLE rather than GONE, so it keeps its space while the
                // panel shows in its place. Failures are printed and swallowed.
                candidateList.setVisibility(View.INVISIBLE);
                candidatePanel.setVisibility(RelativeLayout.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
