/*
 * Backs a RecyclerView of theme previews: each row shows a ThemeItem's image, the name at the same
 * index in themeNames, and a checked or unchecked mark taken from the item's selected flag. A tap
 * writes the row's position to the default preferences through PreferenceStore. It then moves the
 * mark from the last chosen item to the tapped one and asks only those two rows to rebind.
 * selectedIndex is the state that binds and taps share.
 */
package com.beldenix.ArabicKeyboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.model.ThemeItem;
import com.beldenix.ArabicKeyboard.util.PreferenceStore;
import com.keyboard.arabic.language.arabickeyboard.R;

import java.util.ArrayList;

/**
 * Grid of keyboard themes. A tap stores the theme's index under theme_pref and sets
 * theme_selected_pref, so the keyboard rebuilds in that theme on its next start.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    private Context context;
    private ArrayList<ThemeItem> themeItems;
    private Activity activity;
    /**
     * Index of the marked item, or any value outside the list when none is marked; selectTheme
     * reads it to clear the old mark and then overwrites it.
     */
    private int selectedIndex;
    /**
     * Read by position in onBindViewHolder, so it must hold at least as many names as themeItems
     * has entries.
     */
    private String[] themeNames;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> themeItems, Activity activity, int selectedIndex, String[] themeNames) {
        this.context = context;
        this.themeItems = themeItems;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.themeNames = themeNames;
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView themeImage, themeCheck;
        TextView themeName;

        public ThemeHolder(View itemView) {
            super(itemView);
            themeImage = (ImageView) itemView.findViewById(R.id.theme_image);
            themeCheck = (ImageView) itemView.findViewById(R.id.theme_check);
            themeName = (TextView) itemView.findViewById(R.id.theme_name);
        }
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity so the item views take the screen's theme.
        View view = LayoutInflater.from(activity).inflate(R.layout.theme_item, parent, false);
        return new ThemeHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, final int position) {
        ThemeItem theme = themeItems.get(position);
        holder.themeImage.setImageResource(theme.getImageId());
        holder.themeName.setText(themeNames[position]);
        if (theme.isSelected()) {
            holder.themeCheck.setImageResource(R.drawable.selected);
        } else {
            holder.themeCheck.setImageResource(R.drawable.unselected);
        }
        // The listener keeps the position it was bound with; notifyItemChanged rebinds the row,
        // which gives it a fresh listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTheme(position);
            }
        });
    }

    /**
     * Example: with selectedIndex 2, a tap on row 5 stores 5, clears item 2 and rebinds it, then
     * marks item 5 and rebinds it. A tap on the row that is already marked clears and re-marks the
     * same item.
     */
    private void selectTheme(int position) {
        PreferenceStore.getInstance().putInt(context.getResources().getString(R.string.theme_pref), position, context);
        PreferenceStore.getInstance().putBoolean(context.getResources().getString(R.string.theme_selected_pref), true, context);
        // A stored index outside the list has no item to unmark.
        if (selectedIndex >= 0 && selectedIndex < themeItems.size()) {
            themeItems.get(selectedIndex).setSelected(false);
            notifyItemChanged(selectedIndex);
        }
        selectedIndex = position;
        themeItems.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return themeItems.size();
    }
}
