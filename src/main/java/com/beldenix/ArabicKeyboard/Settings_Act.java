/*
 * Settings screen for the keyboard. Five switches persist boolean flags in the default
 * SharedPreferences, and a popup menu leads to language selection, sharing, store pages, feedback
 * email, rating, help and a privacy policy. onCreate picks one of two layouts from a stored
 * language flag, then runs setupAds, bindViews and initPreferences in that order. Clicking a row
 * toggles its switch, and every switch change goes through onCheckedChanged, which writes the
 * preference. That path also keeps autocompletion switched off whenever prediction is off.
 */
package com.beldenix.ArabicKeyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.beldenix.ArabicKeyboard.New_Acts.Language_selecter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class Settings_Act extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static boolean shownOnce;
    public static boolean reviewed;
    /** Set by Language_selecter's Done; MainActivity and TypingActivity each clear theirs when they restart. */
    public static boolean restartRequired, needsRestart;
    LinearLayout keyPreviewLayout;
    LinearLayout vibrateLayout;
    LinearLayout keyLangLayout;
    LinearLayout predictionLayout;
    LinearLayout soundLayout;
    LinearLayout autocompletionLayout;
    ImageView backButton;
    SwitchCompat predictionCheckbox;
    SwitchCompat keyPreviewCheckbox;
    SwitchCompat vibrateCheckbox;
    SwitchCompat soundCheckbox;
    SwitchCompat autocompletionCheckbox;
    SharedPreferences defaultPrefs;
    /**
     * True selects the activity_settings_fa layout, the main_menu_ar menu and the
     * autocompletion_erro_oth toast; false selects their counterparts.
     */
    boolean isEnglish;
    private SharedPreferences prefs;
    /**
     * Reused for each write; commit() writes to storage before returning.
     */
    private SharedPreferences.Editor editor;
    private AdView adView;

    private void showPrivacyPolicy() {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(Settings_Act.this).create();
        dialog.setCancelable(true);
        dialog.setView(getLayoutInflater().inflate(R.layout.privacy_policy, null));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * bindViews has already attached the listeners, so each setChecked here that changes a switch
     * runs onCheckedChanged, which stores the value back. Prediction is loaded before
     * autocompletion, so the autocompletion rule sees the stored prediction state. Defaults are
     * vibrate off, key preview on, prediction on, sound on and autocompletion off.
     */
    private void initPreferences() {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        vibrateCheckbox.setChecked(prefs.getBoolean("prefVibrate", false));
        keyPreviewCheckbox.setChecked(prefs.getBoolean("prefKeyPreview", true));
        predictionCheckbox.setChecked(prefs.getBoolean("prefPrediction", true));
        soundCheckbox.setChecked(prefs.getBoolean("prefSound", true));
        autocompletionCheckbox.setChecked(prefs.getBoolean("prefAutoComplate", false));
    }

    private void setupAds() {

        loadAds();
    }

    /**
     * Casts assume the layout chosen in onCreate declares each id with these widget types; a
     * missing id fails on the first setOnClickListener.
     */
    private void bindViews() {

        keyPreviewLayout = (LinearLayout) findViewById(R.id.key_preview_layout);
        vibrateLayout = (LinearLayout) findViewById(R.id.vibrate_layout);
        keyLangLayout = (LinearLayout) findViewById(R.id.key_lang_layout);
        predictionLayout = (LinearLayout) findViewById(R.id.prediction_layout);
        soundLayout = (LinearLayout) findViewById(R.id.sound_layout);
        autocompletionLayout = (LinearLayout) findViewById(R.id.autocompletion_layout);
        backButton = (ImageView) findViewById(R.id.back_btn);
        keyPreviewCheckbox = (SwitchCompat) findViewById(R.id.key_preview_checkbox);
        vibrateCheckbox = (SwitchCompat) findViewById(R.id.vibrate_checkbox);
        predictionCheckbox = (SwitchCompat) findViewById(R.id.prediction_checkbox);
        soundCheckbox = (SwitchCompat) findViewById(R.id.sound_checkbox);
        autocompletionCheckbox = (SwitchCompat) findViewById(R.id.autocompletion_checkbox);


        keyPreviewLayout.setOnClickListener(this);
        keyLangLayout.setOnClickListener(this);
        vibrateLayout.setOnClickListener(this);
        predictionLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        autocompletionLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        keyPreviewCheckbox.setOnCheckedChangeListener(this);
        vibrateCheckbox.setOnCheckedChangeListener(this);
        predictionCheckbox.setOnCheckedChangeListener(this);
        soundCheckbox.setOnCheckedChangeListener(this);
        autocompletionCheckbox.setOnCheckedChangeListener(this);
    }

    /**
     * Goes through createEmailChooser so the chooser offers mail apps while still sending this
     * ACTION_SEND payload.
     */
    private void sendFeedbackEmail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("*/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " FeedBack");

        startActivity(createEmailChooser(emailIntent, "Send via email"));
    }

    /**
     * A rating below 3 opens a feedback email and anything from 3 up opens the store page.
     * Example: 2.5 stars goes to email and 3.0 goes to the store.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialoug);
        Button button = (Button) dialog.findViewById(R.id.submit);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        ratingBar.setNumStars(5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ratingBar.getRating() < 3) {
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("*/*");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.account_email)});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " FeedBack");

                    try {
                        startActivity(createEmailChooser(emailIntent, "Send via email"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Settings_Act.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                } else {

                    String appPackageName = getPackageName().toString();
                    try {
                        // The market scheme needs a store app; without one, the web page for the
                        // same package is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + appPackageName)));

                    }
                    dialog.dismiss();

                }
            }
        });
        dialog.show();
    }


    /**
     * Needs the content view already set, since it looks up adsmain. The view is hidden when a
     * request fails and shown when an ad loads.
     */
    public void loadAds() {
        adView = (AdView) findViewById(R.id.adsmain);


        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(getResources().getString(R.string.uxi_device));
        adRequest.addTestDevice(getResources().getString(R.string.vicky_s8));
        adView.loadAd(adRequest.build());

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);

            }

        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each case stores only the key of the switch that changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.key_preview_checkbox:
                editor = prefs.edit();
                editor.putBoolean("prefKeyPreview", b);
                editor.commit();
                break;
            case R.id.vibrate_checkbox:
                editor = prefs.edit();
                editor.putBoolean("prefVibrate", b);
                editor.commit();
                break;
            // Whenever autocompletion is on at the moment prediction changes, the new prediction
            // value is stored and autocompletion is then switched off.
            case R.id.prediction_checkbox:
                if (autocompletionCheckbox.isChecked()) {
                    editor = prefs.edit();
                    editor.putBoolean("prefPrediction", b);
                    editor.commit();

                    // This re-enters the callback for the autocompletion switch. Prediction is
                    // already unchecked, so that call takes its else branch, which stores off.
                    autocompletionCheckbox.setChecked(false);
                } else {
                    editor = prefs.edit();
                    editor.putBoolean("prefPrediction", b);
                    editor.commit();

                }
                break;
            case R.id.sound_checkbox:
                editor = prefs.edit();
                editor.putBoolean("prefSound", b);
                editor.commit();
                break;
            // While prediction is off, the switch is forced back off and off is stored. That
            // re-enters here with b false and takes the same branch; setChecked(false) on an
            // unchecked switch fires no further event, so the recursion stops.
            case R.id.autocompletion_checkbox:
                // The new value is stored only while prediction is on.
                if (predictionCheckbox.isChecked()) {
                    editor = prefs.edit();
                    editor.putBoolean("prefAutoComplate", b);
                    editor.commit();
                } else {
                    autocompletionCheckbox.setChecked(false);
                    editor = prefs.edit();
                    editor.putBoolean("prefAutoComplate", false);
                    editor.commit();
                }

                break;
        }
    }

    /**
     * Row clicks only flip a switch; the preference write happens in onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.key_preview_layout:
                keyPreviewCheckbox.setChecked(!keyPreviewCheckbox.isChecked());
                break;
            case R.id.vibrate_layout:
                vibrateCheckbox.setChecked(!vibrateCheckbox.isChecked());
                break;
            case R.id.key_lang_layout:

                // This screen is finished, so returning from the language screen does not land
                // back here.
                startActivity(new Intent(getApplicationContext(), Language_selecter.class));
                finish();
                break;
            case R.id.prediction_layout:
                if (autocompletionCheckbox.isChecked()) {
                    predictionCheckbox.setChecked(!predictionCheckbox.isChecked());
                    autocompletionCheckbox.setChecked(!autocompletionCheckbox.isChecked());
                } else {
                    predictionCheckbox.setChecked(!predictionCheckbox.isChecked());
                }
                break;
            case R.id.sound_layout:
                soundCheckbox.setChecked(!soundCheckbox.isChecked());
                break;
            case R.id.autocompletion_layout:
                // With prediction off, autocompletion cannot be turned on; a toast in the current
                // language explains why.
                if (predictionCheckbox.isChecked()) {
                    autocompletionCheckbox.setChecked(!autocompletionCheckbox.isChecked());
                } else {
                    if (isEnglish)
                        Toast.makeText(Settings_Act.this, R.string.autocompletion_erro_oth, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(Settings_Act.this, R.string.autocompletion_erro, Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme is set before super.onCreate so it applies to the window being created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both branches require the launching intent to carry extras; without them this throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getIntent().getExtras()).getBoolean(getResources().getString(R.string.mainAct));
        } else {
            getIntent().getExtras().getBoolean(getResources().getString(R.string.mainAct));
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        isEnglish = defaultPrefs.getBoolean(getResources().getString(R.string.language_en), false);

        if (isEnglish) {
            setContentView(R.layout.activity_settings_fa);
        } else {
            setContentView(R.layout.activity_settings_);
        }


        // setupAds and bindViews look up views, so they must follow setContentView, and bindViews
        // must come before initPreferences, whose setChecked calls rely on the switches it binds.
        setupAds();
        bindViews();
        initPreferences();

        final ImageView menuButton = (ImageView) findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final PopupMenu menu = new PopupMenu(Settings_Act.this, menuButton);


                if (isEnglish) {
                    menu.getMenuInflater().inflate(R.menu.main_menu_ar, menu.getMenu());

                } else {
                    menu.getMenuInflater().inflate(R.menu.main_menu, menu.getMenu());
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            case R.id.language_menu:

                                startActivity(new Intent(Settings_Act.this, Language_selecter.class));
                                finish();

                                break;


                            case R.id.share_menu:

                                try {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + "App");
                                    String shareMessage = "\nLet me recommend you this application\n\n";
                                    // Shares a store link built from a fixed package name, not
                                    // from getPackageName().
                                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.keyboard.arabic.language.arabickeyboard" + "\n\n";
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch (Exception e) {
                                    e.toString();
                                }
                                break;


                            case R.id.moreApp_menu:

                                try {
                                    // Tries the store app's publisher search first, then falls
                                    // back to the web developer page if no activity handles the
                                    // market scheme.
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                                }

                                break;


                            case R.id.feedback_menu:

                                sendFeedbackEmail();

                                break;

                            case R.id.rate_menu:

                                showRatingDialog();
                                break;

                            case R.id.instruction_menu:

                                Intent intent = new Intent(Settings_Act.this, Help_fa.class);
                                startActivity(intent);
                                break;

                            case R.id.privacy_policy_menu:

                                showPrivacyPolicy();
                                break;


                        }


                        return true;
                    }
                });

                menu.show();
            }
        });

    }


    /**
     * Registered in initPreferences, so it also runs for writes that this activity makes in
     * onCheckedChanged.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        readVibratePref(sharedPreferences);
    }


    private void readVibratePref(SharedPreferences sharedPreferences) {
        sharedPreferences.getBoolean("prefVibrate", true);
    }

    /**
     * Finds every app that handles a mailto SENDTO and targets a copy of emailIntent at each one.
     * The first copy becomes the chooser's target and the rest go in EXTRA_INITIAL_INTENTS, so
     * only mail apps are listed. Example: three mail apps A, B and C give a chooser over A with B
     * and C added. With no match, it falls back to a plain chooser over emailIntent.
     */
    public Intent createEmailChooser(final Intent emailIntent,
                                     final CharSequence chooserTitle) {
        Stack<Intent> targetedShareIntents = new Stack<Intent>();
        Intent emailBaseIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));

        List<ResolveInfo> resInfo = getPackageManager()
                .queryIntentActivities(emailBaseIntent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedShareIntent = new Intent(emailIntent);
            targetedShareIntent.setPackage(packageName);
            targetedShareIntents.add(targetedShareIntent);
        }

        if (!targetedShareIntents.isEmpty()) {
            // remove(0) takes the first-added intent (list order, not stack order).
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            return chooserIntent;
        }

        return Intent.createChooser(emailIntent, chooserTitle);
    }


}
