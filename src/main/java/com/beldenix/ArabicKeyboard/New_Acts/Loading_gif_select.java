/*
 * Shows the select_keyboard animation for two seconds, then asks the system to show its keyboard
 * picker and finishes; back presses and taps on the layout are ignored meanwhile.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import com.keyboard.arabic.language.arabickeyboard.R;

public class Loading_gif_select extends Activity {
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
                .load(Integer.valueOf(R.raw.select_keyboard))
                .into(gifView);
        // The 2000 ms delay lets the animation play before the picker is requested; finishing
        // right after the request removes this screen from the back stack.
        new  Handler().postDelayed(new Runnable(){

            public void run() {
                showInputMethodPicker2();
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
        //Do nothing
    }
    private void showInputMethodPicker2() {
        // showInputMethodPicker returns at once and does not wait for the user's choice.
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }
}
