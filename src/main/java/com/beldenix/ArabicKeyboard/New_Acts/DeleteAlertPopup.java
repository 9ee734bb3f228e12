/*
 * Shows a bottom popup that asks the user to confirm or cancel a delete, styled by
 * SoftKeyboard_fa.themeIndex. The constructor inflates the themed layout and wires its two
 * buttons. Delete sets a shared flag to true, dismisses the popup, then calls
 * SoftKeyboard_fa.onDeleteConfirmed(), while cancel sets the flag to false and only dismisses. The
 * popup starts at the keyboard_height dimension and, once watchKeyboardHeight() is called, follows
 * the measured soft-keyboard height. showAtBottom() and the height probe both need the anchor view
 * passed to the constructor, and the context is kept in a static field.
 */
package com.beldenix.ArabicKeyboard.New_Acts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldenix.ArabicKeyboard.SoftKeyboard_fa;
import com.keyboard.arabic.language.arabickeyboard.R;

public class DeleteAlertPopup extends PopupWindow{
    /**
     * Last measured soft-keyboard height in pixels; only the layout listener writes it, and only
     * when the measurement exceeds 100.
     */
    private int keyboardHeight=0;
    TextView cancelView,deleteView;
    /**
     * Static, so each new popup replaces the context that every instance uses; createContentView()
     * and getScreenHeight() read it.
     */
    public static Context appContext;
    View anchorView;
    public DeleteAlertPopup(View v, Context c) {
        super(c);
        appContext = c;
        // Inflation runs before anchorView is assigned, which works because createContentView()
        // uses only appContext.
        setContentView(createContentView());
        setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        anchorView = v;
        // getDimension() returns a float in pixels and the cast truncates it, so 250.7 px becomes
        // 250.
        setDimensions(LinearLayout.LayoutParams.MATCH_PARENT, (int) appContext.getResources().getDimension(R.dimen.keyboard_height));
    }
    // Inflates the confirmation layout matching the current keyboard theme.
    private View createContentView() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView;
        // Indices 0 to 15 each pick their own layout; any other value, such as -1 or 16, falls to
        // the default and gets the same layout as 0.
        switch (SoftKeyboard_fa.themeIndex) {
            case 0:
                contentView = inflater.inflate(R.layout.alertlaout, null, false);
                break;
            case 1:
                contentView = inflater.inflate(R.layout.alertlaout1, null, false);
                break;
            case 2:
                contentView = inflater.inflate(R.layout.alertlaout2, null, false);
                break;
            case 3:
                contentView = inflater.inflate(R.layout.alertlaout3, null, false);
                break;
            case 4:
                contentView = inflater.inflate(R.layout.alertlaout4, null, false);
                break;
            case 5:
                contentView = inflater.inflate(R.layout.alertlaout5, null, false);
                break;
            case 6:
                contentView = inflater.inflate(R.layout.alertlaout6, null, false);
                break;
            case 7:
                contentView = inflater.inflate(R.layout.alertlaout7, null, false);
                break;
            case 8:
                contentView = inflater.inflate(R.layout.alertlaout8, null, false);
                break;
            case 9:
                contentView = inflater.inflate(R.layout.alertlaout9, null, false);
                break;
            case 10:
                contentView = inflater.inflate(R.layout.alertlaout10, null, false);
                break;
            case 11:
                contentView = inflater.inflate(R.layout.alertlaout11, null, false);
                break;
            case 12:
                contentView = inflater.inflate(R.layout.alertlaout12, null, false);
                break;
            case 13:
                contentView = inflater.inflate(R.layout.alertlaout13, null, false);
                break;
            case 14:
                contentView = inflater.inflate(R.layout.alertlaout14, null, false);
                break;
            case 15:
                contentView = inflater.inflate(R.layout.alertlaout15, null, false);
                break;
            default:
                contentView = inflater.inflate(R.layout.alertlaout, null, false);
                break;
        }

        // Every layout chosen above must contain views with the ids cancle and delete, or the
        // setOnClickListener calls below throw a NullPointerException.
        cancelView=contentView.findViewById(R.id.cancle);
        deleteView=contentView.findViewById(R.id.delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss() and before the keyboard callback, so it already
                // reads true when onDeleteConfirmed() runs.
                github.ankushsachdeva.emojicon.KeyboardFlags.deleteConfirmed = true;
                dismiss();
                SoftKeyboard_fa.onDeleteConfirmed();


            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sets the shared flag to false and skips the keyboard callback.
                github.ankushsachdeva.emojicon.KeyboardFlags.deleteConfirmed = false;
                dismiss();
            }
        });
        return contentView;
    }
    private int getScreenHeight()
    {
        // From API 17 the height comes from the default display's metrics; on older releases it
        // falls back to the anchor's root view height, which is only meaningful once that view has
        // been laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
        return anchorView.getRootView().getHeight();
    }
    public void showAtBottom() {
        // Gravity.BOTTOM with zero offsets places the popup flush with the bottom of the window
        // that holds anchorView.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setDimensions(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    // Resizes the popup to the height taken by the soft keyboard once it is shown.
    public void watchKeyboardHeight() {
        // The listener runs on every global layout pass of the anchor's tree, so the height is
        // measured again whenever the visible frame changes.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                anchorView.getWindowVisibleDisplayFrame(rect);

                int screenHeight = getScreenHeight();
                // Any part of the screen outside the visible frame is counted as keyboard.
                // Example: a 1920 px screen with frame top 63 and bottom 1100 gives 1920 - 1037 =
                // 883.
                int inputMethodHeight = screenHeight - (rect.bottom - rect.top);
                // The status bar height is looked up by name in the platform resources; a result
                // of 0 means it was not found, and nothing is subtracted.
                int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");

                if (resourceId > 0)
                {
                    // Continuing the example, a 63 px status bar leaves 883 - 63 = 820.
                    inputMethodHeight -= appContext.getResources().getDimensionPixelSize(resourceId);
                }

                // Heights of 100 px or less count as no keyboard showing and leave the popup size
                // unchanged; 820 passes and becomes the new popup height.
                if (inputMethodHeight > 100)
                {
                    keyboardHeight = inputMethodHeight;
                    setDimensions(LinearLayout.LayoutParams.MATCH_PARENT,keyboardHeight);
                }
            }
        });
    }


}
