/*
 * Shows the enable_keyboard animation for two seconds, then opens the system input method settings
 * and finishes; during the wait, back presses and taps on the layout are ignored.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import com.keyboard.arabic.language.arabickeyboard.R;

public class Loading_gif_enable extends Activity {
    RelativeLayout mainLayout;
    ImageView gifView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_gif_en);
        try
        {
            // Colour value 0 is fully transparent ARGB; if this fails, the exception is ignored
            // and the default background stays.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }catch(Exception e){}
        gifView = (ImageView) findViewById(R.id.imagetest);
        Glide.with(getApplicationContext())
                .load(Integer.valueOf(R.raw.enable_keyboard))
                .into(gifView);
        // The Handler is created on the main thread, so run fires there after 2000 ms without user
        // action; finish follows the launch, so this screen is gone from the back stack when
        // settings close.
        new  Handler().postDelayed(new Runnable(){

            public void run() {

                openInputMethodSettings();
                finish();
            };
        }, 2000);
        mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
        // An empty listener makes the layout clickable, so taps are consumed here and nothing else
        // happens.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    private void openInputMethodSettings() {
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }
}
