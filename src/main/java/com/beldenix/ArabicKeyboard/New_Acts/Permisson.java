/*
 * Asks for microphone access on behalf of the main screen and stores the outcome in the static
 * AppFlags fields that MainActivity.checkKeyboardSelected reads before launching it.
 * checkAudioPermission finishes at once when access is already held; otherwise
 * requestAudioPermission either shows an explanatory dialog, when the stored ALLOWED flag is true,
 * or raises the system prompt with request code 100. onRequestPermissionsResult then re-enters
 * checkAudioPermission on a grant or shows the dialog on a denial, whose Allow button re-runs the
 * check and whose Don't Allow button sets isActive and finishes.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.keyboard.arabic.language.arabickeyboard.R;

public class Permisson extends Activity {

    RelativeLayout mainLayout;
    private void checkAudioPermission() {
        int audioStatus = ContextCompat.checkSelfPermission(Permisson.this, Manifest.permission.RECORD_AUDIO);
        if (audioStatus != 0)
            requestAudioPermission();
        else
        {
            // On success isActive is reset to false while isEnabled is set, which keeps
            // MainActivity from launching this screen again.
            AppFlags.isEnabled=true;
            AppFlags.isActive = false;

            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        checkAudioPermission();
        mainLayout  = findViewById(R.id.main_layout);
        // The root layout's empty click listener takes taps on the background so they do nothing.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;}
        });


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code used in requestAudioPermission; an empty results array counts as
        // a denial.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                AppFlags.isEnabled=true;
                checkAudioPermission();
                return;
            }
            AppFlags.isEnabled=false;
            this.showPermissionDialog(getResources().getString(R.string.audio_permission_dialoug_message), false);
        }
    }





    private void requestAudioPermission() {
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (status != 0) {
            // The flag is read under the key ALLOWED from the camera_pref preferences, and when
            // true the dialog is shown instead of the system prompt.
            if (readAllowedFlag(Permisson.this, "ALLOWED").booleanValue()) {
                this.showPermissionDialog(getResources().getString(R.string.audio_permission_dialoug_message),false);
                AppFlags.isEnabled=false;
            }
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                }
            }
        }
    }

    /**
     * Reads a stored flag from the "camera_pref" preferences.
     * @param key preference key
     * @return the stored flag, false if absent
     */
    public static Boolean readAllowedFlag(Context context, String key) {

        SharedPreferences sharedPrefUtil = context.getSharedPreferences("camera_pref",
                Context.MODE_PRIVATE);
        boolean cameraPermissionGranted = sharedPrefUtil.getBoolean(key, false);
        return cameraPermissionGranted;
    }
    private void showPermissionDialog(String message, final Boolean isLast) {
        AlertDialog alertDialog = new AlertDialog.Builder(Permisson.this).create();
        alertDialog.setTitle("Alert");
        // The dialog cannot be cancelled, so the user has to press Allow or Don't Allow.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Don't Allow",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppFlags.isActive = true;

                        finish();
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkAudioPermission();
            }
        });
        alertDialog.show();
    }



}
