/*
 * Exit screen that offers sharing, rating, a privacy policy dialog, links to the publisher's other
 * store listings, up to three promoted apps and a banner ad. onCreate picks one of two layouts
 * from a stored preference flag. bindViews then wires every tappable row to the single onClick
 * switch, and loadAds requests the banner. Promoted-app icons and titles are read from static
 * fields of AppPromo and are only filled in when the device reports an active connection. The
 * rating dialog and the feedback menu item both send e-mail through createEmailChooser, so only
 * mail apps are offered when any are installed.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.beldenix.ArabicKeyboard.AppPromo;
import com.beldenix.ArabicKeyboard.Help_fa;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.List;
import java.util.Stack;

/**
 * Implements View.OnClickListener so that one onClick method handles taps on every view registered
 * in bindViews, dispatching on the view id.
 */
public class Exit_Act extends AppCompatActivity implements View.OnClickListener {
    /**
     * These view references are filled by bindViews and stay null until onCreate has called
     * setContentView and bindViews.
     */
    LinearLayout shareAppLayout,moreAppsLayout,rateAppLayout,exitLayout,privacyPolicyLayout,adsLayout,ad1Layout,ad2Layout,ad3Layout;
    ImageView backButton,icon1,icon2,icon3;
    /**
     * Loaded once in onCreate and started on each promo icon that has a drawable, so the same
     * Animation instance can run on up to three views.
     */
    Animation animation;
    TextView title1,title2,title3;
    AdView adView;
    /**
     * Default shared preferences, read in onCreate for the flag that selects which layout is
     * inflated.
     */
    SharedPreferences prefs;

