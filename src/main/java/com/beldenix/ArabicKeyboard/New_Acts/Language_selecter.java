/*
 * Language picker with two options. The choice is stored as a boolean in default shared
 * preferences and applied at once to the resource configuration. onCreate reads the stored flag,
 * writes it back, loads a banner and marks the matching option. Tapping an option restyles both
 * rows, commits the flag and calls setLocale. The done button sets restart flags on Settings_Act
 * and either opens MainActivity, when launched with the splash extra, or just finishes; back is
 * blocked, so done is the only way out.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldenix.ArabicKeyboard.Settings_Act;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.Locale;

public class Language_selecter extends Activity {
    LinearLayout farRadio,engRadio,langLayout;

    ImageView engCheck,farCheck;
    TextView farText,engText;
    Button doneButton;
    Context context;


    SharedPreferences prefs;
    /**
     * fromSplash stays false when the intent carries no extras or no splash key.
     */
    boolean isEnglish,fromSplash;
    SharedPreferences.Editor editor;
    /**
     * Marks the Arabic row, stores true under the language_en key and switches the locale to "ar";
     * selectEnglish mirrors this and stores false.
     */
    private void selectArabic(){
        farRadio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        engText.setTextColor(getResources().getColor(R.color.white));
        farText.setTextColor(getResources().getColor(R.color.loading_forg));
        farCheck.setImageResource(R.drawable.selected);
        engRadio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        engCheck.setImageResource(R.drawable.unselected);
        editor.putBoolean(getResources().getString(R.string.language_en),true);
        // commit writes synchronously, so the flag is persisted before the locale changes.
        editor.commit();
        setLocale("ar");
    }
    @Override
    public void onBackPressed() {
        Toast.makeText(this,"Please select an option to proceed",Toast.LENGTH_LONG).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadg_gif_en);

        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            fromSplash=extras.getBoolean("splash");
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent key reads as false, which selects the English option below.
        isEnglish = prefs.getBoolean(getResources().getString(R.string.language_en),false);
        editor = prefs.edit();
        langLayout = (LinearLayout) findViewById(R.id.lang);
        context=this;
        engRadio=(LinearLayout)findViewById(R.id.eng_radio);
        engCheck=(ImageView)findViewById(R.id.eng_check);
        farCheck=(ImageView)findViewById(R.id.far_check);
        farRadio = (LinearLayout)findViewById(R.id.far_radio);
        farText=(TextView)findViewById(R.id.far_text);
        engText=(TextView)findViewById(R.id.eng_text);
        langLayout = (LinearLayout)findViewById(R.id.lang);
        // Writing the read value back makes sure the key exists afterwards, holding false when it
        // was absent.
        editor.putBoolean(getResources().getString(R.string.language_en),isEnglish);

        loadAd();
        editor.commit();



        doneButton =(Button)findViewById(R.id.done);
        // A stored true marks the Arabic option; either call also rewrites the flag and applies
        // the locale on every start.
        if(isEnglish)
        {
            selectArabic();

        }
        else
        {
            selectEnglish();
        }
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both static flags are set on every done tap, whether or not the choice changed.
                Settings_Act.restartRequired=true;
                Settings_Act.needsRestart=true;
                if(fromSplash)
                {
                    Intent intent=new Intent (Language_selecter.this,MainActivity.class);
                    // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition into MainActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
                else
                {

                    finish();
                }

            }
        });
        farRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArabic();
            }
        });
        engRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEnglish();
            }
        });

    }
    private void selectEnglish(){
        farRadio.setBackground(getResources().getDrawable(R.drawable.unselected_bg));
        farText.setTextColor(getResources().getColor(R.color.white));
        engText.setTextColor(getResources().getColor(R.color.loading_forg));
        farCheck.setImageResource(R.drawable.unselected);
        engRadio.setBackground(getResources().getDrawable(R.drawable.selected_bg));
        engCheck.setImageResource(R.drawable.selected);
        editor.putBoolean(getResources().getString(R.string.language_en),false);
        editor.commit();
        setLocale("en");


    }
    /**
     * Replaces the locale in this context's resource configuration; lookups through getResources
     * afterwards use it, while views already inflated keep their current text.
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
     * Shows the banner when it loads and hides it when loading fails, with two test devices read
     * from string resources.
     */
    public void loadAd() {
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.adview2);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(getResources().getString(R.string.uxi_device));
        builder.addTestDevice(getResources().getString(R.string.vicky_s8));
        mAdView.loadAd(builder.build());

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

    }
}
