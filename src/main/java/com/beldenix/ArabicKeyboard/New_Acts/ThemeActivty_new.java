/*
 * Shows the keyboard theme picker and a banner ad. onCreate() builds one ThemeItem per image in
 * themeImages and marks as selected the one whose index equals the saved theme preference. It
 * hands that list, with themeNames, to ThemeAdapter in a two-column RecyclerView. A tap on the
 * GridView opens a YES/NO dialog; YES writes the tapped image's resource id under picturePath in
 * the default preferences, shows a language-specific toast and closes the screen. The title text
 * and the toast wording depend on the language flag read at creation.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.adapter.ThemeAdapter;
import com.beldenix.ArabicKeyboard.model.ThemeItem;
import com.beldenix.ArabicKeyboard.util.PreferenceStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.ArrayList;

public class ThemeActivty_new extends AppCompatActivity {
    TextView titleView;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    ImageView backButton;
    /**
     * Static; onCreate() points it at the default preferences, the same store defaultPrefs uses.
     */
    public static SharedPreferences themePrefs;
    SharedPreferences defaultPrefs;
    int selectedTheme;
    /**
     * Static, read from the language_en preference in onCreate(); when true, the title and toasts
     * use the alternate strings.
     */
    public static boolean isFarsi;
    /**
     * Ten image resources; an item's position in the list and in the saved preference is its index
     * here.
     */
    private int themeImages[] = {R.mipmap.theme1, R.mipmap.theme2, R.mipmap.theme3, R.mipmap.theme4, R.mipmap.theme5, R.mipmap.theme6, R.mipmap.theme7, R.mipmap.theme8, R.mipmap.theme9, R.mipmap.theme10};
    /**
     * Ten names passed to the adapter alongside the images, in the same order.
     */
    String themeNames[] = {"Classic light", "Dark theme", "Deep purple", "Metal blue", "Dark green", "Black orange", "Sweet red", "Light blue", "Brown light", "Aqua theme"};
    ArrayList<ThemeItem> themeItems = new ArrayList<ThemeItem>();

    public void setupAd() {
        // The ad view is hidden when loading fails, and the onAdLoaded() override makes it visible again.
        final com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adsmain);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(getResources().getString(R.string.uxi_device));
        adView.loadAd(adRequest.build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }


            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Back just closes the screen; nothing is saved unless YES was chosen in the dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.theme_layout_new);
        themeItems.clear();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false when the preference has never been written.
        isFarsi = defaultPrefs.getBoolean(getResources().getString(R.string.language_en), false);
        themePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        GridView grid = (GridView) findViewById(R.id.grid_view);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.title_txtview);
        if (isFarsi) {
            titleView.setText(getResources().getString(R.string.themes_farsi));
        }
        setupAd();
        // The saved theme index defaults to 2, which marks the third image (theme3) when nothing
        // was stored.
        selectedTheme = PreferenceStore.getInstance().getInt(getResources().getString(R.string.theme_pref), 2, getApplicationContext());
        for (int i = 0; i < themeImages.length; i++) {
            ThemeItem theme = new ThemeItem();

            theme.setImageId(themeImages[i]);
            // Exactly one item is selected when the stored index is 0 to 9; any other value leaves
            // all ten unselected.
            if (i == selectedTheme) {
                theme.setSelected(true);
            } else {
                theme.setSelected(false);
            }
            themeItems.add(theme);
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The adapter reads the same preference key straight from the default preferences, also
        // defaulting to 2.
        ThemeAdapter adapter = new ThemeAdapter(getApplicationContext(), themeItems, this, defaultPrefs.getInt(getResources().getString(R.string.theme_pref), 2), themeNames);
        // Below API 19, recyclerView stays null and no adapter is attached, so the list is not
        // shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        }
        // Two columns, so the ten themes fill five rows.
        gridLayoutManager = new GridLayoutManager(this, 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            recyclerView.setLayoutManager(gridLayoutManager);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            recyclerView.setAdapter(adapter);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                // position indexes themeImages, so the grid must not show more than its 10
                // entries. The path is stored only when YES is chosen.
                AlertDialog.Builder wordDialog = new AlertDialog.Builder(ThemeActivty_new.this);
                wordDialog.setTitle("Set Keyboard Theme...");
                wordDialog.setMessage("Do you want to select this themes?");
                wordDialog.setIcon(R.mipmap.info_icc);
                wordDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored value is the int resource id from themeImages; for position 0
                        // it is R.mipmap.theme1.
                        themePrefs.edit().putInt("picturePath", themeImages[position]).apply();
                        // The toast wording follows isFarsi as read when the screen was created.
                        if (isFarsi) {
                            Toast.makeText(getApplicationContext(), R.string.theme_selecte_oth, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getApplicationContext(), R.string.theme_selecte, Toast.LENGTH_SHORT).show();
                        }
                        // YES stores the image path, shows a toast and closes.
                        finish();
                    }

                });

                wordDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NO only dismisses the dialog; the preference is untouched and the screen
                        // stays open.
                        dialog.cancel();
                    }
                });
                wordDialog.show();
            }
        });

    }

}