    /**
     * Shows the privacy_policy layout in a cancelable dialog for the popup menu; the privacy row
     * in onClick builds the same dialog inline.
     */
    private void showPrivacyPolicy() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);

        View dialog_view = this.getLayoutInflater().inflate(R.layout.privacy_policy, null);
        alertDialog.setView(dialog_view);

        // The positive button only dismisses the dialog; because setCancelable(true) is set above,
        // back also closes it.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } );
        alertDialog.show();
    }

    /**
     * Both exit_act and exit_act_fa must contain every id looked up here, or findViewById returns
     * null and the setOnClickListener calls below throw.
     */
    private void bindViews()
    {
        shareAppLayout = (LinearLayout)findViewById(R.id.share_app_layout);
        moreAppsLayout = (LinearLayout)findViewById(R.id.more_apps_layout);
        rateAppLayout = (LinearLayout)findViewById(R.id.rate_app_layout);
        exitLayout = (LinearLayout)findViewById(R.id.exit_layout);
        title1=(TextView)findViewById(R.id.title1);
        title2=(TextView)findViewById(R.id.title2);
        title3=(TextView)findViewById(R.id.title3);
        privacyPolicyLayout = (LinearLayout)findViewById(R.id.ppolicy_app_layout);
        icon1=(ImageView)findViewById(R.id.g1);
        icon2=(ImageView)findViewById(R.id.g2);
        icon3=(ImageView)findViewById(R.id.g3);
        ad1Layout=(LinearLayout)findViewById(R.id.ad1_layout);
        ad2Layout=(LinearLayout)findViewById(R.id.ad2_layout);
        ad3Layout=(LinearLayout)findViewById(R.id.ad3_layout);
        adsLayout=(LinearLayout)findViewById(R.id.ads_layout);


        backButton=(ImageView)findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        ad1Layout.setOnClickListener(this);
        ad2Layout.setOnClickListener(this);
        ad3Layout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
    }
    /**
     * Requests a banner into adView and lets the listener hide it on failure or show it on
     * success, so the ad slot takes no space when nothing loads.
     */
    private void loadAds()
    {
        adView =(AdView)findViewById(R.id.adView);

        AdRequest.Builder builder=new AdRequest.Builder();
        // Devices registered as test devices receive test ads instead of live ones; the first id
        // comes from a string resource and the rest are fixed here.
        builder.addTestDevice(getResources().getString(R.string.uxi_device));
        builder.addTestDevice("0CB41B4706AD068D0DBEC744180C8833");
        builder.addTestDevice("242834381E32DB944079DA8C76EE2FD3");
        builder.addTestDevice("A8BB8AEB69BF610A80EC8C21AACF3E20");
        builder.addTestDevice("B0DEAF9632C3BBCB0A5BF2FD8F1C10EB");
        builder.addTestDevice("6B338D30CA599F3811A19AF4F61BFC33");
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Sends ACTION_SEND with the account e-mail as recipient and "<app name> FeedBack" as subject,
     * narrowed to mail apps by createEmailChooser; the popup menu's feedback item calls this.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard type keeps the intent matchable by ACTION_SEND handlers, and
        // createEmailChooser then narrows the choice to packages that also handle mailto.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getResources().getString(R.string.account_email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) +" FeedBack");
        startActivity(createEmailChooser(intent, "Send via email"));
    }
    /**
     * Builds a custom rating dialog whose submit button routes the user by star count; both
     * branches dismiss the dialog after launching their intent.
     */
    private void showRatingDialog()
    {
        final Dialog dialog = new Dialog(this);
        try
        {
            // The try block means that a failure to make the window background transparent only
            // leaves the default background and does not stop the dialog from showing.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch(Exception e)
        {

        }
        // Window features must be requested before setContentView or the framework throws;
        // dropping the title leaves only the custom layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialoug);
        Button submit=(Button)dialog.findViewById(R.id.submit);

        final RatingBar ratingBar=(RatingBar)dialog.findViewById(R.id.rating_bar);
        // Forces five stars whatever the layout sets, so getRating lies between 0 and 5.
        ratingBar.setNumStars(5);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Low ratings go to feedback e-mail, the rest to the store page
                if (ratingBar.getRating()<3) {

                    // The threshold is strict: a rating of 2 takes this e-mail branch, while
                    // exactly 3 goes to the store branch.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getResources().getString(R.string.account_email) });
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) +" FeedBack");

                    // If no activity can handle the chooser, a toast is shown instead, and the
                    // dialog is still dismissed below.
                    try {
                        startActivity(createEmailChooser(intent, "Send via email"));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Exit_Act.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }


                else
                {
                    String applicationPackageName = getPackageName().toString();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationPackageName)));

                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationPackageName)));


                    }
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id for every listener registered in bindViews; ids not listed
        // here fall through and nothing happens.
        switch (v.getId()){

            case R.id.share_app_layout:

                try{
                    // The store link in the text is built from a literal package id, not from
                    // getPackageName().
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name) +" App");

                    // Add data to the intent, the receiving app will decide
                    // what to do with it.
                    share.putExtra(Intent.EXTRA_TEXT,"\nLet me recommend you this application\n\n"+"https://play.google.com/store/apps/details?id="+"com.keyboard.arabic.language.arabickeyboard"+"\n\n");

                    // createChooser shows the system picker every time instead of reusing a
                    // remembered default share target.
                    startActivity(Intent.createChooser(share, "choose one"));

                }catch (Exception e){
                    e.toString();
                }

                break;
            case R.id.ppolicy_app_layout:
                // The same dialog as showPrivacyPolicy, built inline.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setCancelable(true);

                View dialog_view = this.getLayoutInflater().inflate(R.layout.privacy_policy, null);
                alertDialog.setView(dialog_view);

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        } );
                alertDialog.show();
                break;
            case R.id.more_apps_layout:

                try {
                    Uri uri = Uri.parse("market://search?q=pub:"+getResources().getString(R.string.account_name));

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.account_name));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }


                break;
            case R.id.rate_app_layout:
                showRatingDialog();

                break;
            case R.id.exit_layout:

                // Only this activity is finished; other activities on the back stack are left as
                // they are.
                finish();
                break;
            case R.id.back_btn:

                // Back opens MainActivity anew and then finishes this screen, so pressing back
                // from MainActivity does not return here.
                Intent mainIntent=new Intent(Exit_Act.this,MainActivity.class);
                startActivity(mainIntent);
                finish();

                break;
            case R.id.ad1_layout:
                try {

                    // prepare() is called before each read of AppPromo.appPackage1, in both the
                    // store path and the web path.
                    AppPromo.prepare();
                    Uri uri = Uri.parse("market://details?id="+AppPromo.appPackage1);

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }catch (ActivityNotFoundException e){
                    AppPromo.prepare();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+AppPromo.appPackage1);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            // Same store-then-web pattern as the first promo, for the second promoted package.
            case R.id.ad2_layout:
                try {

                    AppPromo.prepare();
                    Uri uri = Uri.parse("market://details?id="+AppPromo.appPackage2);

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }catch (ActivityNotFoundException e){
                    AppPromo.prepare();
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+AppPromo.appPackage2);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            // Same store-then-web pattern as the first promo, for the third promoted package.
            case R.id.ad3_layout:
                try {

                    AppPromo.prepare();
                    Uri uri = Uri.parse("market://details?id="+AppPromo.appPackage3);

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }catch (ActivityNotFoundException e){
                    AppPromo.prepare();
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+AppPromo.appPackage3);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
        }
    }

    /**
     * Order matters here: window features and fullscreen flags go before setContentView, bindViews
     * must follow setContentView, and the animation must exist before the promo icons start it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference key is itself a string resource; when the value is unset the flag
        // defaults to false and exit_act is inflated.
        boolean isEnglish = prefs.getBoolean(getResources().getString(R.string.language_en),false);
        if(isEnglish)
        {
            setContentView(R.layout.exit_act_fa);

        }
        else
        {
            setContentView(R.layout.exit_act);
        }

        bindViews();
        loadAds();
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        // getActiveNetworkInfo can return null when there is no network, so it is null-checked
        // before isConnected is called.
        ConnectivityManager connectivityManager =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Promoted apps are only shown while the device is online
        if((connectivityManager.getActiveNetworkInfo() !=null) && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // Each slot is filled on its own when its icon is non-null; the shared ads container
            // becomes visible if at least one slot has an icon and otherwise keeps its
            // layout-defined visibility.
            if(AppPromo.appIcon1 != null){
                icon1.setImageDrawable(AppPromo.appIcon1);
                title1.setText(AppPromo.appTitle1);
                icon1.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);
            }
            if(AppPromo.appIcon2 != null){
                icon2.setImageDrawable(AppPromo.appIcon2);
                title2.setText(AppPromo.appTitle2);
                icon2.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);

            }
            if(AppPromo.appIcon3 != null){
                icon3.setImageDrawable(AppPromo.appIcon3);
                title3.setText(AppPromo.appTitle3);
                icon3.startAnimation(animation);
                adsLayout.setVisibility(View.VISIBLE);

            }


        }
        // The instruction button opens a popup built from main_menu; its handler returns true for
        // every item.
        final ImageView instructionButton = (ImageView) findViewById(R.id.instruction_btn);
        instructionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(Exit_Act.this, instructionButton);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                // Hides the language entry in this popup; the remaining items map to the cases
                // below.
                popupMenu.getMenu().findItem(R.id.language_menu).setVisible(false);



                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.instruction_menu:
                                // Opens Help_fa without finishing this screen, so back returns
                                // here.
                                final Intent createInstIntent = new Intent(Exit_Act.this, Help_fa.class);
                                startActivity(createInstIntent);
                                break;
                            case R.id.feedback_menu:

                                sendFeedbackEmail();
                                break;
                            case R.id.rate_menu:

                                showRatingDialog();
                                break;
                            // The same share intent as the share row in onClick.
                            case R.id.share_menu:
                                try{
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name) +" App");

                                    // Add data to the intent, the receiving app will decide
                                    // what to do with it.
                                    share.putExtra(Intent.EXTRA_TEXT,"\nLet me recommend you this application\n\n"+"https://play.google.com/store/apps/details?id="+"com.keyboard.arabic.language.arabickeyboard"+"\n\n");

                                    startActivity(Intent.createChooser(share, "choose one"));

                                }catch (Exception e){
                                    e.toString();
                                }

                                break;
                            // The same store-search-then-web fallback as the more-apps row in
                            // onClick.
                            case R.id.moreApp_menu:

                                try {
                                    Uri uri = Uri.parse("market://search?q=pub:"+getResources().getString(R.string.account_name));

                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                                } catch (ActivityNotFoundException e) {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.account_name));
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                                }
                                break;
                            case R.id.privacy_policy_menu:

                                showPrivacyPolicy();
                                break;


                        }

                        // Returning true for every id, unmatched ones included, tells PopupMenu
                        // the click was handled.
                        return true;
                    }

                });
                popupMenu.show();
            }
        });


    }

    // Offers only e-mail apps in the chooser, falling back to a plain chooser when none are installed
    public Intent createEmailChooser (Intent oldChooser,CharSequence dialogTitle) {
        // Example: with mail apps A, B and C installed, three copies of the original intent are
        // pinned to those packages; remove(0) takes A's copy as the chooser's main target, and B
        // and C are passed as EXTRA_INITIAL_INTENTS, so the chooser offers exactly those three.
        Stack<Intent> emailIntentStack = new Stack<Intent>();
        // A mailto URI with an empty address only serves to query which apps handle e-mail; this
        // intent is never started.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        List<ResolveInfo> emailAppList = getPackageManager()
                .queryIntentActivities(emailIntent, 0);
        for (ResolveInfo resolveInfo : emailAppList) {
            // Each copy keeps the original action, type and extras and is restricted to one
            // package through setPackage.
            Intent sendIntent = new Intent(oldChooser);
            sendIntent.setPackage(resolveInfo.activityInfo.packageName);
            emailIntentStack.add(sendIntent);
        }
        if (!emailIntentStack.isEmpty()) {
            Intent newChooser = Intent.createChooser(emailIntentStack.remove(0),
                    dialogTitle);
            newChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    emailIntentStack.toArray(
                            new Parcelable[emailIntentStack.size()]));
            return newChooser;
        } else
            return Intent.createChooser(oldChooser, dialogTitle);
    
    }
    
}
