/*
 * Runs the launch screen: it fills a progress bar, starts loading an interstitial ad, and after a
 * delay either shows that ad or moves on. onResume() picks the delay from connectivity, posts
 * navigateRunnable on the main handler and starts a thread that steps the progress bar. onStop()
 * removes the pending runnable, so the next resume posts it again with a fresh delay. Navigation
 * happens right away when no ad is loaded, or from the ad's close callback. It goes to
 * Language_selecter with a splash extra on the first launch and to MainActivity afterwards,
 * finishing this activity in both cases.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.keyboard.arabic.language.arabickeyboard.R;

public class Splaish_Act extends AppCompatActivity {

    /**
     * Static; onResume sets it to 1000 while offline and back to 5000 with a network.
     */
    private static int splashDelay = 5000;
    Handler handler;
    ProgressBar progressBar;
    /**
     * Progress percentage shared between the counter thread, which increments it, and the
     * runnables that thread posts to the main thread, which read it.
     */
    int progress = 0;
    String deviceIdPrimary, deviceIdSecondary, adDeviceId;
    InterstitialAd interstitialAd;

    /**
     * Built in onCreate() and posted in onResume(); onStop() removes it by this same reference.
     */
    Runnable navigateRunnable;

    // Returns true only on the very first launch and records that the app has run.
    private boolean isFirstRun() {
        // getPreferences() is this activity's own preference file, so the RanBefore marker is not
        // visible through the app's default preferences.
        SharedPreferences shared = getPreferences(MODE_PRIVATE);
        boolean firstrun = shared.getBoolean("RanBefore", false);

        // The marker is written with commit(), which saves synchronously, so a second call returns
        // false right away. Each navigation path below calls this once.
        if (!firstrun) {
            SharedPreferences.Editor edit = shared.edit();
            edit.putBoolean("RanBefore", true);
            edit.commit();
        }
        return !firstrun;
    }

    private void loadAdRequest() {
        // deviceIdPrimary and deviceIdSecondary hold the same resource string, so that device is
        // registered twice.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(deviceIdSecondary).addTestDevice(adDeviceId)
                .addTestDevice(deviceIdPrimary).build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate() so it applies to the window being created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Title and fullscreen window features must be requested before the setContentView() call
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_act);
        deviceIdPrimary = getResources().getString(R.string.uxi_device);
        deviceIdSecondary = getResources().getString(R.string.uxi_device);
        interstitialAd = new InterstitialAd(Splaish_Act.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
        // Loading starts here so the ad has the whole splash delay to become ready before
        // navigateRunnable checks isLoaded().
        loadAdRequest();
        progressBar =  findViewById(R.id.progressbar);
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                // Either branch leads on. The else branch navigates at once, and the listener set
                // below navigates from its onAdClosed() callback.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (isFirstRun()) {
                        Intent i = new Intent(Splaish_Act.this, Language_selecter.class);
                        i.putExtra("splash", true);
                        startActivity(i);
                        finish();
                    } else {

                        startActivity(new Intent(Splaish_Act.this, MainActivity.class));
                        finish();

                    }
                }
                // The listener is attached after show() returns; its onAdClosed() fires only when
                // a shown ad is closed, so after the else branch it stays idle.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (isFirstRun()) {
                            Intent i = new Intent(Splaish_Act.this, Language_selecter.class);
                            i.putExtra("splash", true);
                            startActivity(i);
                            finish();
                        } else {

                            startActivity(new Intent(Splaish_Act.this, MainActivity.class));
                            finish();

                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // If the connectivity check throws, the exception is swallowed and splashDelay keeps its
        // last value, which, being static, may come from an earlier instance.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means offline: the wait drops to 1000 ms and the bar starts at
            // 50, so it needs 50 more steps of 60 ms, about 3 seconds.
            if (connectivityManager.getActiveNetworkInfo() == null) {
                splashDelay=1000;
                progress = 50;
            } else {
                // Online, the bar continues from its current value; from 0 that is 100 steps of 60
                // ms, about 6 seconds, against the 5000 ms delay.
                splashDelay = 5000;
            }
        } catch (Exception e) {
        }

        // Each resume posts one navigation; onStop() removes it, so leaving and returning restarts
        // the full delay.
        handler.postDelayed(navigateRunnable, splashDelay);
        // A new counter thread starts on every resume; once progress has reached 100, its loop
        // exits at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100) {
                    progress += 1;

                    // Views may only be touched on the main thread, so each step posts the update
                    // through handler instead of calling setProgress() here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                        }
                    });
                    try {
                        // The sleep sets the pace: one percent every 60 ms.
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(navigateRunnable);
    }

    /**
     * Back is ignored, so the splash can only be left through the timed navigation.
     */
    @Override
    public void onBackPressed() {

    }
}
