/*
 * Provides a practice screen for typing into a text field. onCreate() reads the language
 * preference and sets the resource locale to Arabic or English before inflating the layout. It
 * then wires buttons that show or hide the soft keyboard, clear the text and copy it to the
 * clipboard, and starts loading an interstitial ad. The static inputActive flag records whether
 * this class last asked the input method to show or hide, and several handlers check it before
 * acting. onResume() relaunches the activity when Settings_Act.needsRestart is set, and
 * onBackPressed() shows the loaded ad or hides the keyboard and closes.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.ArabicKeyboard.Settings_Act;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.Locale;

public class TypingActivity extends AppCompatActivity {
    /**
     * Static, so all instances share it and it outlives the activity; it reflects the last request
     * made here, not the input method's real state.
     */
    public static boolean inputActive = true;
    private InterstitialAd interstitialAd;
    ImageView backButton, upButton, downButton, copyButton, crossButton;
    public TextView typingText;
    SharedPreferences prefs;
    boolean isArabic;

    /**
     * The flag is cleared before relaunching so the new instance's onResume() does not restart
     * again.
     */
    private void restartActivity() {
        Settings_Act.needsRestart = false;
        // The launching intent is reused, so the restarted screen gets the same extras.
        Intent intent = getIntent();
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Changes the locale on this activity's resources; only views inflated afterwards pick it up,
     * which is why onCreate() inflates the layout again after calling it.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Must run before onBackPressed(), which uses interstitialAd without a null check; onCreate()
     * calls it.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(TypingActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
        requestAd();
    }

    /**
     * Hides the keyboard bound to typingText's window and records that by setting inputActive to
     * false.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(typingText.getWindowToken(), 0);
        inputActive = false;
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready it is shown, and the screen stays open until the ad's close callback
        // finishes it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (inputActive) {
                hideKeyboard();
            }
            finish();
        }
        // Replaced on every back press. The onAdClosed() callback closes the screen the same way as the
        // else branch.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (inputActive) {
                    hideKeyboard();
                }
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.typing_layout);
        prefs = PreferenceManager.getDefaultSharedPreferences(TypingActivity.this);
        // True selects Arabic; false, the default when the preference was never written, keeps
        // English.
        isArabic = prefs.getBoolean(getResources().getString(R.string.language_en), false);
        if (isArabic) {
            setLocale("ar");
            // The layout is inflated a second time so its strings come from the locale just set.
            setContentView(R.layout.typing_layout);
        } else {
            setLocale("en");
            setContentView(R.layout.typing_layout);

        }
        backButton =  findViewById(R.id.back_btn);
        typingText =  findViewById(R.id.typing_tv);


        typingText.setHint(R.string.enjoy_russian_keyboard);
        upButton = (ImageView) findViewById(R.id.up);
        downButton = (ImageView) findViewById(R.id.down);
        copyButton = (ImageView) findViewById(R.id.copy);
        crossButton = (ImageView) findViewById(R.id.cross);
        // Tapping the text field always asks for the keyboard, even when the flag says it is
        // already up.
        typingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard();
            }
        });

        showKeyboard();

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick() runs the field's listener, which calls showKeyboard() and sets
                // inputActive to true, so the check below normally finds it set.
                typingText.performClick();
                if (!inputActive) {
                    showKeyboard();
                }
            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only when the flag says the keyboard was last shown.
                if (inputActive) {
                    hideKeyboard();
                }
            }
        });
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typingText.setText("");
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text copies nothing and shows a prompt to type instead; otherwise the text
                // goes to the clipboard under the label text.
                if (typingText.getText().toString().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", typingText.getText());
                    clipboard.setPrimaryClip(clip);
                    if (isArabic) {
                        Toast.makeText(TypingActivity.this, R.string.copied_fa, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(TypingActivity.this, R.string.copied, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (isArabic) {
                        Toast.makeText(TypingActivity.this, R.string.tytpe_fa, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(TypingActivity.this, R.string.tytpe, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        typingText.requestFocus();
        // Focus plus SOFT_INPUT_STATE_VISIBLE asks the window to open the keyboard when it first
        // gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        loadInterstitial();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause hides the keyboard and clears inputActive, and the delayed show in
        // onResume() brings it back.
        hideKeyboard();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After restartActivity(), this instance has called finish(), but the delayed show below
        // is still posted.
        if (Settings_Act.needsRestart) {
            restartActivity();
        }
        // The 100 ms delay lets the resume finish before the request; SHOW_IMPLICIT is a request
        // the system may decline, yet inputActive is set to true either way.
        typingText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(typingText, InputMethodManager.SHOW_IMPLICIT);
                inputActive = true;
            }
        }, 100);
    }

    protected void requestAd() {
        AdRequest.Builder builder;
        builder = new AdRequest.Builder();
        // The test device id comes from the uxi_device string resource.
        builder.addTestDevice(getResources().getString(R.string.uxi_device));
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED is a stronger request than the implicit one used in onResume().
        imm.showSoftInput(typingText, InputMethodManager.SHOW_FORCED);
        inputActive = true;
    }
}
