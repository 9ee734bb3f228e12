package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.keyboard.arabic.language.arabickeyboard.R;

import github.ankushsachdeva.emojicon.a_2;

@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService implements
        KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static, so every instance shares the colour last picked by onCreateCandidatesView.
     */
    static int textColor;
    private CandidateView candidateKeyboard;
    boolean capsLock;
    /**
     * Must stay within 0 to 15, the cases handled in onCreateCandidatesView, or that method throws
     * IllegalStateException.
     */
    public static int themeIndex = 0;
    Drawable highlightDrawable;
    private StringBuilder composingText;
    private ImageView backspaceIcon2;
    private EnglishDictionary dictionary;

    /**
     * Builds the suggestion bar, sets its visibility from the composing state, and loads the key
     * background and text colour for the current theme.
     */
    @Override
    public View onCreateCandidatesView() {
        LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null);
        LinearLayout wordsbar = (LinearLayout) viewLayout.findViewById(R.id.wordsbar);
        candidateKeyboard = new CandidateView(this);
        candidateKeyboard.setService(this);
        // The suggestion bar shows only while there is composing text and caps lock is off; an
        // empty composition or caps lock hides it. composingText must already be set before this
        // view is created.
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
                a_2.a = themeIndex;
                break;
            case 1:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn5);
                textColor = getResources().getColor(R.color.text_c2);
                a_2.a = themeIndex;
                break;
            case 2:
                a_2.a = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_14);
                textColor = getResources().getColor(R.color.text_c3);
                break;
            case 3:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_13);
                a_2.a = themeIndex;
                textColor = getResources().getColor(R.color.text_c4);
                break;
            case 4:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn9);
                a_2.a = themeIndex;
                textColor = getResources().getColor(R.color.text_c5);
                break;

            // Same key background as theme 0; only the text colour differs.
            case 5:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn1);
                textColor = getResources().getColor(R.color.text_c6);
                a_2.a = themeIndex;
                break;
            case 6:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_10);
                a_2.a = themeIndex;
                textColor = getResources().getColor(R.color.text_c7);
                break;
            case 7:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn11);
                a_2.a = themeIndex;
                textColor = getResources().getColor(R.color.text_c8);
                break;
            case 8:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_12);
                a_2.a = themeIndex;
                textColor = getResources().getColor(R.color.text_c9);
                break;
            case 9:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn4);
                textColor = getResources().getColor(R.color.text_c10);
                a_2.a = themeIndex;
                break;
            case 10:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn7);
                textColor = getResources().getColor(R.color.text_color);
                a_2.a = themeIndex;
                break;
            case 11:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn8);
                textColor = getResources().getColor(R.color.White);
                a_2.a = themeIndex;
                break;
            // Themes 11 and 12 share white text and differ only in key background.
            case 12:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn2);
                textColor = getResources().getColor(R.color.White);
                a_2.a = themeIndex;
                break;
            case 13:
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn3);
                textColor = getResources().getColor(R.color.bg_color3);
                a_2.a = themeIndex;
                break;
            case 14:
                a_2.a = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_15);
                textColor = getResources().getColor(R.color.bg_color14);
                break;
            case 15:
                a_2.a = themeIndex;
                highlightDrawable = getResources().getDrawable(R.drawable.keyboard_btn_16);
                textColor = getResources().getColor(R.color.bg_color15);
                break;

            // Any themeIndex outside 0 to 15 ends here, so the candidates view is never built; a
            // new theme needs its own case added above.
            default:
                throw new IllegalStateException("Unexpected value: " + themeIndex);
        }
        // Full width, height wrapping the candidate row; the 0.5 weight takes effect only inside a
        // LinearLayout parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.weight = (float) 0.5;
        // These params replace the ones wordsbar got from the inflated layout.
        wordsbar.setLayoutParams(lp);
        wordsbar.addView(candidateKeyboard);

        return wordsbar;
    }

}
