/*
 * Serves as the keyboard app's home screen. It walks the user through enabling the input method in
 * system settings and then choosing it as the default, showing each step's status with active or
 * inactive icons and a bounce animation. onResume, and a delayed check posted from
 * onWindowFocusChanged, re-read the system's enabled input-method list and default input method
 * and write the keyboardEnabled and keyboardSelected fields that gate the set-keyboard and typing
 * tiles. The theme tile, the settings tile and the back button share one interstitial ad whose
 * listener is replaced on each tap, so the latest tap decides where onAdClosed navigates. A popup
 * menu and helper dialogs cover language, store, feedback, rating, sharing and the privacy policy,
 * and onCreate asks the update manager for an update whose result returns through request code
 * 222.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.ArabicKeyboard.Help_fa;
import com.beldenix.ArabicKeyboard.Settings_Act;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    ImageView backBtn;
    LinearLayout setKeyboardLayout,enableLayout,themesLayout,settingLayout,instructionLayout,moreAppsLayout,typingLayout;
    ImageView enableImage,setImage;
    SharedPreferences prefs;
    /**
     * Set true when a tile click, onResume or the delayed check finds this app's SoftKeyboard_fa
     * is the default input method, and false when onResume or the tile finds otherwise;
     * TypingActivity opens only while this and keyboardEnabled are both true.
     */
    boolean keyboardSelected;
    /**
     * Set true by the enable tile and by onResume when this package appears in the enabled
     * input-method list, and false by onResume when it does not; the set-keyboard tile only shows
     * a message until this is true.
     */
    boolean keyboardEnabled;
    AnimationHolder animations;
    private AdView adView;
    /**
     * Read once in onCreate from the boolean preference keyed by R.string.language_en, defaulting
     * to false; it picks the layout, the locale and the _fa variants of every toast string below.
     */
    boolean isArabic;
    /**
     * One instance shared by onBackPressed and the theme and settings tiles; each of them installs
     * its own listener, so only the most recent listener decides what happens when the ad closes.
     */
    private InterstitialAd interstitialAd;
    private AppUpdateManager appUpdateManager;

    /**
     * Holds the bounce animation loaded in onCreate; onResume starts it on whichever tile still
     * needs the user's action, and the clicks and checks clear it once that step is done.
     */
    public class AnimationHolder {
        Animation bounceAnimation;
    }


    /**
     * Inflates the privacy_policy layout into a cancelable dialog whose single Close button only
     * dismisses it.
     */
    private void showPrivacyPolicy() {
        AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(true);

        View dialogView = getLayoutInflater().inflate(R.layout.privacy_policy, null);
        myDialog.setView(dialogView);
        myDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Close", (dialog, which) -> {
            dialog.dismiss();
        });
        myDialog.show();
    }

    /**
     * Must run after setContentView, because each findViewById looks in whichever layout onCreate
     * chose, so activity_main and activity_main_fa both need every ID used here for the listener
     * calls below to succeed.
     */
    private void initViews()
    {
        backBtn=findViewById(R.id.back_btn);
        enableImage=findViewById(R.id.enable_image);
        setImage=findViewById(R.id.set_image);
        setKeyboardLayout=findViewById(R.id.set_keyboardlayout_new);
        enableLayout=findViewById(R.id.enablekeyboard_layout_new);
        themesLayout=findViewById(R.id.themes_layout_new);
        settingLayout=findViewById(R.id.setting_layout_new);
        instructionLayout=findViewById(R.id.ll_instruction);
        moreAppsLayout=findViewById(R.id.ll_moreApps);
        typingLayout=findViewById(R.id.typing_layout);

        // Every tile sends its clicks to this activity's onClick, which switches on the view ID.
        enableLayout.setOnClickListener(this);
        setKeyboardLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        themesLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        instructionLayout.setOnClickListener(this);
        typingLayout.setOnClickListener(this);

        ImageView menuButton = findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built and inflated afresh on each tap of the menu button and
                // anchored to that button.
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, menuButton);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.main_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            case R.id.language_menu:
                                Intent languageIntent = new Intent(MainActivity.this, Language_selecter.class);
                                startActivity(languageIntent);
                                break;
                            case R.id.moreApp_menu:
                                // Tries the market: scheme first; when no installed app handles
                                // it, the ActivityNotFoundException branch opens the web store
                                // page for the same publisher name instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                                }
                                break;
                            case R.id.feedback_menu:
                                sendFeedback();
                                break;
                            case R.id.privacy_policy_menu:
                                showPrivacyPolicy();
                                break;
                            case R.id.instruction_menu:
                                intent = new Intent(MainActivity.this, Help_fa.class);
                                startActivity(intent);
                                break;
                            case R.id.rate_menu:
                                showRatingDialog();
                                break;
                            case R.id.share_menu:
                                // Builds a plain-text share carrying the app name as subject and
                                // the store listing as body; any exception while building or
                                // starting the chooser is caught and the menu just closes.
                                try {
                                    intent = new Intent("android.intent.action.SEND");
                                    intent.setType("text/plain").putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " App");
                                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + "com.keyboard.arabic.language.arabickeyboard" + "\n\n");
                                    startActivity(Intent.createChooser(intent, "choose one"));
                                } catch (Exception e) {
                                    e.toString();
                                }
                                break;
                            default:
                                break;
                        }
                        // Returning true marks every item as handled, including IDs that fall to
                        // the default case.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }


    /*---------------         method to restart activity           */
    private void restartActivity(){
        // Clearing the flag first stops onResume of the new instance from restarting again; the
        // launching intent is reused with the no-animation flag so the reload does not animate.
        Settings_Act.restartRequired=false;
        Intent intent=getIntent();
        MainActivity.this.finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

    }

    /**
     * Addresses a SEND intent to the account_email resource with an app-name subject, then lets
     * createEmailChooser limit the choice to apps that handle mail.
     */
    private void  sendFeedback()
    {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.account_email)});
        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name)+" FeedBack");
        startActivity(createEmailChooser(intent, "Send via email"));
    }

    /**
     * Shows a five-star rating dialog whose submit button splits on the score: below 3 goes to
     * email feedback, 3 or more goes to this app's store listing.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        try {
            // Any exception from setting the window background is ignored so the dialog is still
            // built and shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.rating_dialoug);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        final RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        ratingBar.setNumStars(5);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, 2.5 stars is below 3.0f and opens the email chooser, while exactly
                // 3.0 falls through to the store branch; both paths dismiss the dialog.
                if (ratingBar.getRating() < 3.0f) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.account_email)});
                    intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " FeedBack");
                    try {
                        startActivity(createEmailChooser(intent, "Send via email"));
                    } catch (ActivityNotFoundException e) {
                        // Here, unlike sendFeedback, a missing handler is caught and reported with
                        // a toast instead of propagating.
                        Toast.makeText(MainActivity.this, "There is no email client installed.", 0).show();
                    }
                    dialog.dismiss();
                    return;
                }
                // The package name comes from the running app, so the store link always points at
                // whatever package is installed.
                String app_package_name = getPackageName().toString();
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + app_package_name)));
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + app_package_name)));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds the banner view from the current layout and requests an ad, registering the device ID
     * from the uxi_device resource as a test device.
     */
    public void loadBannerAd() {
        this.adView = (AdView) findViewById(R.id.adsmain);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(getResources().getString(R.string.uxi_device));
        this.adView.loadAd(builder.build());

        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is shown from onAdLoaded() and hidden again on a failed load.
                MainActivity.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MainActivity.this.adView.setVisibility(View.GONE);
            }
        });
    }
    /*----------        Function to initialize interstitial ad            */
    public void initInterstitialAd(){
        // Must run before any click or back press reads interstitialAd; onCreate calls it right
        // after initViews and before the banner loads.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
        loadAdRequest();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code passed to startUpdateFlowForResult in onCreate; any result other
        // than RESULT_OK is only logged and the screen stays usable.
        if (requestCode == 222) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "Update flow failed! Result code: " + resultCode);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // When isLoaded() is true, show() is called and Exit_Act opens later from the listener's
        // onAdClosed() callback. Otherwise Exit_Act opens at once and this activity finishes.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent=new Intent(MainActivity.this,Exit_Act.class);
            startActivity(intent);
            // Finishing here means back from Exit_Act does not return to this screen.
            finish();
        }
        // Installing this listener replaces any one set by the theme or settings tile, so closing
        // the ad after a back press opens Exit_Act rather than those screens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(MainActivity.this, Exit_Act.class);
                startActivity(intent);
                finish();
            }
        });
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The WrongConstant suppression on this method covers the int IDs used in the switch;
        // cases that return instead of break leave the method early with nothing after the switch
        // skipped.
        switch (v.getId()){
        case R.id.back_btn:
            onBackPressed();
            break;
            case R.id.set_keyboardlayout_new:
                // Selecting is only offered once the keyboard is enabled; otherwise the user is
                // told to enable it first.
                if (keyboardEnabled){
            // Reads the default input method from secure settings and compares it with
            // SoftKeyboard_fa built against this app's package, as isDefaultKeyboard does.
            ComponentName cn = ComponentName.unflattenFromString (Settings. Secure.getString(getContentResolver() ,Settings. Secure.DEFAULT_INPUT_METHOD ));
             ComponentName cn1 = new ComponentName( getApplicationContext() ,"com.beldenix.ArabicKeyboard.SoftKeyboard_fa") ;
            boolean equals = cn.equals( cn1 );
                // When another keyboard is the default the picker dialog is shown; when this one
                // already is, a confirmation toast is shown and keyboardSelected is set.
                if (!equals){
                    showKeyboardPicker();
                }else{
                    if (!isArabic)
                        Toast.makeText(this, R.string.set_mesage, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, R.string.set_error_fa, Toast.LENGTH_SHORT).show();
                    keyboardSelected=true;
                }
                }else {
                    if (!isArabic)
                         Toast.makeText(this, R.string.enable_mesage_farst, Toast.LENGTH_SHORT).show();
                         else
                        Toast.makeText(this, R.string.enable_error_fa_first, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.enablekeyboard_layout_new:
                // The enabled-method list is turned into one string and searched for the package
                // name, so any entry whose text contains it counts as enabled.
                String enabledInputMethods = ((InputMethodManager)getSystemService("input_method")).getEnabledInputMethodList().toString();
                if (!enabledInputMethods.contains(getPackageName())) {
                    // Returning here skips the confirmation toast and leaves keyboardEnabled
                    // unchanged until onResume rechecks after the user comes back from settings.
                    showEnableKeyboardDialog();
                    return;
                }
                if (!isArabic)
                    Toast.makeText(this, R.string.enable_mesage, Toast.LENGTH_SHORT).show();

                else
                    Toast.makeText(this, R.string.enable_mesage_fa, Toast.LENGTH_SHORT).show();
                keyboardEnabled=true;
                break;
            case R.id.themes_layout_new:
                // With isLoaded() true, the theme screen opens from onAdClosed(). Otherwise a new ad is
                // requested and the screen opens at once. Each onAdClosed() also requests the next ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else{
                    loadAdRequest();
                    // Without a loaded ad the theme screen opens straight away while a new request
                    // is started for next time.
                    startActivity(new Intent(MainActivity.this,ThemeActivty_new.class));
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadAdRequest();
                        Intent intent=new Intent(MainActivity.this,ThemeActivty_new.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.setting_layout_new:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else{
                    loadAdRequest();
                    Intent intent=new Intent(MainActivity.this,Settings_Act.class);
                    // Both the direct path and the onAdClosed path put the same true extra under
                    // the R.string.mainAct key.
                    intent.putExtra(getResources().getString(R.string.mainAct),true);
                    startActivity(intent);
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadAdRequest();
                        Intent intent=new Intent(MainActivity.this,Settings_Act.class);
                        intent.putExtra(getResources().getString(R.string.mainAct),true);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_moreApps:
                try {
                    // Same market-then-web fallback as the More Apps menu item.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                    return;
                }
                return;
            case R.id.ll_instruction:
                Intent intent=new Intent(MainActivity.this,Help_fa.class);
                startActivity(intent);
                return;
            case R.id.typing_layout:
                // Typing practice opens only when both flags are true; otherwise a toast asks the
                // user to finish setup.
                if (keyboardSelected==true && keyboardEnabled==true){
                    Intent i=new Intent(MainActivity.this,TypingActivity.class);
                    startActivity(i);
                }else{
                    if(!isArabic)
                        Toast.makeText(MainActivity.this, R.string.enable_error, Toast.LENGTH_SHORT).show();
                        else
                        Toast.makeText(MainActivity.this, R.string.enable_error_fa, Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Window features and flags are requested here, before setContentView, where the framework
        // requires them.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        prefs= PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
         // With no stored preference the default false selects English.
         isArabic = prefs.getBoolean(getResources().getString(R.string.language_en),false);
        // The locale is changed before setContentView so the chosen layout inflates with strings
        // for that language.
        if (isArabic) {
            setLocale("ar");
            setContentView(R.layout.activity_main_fa);
        } else {
            setLocale("en");
            setContentView(R.layout.activity_main);
        }
        initViews();
        animations = new AnimationHolder();
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim);
        // The bounce animation is created once here and reused by onResume on either tile.
        animations.bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // Ad Functions
        initInterstitialAd();
        loadBannerAd();

        // Built from the application context; the update check runs asynchronously and only its
        // success listener is handled.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

// Starts the update flow when an update is available and the update type is allowed.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                // The same update type value 1 checked here is passed to startUpdateFlowForResult,
                // along with request code 222 that onActivityResult matches.
                if (appUpdateInfo.updateAvailability() == 2
                        && appUpdateInfo.isUpdateTypeAllowed(1)) {

                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MainActivity.this, 222);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });



    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity__new, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings action is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings_Act can set this static flag to ask for a reload, and restartActivity clears it
        // before relaunching.
        if (Settings_Act.restartRequired)
        {
            restartActivity();
        }
    //------------- Change Enable Layout status and image
        try {
            // Both tiles are first marked active and both flags set; the checks below then demote
            // whichever step is not actually done.
            enableImage.setImageResource(R.mipmap.enable_active);
            enableLayout.clearAnimation();
            keyboardEnabled=true;
        }
        catch (Exception e)
        {

        }

        //------ Change Select Layout
        try{
            setImage.setImageResource(R.mipmap.select_active);
            setKeyboardLayout.clearAnimation();
            keyboardSelected=true;
        }
        catch (Exception e)
        {
        }
//--------------------------------- check keyboard enable again to change layout status
        String enabledInputMethods = ((InputMethodManager)getSystemService("input_method")).getEnabledInputMethodList().toString();
        // Not enabled: both icons go inactive, only the enable tile bounces, keyboardEnabled is
        // cleared and the return skips the default-keyboard check.
        if (!enabledInputMethods.contains(getPackageName()) )
        {
            enableLayout.startAnimation(animations.bounceAnimation);
            if (isArabic)
            enableImage.setImageResource(R.mipmap.enable_inactive);
            else
                enableImage.setImageResource(R.mipmap.enable_inactive);
            keyboardEnabled=false;
            if (isArabic)
                setImage.setImageResource(R.mipmap.select_inactive);
            else
                setImage.setImageResource(R.mipmap.select_inactive);
            return;
        }
        else if (!isDefaultKeyboard())
        {
            if (isArabic)
                setImage.setImageResource(R.mipmap.select_inactive);
            else
                setImage.setImageResource(R.mipmap.select_inactive);
            setKeyboardLayout.startAnimation(animations.bounceAnimation);
            keyboardSelected=false;
        }

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, such as after the system input-method picker closes, triggers the
        // delayed default-keyboard recheck.
        if (hasFocus) {
            checkKeyboardSelected();
        }
    }
    /*--------  This dialog will show when you click enable layout to give info of enabling keyboard   -------*/
    public void showEnableKeyboardDialog()
    {
        // The enable button opens the system input-method settings screen in a new task and
        // dismisses this dialog.
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.enable_dialog);
        dialog.setTitle("Title...");

        Button enablebtn = (Button) dialog.findViewById(R.id.enablebtn);

        enablebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                intent. setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        dialog.show();

    }
    /*--------------------  This methode will check the keyboard is selected or not to get layout status -------------*/
    public void checkKeyboardSelected()
    {
        // The check runs 500 ms later on a Handler bound to the calling thread's looper; only a
        // positive result changes state, so a negative one leaves onResume's status in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ComponentName cn = ComponentName.unflattenFromString (Settings. Secure.getString(getContentResolver() ,Settings. Secure.DEFAULT_INPUT_METHOD ));
                ComponentName cn1 = new ComponentName( getApplicationContext() ,"com.beldenix.ArabicKeyboard.SoftKeyboard_fa") ;
                boolean equals = cn.equals( cn1 );
                if (equals){
                    setKeyboardLayout.clearAnimation();
                    setImage.setImageResource(R.mipmap.select_active);
                    keyboardSelected=true;
                    // Check permisson if selected
                    if (!AppFlags.isEnabled && !AppFlags.isActive) {
                        Intent i = new Intent(MainActivity.this, com.beldenix.ArabicKeyboard.New_Acts.Permisson.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }
            }
        },500);
    }
    /*----------   This function checks whether this keyboard is the default input method --------------*/
    public boolean isDefaultKeyboard() {
        ComponentName cn = ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), "default_input_method"));
        ComponentName cn1 = new ComponentName(getApplicationContext(), "com.beldenix.ArabicKeyboard.SoftKeyboard_fa");
        return cn1.equals(cn);
    }
    /*-----                 Load & pass Ads request */
    protected void loadAdRequest() {
        // Called before navigating and from each onAdClosed() callback, so a fresh interstitial is
        // requested for the next tap or back press.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(getResources().getString(R.string.uxi_device));// Set Device
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }
    /*------- This dialog is to show ways of how to select a keyboard   ---------*/
    public void showKeyboardPicker() {

        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.select_dialog);
        dialog.setTitle("Title...");

        Button selectbtn = (Button) dialog.findViewById(R.id.selectbtn);

        selectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager insertedmethod=((InputMethodManager)getSystemService("input_method"));

                insertedmethod.showInputMethodPicker();
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    // Function to set language for application
    public void setLocale(String languageCode) {
        Locale myLocale = new Locale(languageCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
    /**
     * Finds the apps that handle a mailto SENDTO, makes a copy of target for each package, and
     * offers those copies in one chooser; for example with mail apps A, B and C, A's copy becomes
     * the chooser's main intent and B and C go into EXTRA_INITIAL_INTENTS.
     */
    public Intent createEmailChooser(Intent target, CharSequence chooserTitle) {
        Stack<Intent> targetedShareIntents = new Stack<>();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(emailIntent, 0);
        if (!resInfo.isEmpty()){
            for (ResolveInfo resolveInfo : resInfo) {
                Intent targeted = new Intent(target);
                targeted.setPackage(resolveInfo.activityInfo.packageName);
                targetedShareIntents.add(targeted);
            }
            // remove(0) takes the first element by index, so the remaining intents keep their
            // query order in the extra.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            return chooserIntent;
        }
        // When no app handles mailto, a plain chooser over the original target is returned.
        return Intent.createChooser(target, chooserTitle);
    }
}
