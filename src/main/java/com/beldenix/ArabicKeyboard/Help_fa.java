package com.beldenix.ArabicKeyboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.keyboard.arabic.language.arabickeyboard.R;

/**
 * Instructions screen: how to enable and select the keyboard. Shown in Arabic when the language_en
 * flag is true, the same as the other screens.
 */
public class Help_fa extends AppCompatActivity {
    TextView titleView, helpText;
    SharedPreferences prefs;
    boolean isArabic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_fa);
        titleView = (TextView) findViewById(R.id.help_title);
        helpText = (TextView) findViewById(R.id.help_text);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isArabic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        if (isArabic) {
            titleView.setText(getResources().getString(R.string.help_title_farsi));
            helpText.setText(getResources().getString(R.string.help_text_farsi));
        }
    }
}
