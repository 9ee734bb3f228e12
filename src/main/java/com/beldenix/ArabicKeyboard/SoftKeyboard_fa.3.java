package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.beldenix.ArabicKeyboard.New_Acts.ThemeActivty_new;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Input method for the Arabic and English layouts. onInitializeInterface builds every layout,
 * onStartInput picks one for each field, and onKey sends each key code to its handler.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static int themeIndex = 0;
    static int keyboardState;
    public com.beldenix.ArabicKeyboard.LatinKeyboardView_fa keyboardView;
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard arabicKeyboard2;
    private com.beldenix.ArabicKeyboard.ActionKeyboard qwertyKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard englishSymbolsKeyboard;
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
    private com.beldenix.ArabicKeyboard.ActionKeyboard currentKeyboard;
    private com.beldenix.ArabicKeyboard.ActionKeyboard defaultKeyboard;
    public static List<com.beldenix.ArabicKeyboard.keyboardmodel.ClipboardItem> candidateList2;
    private CompletionInfo[] completions;
    boolean addSpace;
    private boolean autoCorrect;
    boolean capsLock;
    Boolean candidatesHidden;
    Boolean candidatesVisible;
    private boolean capsLocked;
    private int inputLanguage; // 0 = Arabic, otherwise English
    int inputVariation;
    EditorInfo currentEditorInfo;
    private boolean fullscreenEnabled;
    private boolean keyPreviewEnabled;
    int passwordInputType;
    Boolean dialogShowing;
    TextView headerText;
    LinearLayout adLayout;
    SwitchCompat toggleSwitch;
    TextView labelText;
    TextView hintText;
    private ImageView settingsIcon;
    private ImageView themeIcon;
    private ImageView emojiIcon;
    private ImageView voiceIcon;
    private ImageView clipboardIcon;
    private ImageView translateIcon;
    private ImageView fontIcon;
    private ImageView menuIcon;
    private ImageView closeIcon;
    com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup alertDialog;
    //for speech
    private SpeechRecognizer speechRecognizer;
    com.beldenix.ArabicKeyboard.dictionary.WordLearner dictionaryHelper;
    Boolean shiftLock;

    private SharedPreferences prefs;
    private boolean autoComposing;
    private StringBuilder composingText;
    private boolean composingEnabled;
    long lastCommitTime;
    private boolean altLayoutActive;
    private long metaState;
    private int keyboardMaxWidth;

    @Override
    public void onDestroy() {
        // The recognizer is destroyed before super.onDestroy() so it is not used after the service
        // is gone.
        if (speechRecognizer != null) speechRecognizer.destroy();
        github.ankushsachdeva.emojicon.a_2.d = false;
        super.onDestroy();
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Editor completions are used only when onStartInput enabled fullscreen completions;
        // otherwise this call is ignored.
        if (fullscreenEnabled) {
            // The array is stored before the null check, so a null call also clears the saved
            // completions.
            this.completions = completions;
            if (completions == null) {
                setSuggestions(null, null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                // Null entries are skipped, so suggestion positions can differ from array indices.
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, null, true, true);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composingText = new StringBuilder();
        clearComposing();
        if (composingText.length() > 0) {
            setCandidatesViewShown(true);
            candidatesHidden = false;
        } else {
            setCandidatesViewShown(false);
            candidatesHidden = true;
        }
        // The next input starts on the Arabic layout unless onStartInput picks another.
        currentKeyboard = arabicKeyboard;
        // The view may not exist yet if no input view has been created.
        if (keyboardView != null) {
            keyboardView.closing();
        }

    }

    @Override
    public void onInitializeInterface() {
        // On the first call arabicKeyboard is null, so all layouts are built without storing the
        // width. A later call returns early only when getMaxWidth() matches the stored value; any
        // other width rebuilds every layout.
        if (arabicKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == keyboardMaxWidth) return;
            keyboardMaxWidth = displayWidth;
        }
        arabicKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_arb);
        arabicEmailKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.arabic_email);
        arabicCompactKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_arb_c);
        arabicEmail2Keyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.arabic_email2);

        altLayoutA = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_arabic);
        altLayoutB = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_arabic2);

        qwertyKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.urdu_symbols);

        englishSymbolsKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_eng);
        englishSymbols2Keyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.symbols_eng2);

        arabicNumbersShiftKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.keypad_num);
        arabicKeyboard2 = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng);

        emailKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_email);
        englishCompactKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng_c);
        altMainKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_c_email);
        dateKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_eng_shift);
        capsKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.eng_shift_email);
        emojiKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this, R.xml.qwerty_emoji);
        defaultKeyboard = new com.beldenix.ArabicKeyboard.ActionKeyboard(this,R.xml.symbols_arabic2);
        // The word learner is rebuilt together with the layouts, on the same width check.
        dictionaryHelper = new com.beldenix.ArabicKeyboard.dictionary.WordLearner(getApplicationContext());

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (isPrintableKey(primaryCode)) {
            // Separators go through commitKey; other printable codes are fed to the composer and
            // then committed as a code point.
            if (isSeparator(primaryCode)) {
                commitKey(primaryCode);
                keyboardView.getKeyboard();
            } else {
                if (autoComposing) composeCharacter((char) primaryCode);
                if (autoCorrect) playClickSound((char) primaryCode);

                if (composingEnabled) {
                    InputConnection connection = getCurrentInputConnection();
                    // The pending composing text is committed first so the new code point comes
                    // after it in the field.
                    connection.commitText(composingText, 1);
                    commitCodePoint(primaryCode);
                } else {
                    commitCodePoint(primaryCode);
                }

            }
        } else {

            if (primaryCode == 10) {
                performEditorActionOrCommit(primaryCode);
            }

            else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                try{
                    InputConnection inputConnection=getCurrentInputConnection();
                    // The whole extracted text is read only to know whether the field is empty. A
                    // missing connection or null extracted text throws, and the catch blocks below
                    // then send a plain backspace.
                    CharSequence charSequence=inputConnection.getExtractedText(new ExtractedTextRequest(),0).text;
                    String s=charSequence.toString();
                    int length=s.length();

                    // Only inputLanguage value 1 takes this path. Without capsLock, shift turns on
                    // when the field is empty and off otherwise, so an empty field starts with a
                    // capital.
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

                   // On an empty field no backspace is sent; with capsLock set, only shift is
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
                switchFromSymbolsShift(primaryCode);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                cycleKeyboard(primaryCode);

            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                handleDone();

            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                handleSymbolKey(primaryCode);
            } else if (primaryCode == -11) {
                switchToAltKeyboard2(primaryCode);
            } else if (primaryCode == -12) {
                handleEnterKey(primaryCode);

            } else if (primaryCode == -15) {
                if (autoComposing) composeCharacter((char) primaryCode);
                if (autoCorrect) playClickSound((char) primaryCode);
                switchToSymbols(primaryCode);
            } else if (primaryCode == -14) {
                switchToLetters(primaryCode);
            } else if (primaryCode == -100) {
                handleModeKey(primaryCode);
            } else if (primaryCode == -200) {
                onCharacterKey(primaryCode);
            } else if (primaryCode == -800) {
                switchToAltKeyboard(primaryCode);
            } else if (primaryCode == -300) {
                handleDigitKey(primaryCode);
            } else if (primaryCode == -402) {
                restoreKeyboard();
            } else if (primaryCode == -301) {
                restoreKeyboard();
            }
            //the if ck is for on clipborad
            else if (primaryCode == -999){
                toggleOverlay();
            }else if (primaryCode == -16) {
                openSettings();

            } else if (primaryCode == -16) {
                openSettings();

            } else if (primaryCode == -17) {
                Intent intent=new Intent(getApplicationContext(), ThemeActivty_new.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
               // Codes 65 to 90 are ASCII 'A' to 'Z'. They pass through handleEnterKey unless
               // capsLocked is set, then are committed like any other code.
               if (primaryCode >= 65 && primaryCode <=90){
                   if (capsLocked != true)
                        handleEnterKey(primaryCode);
               }
                // The alternate layout is reset before the commit, so the following key uses the
                // letters layout.
                if (altLayoutActive) resetToLetters();
                commitKey(primaryCode);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first dismisses the delete popup and marks candidates visible again. It
                // then gives the keyboard view a chance to consume Back.
                if (dialogShowing==true){
                    candidatesVisible=true;
                    dialogShowing=false;
                    alertDialog.dismiss();
                }
                // Only the first press counts; auto-repeated Back events go straight to the
                // system.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }

                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_SPACE:
                // Space is handled here only with Alt held; otherwise it falls through to the
                // composing path below.
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) == 0) {
                    break;
                }

                final InputConnection pic = getCurrentInputConnection();
                if (pic == null) {
                    break;
                }
                // Alt is cleared first so the key events sent next are not Alt-modified.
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
                // With composing text and no capsLock, hardware delete uses the same -5 code
                // (Keyboard.KEYCODE_DELETE) as the on-screen delete key. Otherwise candidates are
                // hidden and the system handles the key.
                if(composingText.length() > 0  ) {
                    if (capsLock != true) {
                        prepareDelete();
                        onKey(-5, null);
                        return true;
                    }
                    hideCandidates();
                } else {
                    hideCandidates();
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_ENTER:
                // Returning false leaves Enter unhandled, so the editor receives it.
                return false;
        }

        // Other keys go to handleKeyChar only while composing is on. Password fields turn
        // composing off, so their keys always reach super.
        if (composingEnabled && handleKeyChar(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Long presses follow the same rules as onKeyDown.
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
                        prepareDelete();
                        onKey(-5, null);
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (composingEnabled) {
            // Meta state is tracked only while composing; handleKeyUp drops meta keys that were
            // just released.
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPress(int primaryCode) {
        // The preview popup is turned off for mode, shift, enter (10), space (32) and the custom
        // command codes, so only character keys show a preview. onRelease always turns it off
        // again.
        if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE &&
                primaryCode != -11 && primaryCode != -12 && primaryCode != -14 && primaryCode != -17 &&
                primaryCode != -15 && primaryCode != 10 && primaryCode != 32 && primaryCode != -100 && primaryCode != -200
                && primaryCode != -16) {
            // Failures here are only logged, so a missing view does not stop the key press.
            try {
                if (keyPreviewEnabled) keyboardView.setPreviewEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            keyboardView.setPreviewEnabled(false);
        }
    }

    @Override
    public void onRelease(int i) {
        keyboardView.setPreviewEnabled(false);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every preference change reloads all settings; the changed key is not checked.
        loadVibrateSoundPrefs(sharedPreferences);
        applyKeyboardPrefs(sharedPreferences);
        loadPreferences(sharedPreferences);
        applyPredictionSetting(sharedPreferences);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        currentEditorInfo = attribute;
        composingText = new StringBuilder();
        clearComposing();
        // Meta state is kept on a restart of the same field and reset only for a new field.
        if (!restarting) metaState = 0;

        composingEnabled = true;
        fullscreenEnabled = false;
        completions = null;
        // Only the class bits are compared here; the variation is read separately from inputType
        // below.
        switch (currentEditorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                candidatesHidden = true;
                // Numeric, date and phone fields use the keypad with candidates hidden.
                currentKeyboard = arabicNumbersShiftKeyboard;
                // Numbers and dates use the number keypad.

                break;
            case InputType.TYPE_CLASS_PHONE:
                candidatesHidden = true;
                currentKeyboard = arabicNumbersShiftKeyboard;
                // Phone numbers also use the number keypad.

                break;
            case InputType.TYPE_CLASS_TEXT:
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

                // Keep this above the password check, the email check and the passwordInputType
                // comparison, which all use it.
                inputVariation = currentEditorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        inputVariation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // With composing off, onKey commits code points directly and hardware keys
                    // skip handleKeyChar.
                    composingEnabled = false; // disable auto-completion for these field types
                }
                // We now look for a few special variations of text that will
                // modify our behavior.
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    // Email addresses start on the symbols layout.
                    switchToSymbols(-15);
                    // capsLock marks an email field here. The default branch reads it to choose
                    // the email layout, and backspace uses it to clear shift.
                    capsLock = true;
                } else {
                    capsLock = false;
                }
                // fullscreenEnabled becomes true only for auto-complete editors shown in
                // fullscreen, which is the only case onDisplayCompletions acts on.
                if ((currentEditorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // The editor supplies its own completions; show them only in fullscreen mode.
                    fullscreenEnabled = isFullscreenMode();
                }

                // addSpace is true only when the variation equals passwordInputType.
                if (inputVariation == passwordInputType){
                    addSpace = true;

                }else {
                    addSpace = false;
                }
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
                // A failure in the shift update is only logged, so the chosen layout still reaches
                // applyImeAction.
                try {
                    updateShiftState(currentEditorInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        // This runs after every branch, so whichever layout was chosen takes the editor's
        // imeOptions for its action key.
        currentKeyboard.applyImeAction(getResources(), currentEditorInfo.imeOptions);

    }

}
