// Stand-in for the emoji popup of the emoji popup library (github.ankushsachdeva.emojicon),
// written from the app's callers (the keyboard service): a PopupWindow over the keyboard with a
// grid of emoji built in code and a backspace button. A tapped emoji goes to the clicked listener
// (c_2.b_2), the backspace button to the backspace listener (i.f).
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

public class i extends PopupWindow {

    /**
     * Emoji shown in the popup: the 32 smileys from U+1F600.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 32;
    private static final int COLUMNS = 8;

    /**
     * Backspace listener.
     */
    public interface f {
        void a(View v);
    }

    /**
     * Keyboard listener: a(height) when the soft keyboard opens, a() when it closes.
     */
    public interface g {
        void a(int keyboardHeight);

        void a();
    }

    private final View rootView;
    private final Context context;
    private c_2.b_2 emojiClickedListener;
    private f backspaceListener;
    private g keyboardListener;
    private boolean keyboardOpen = false;

    public i(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        setContentView(createView());
    }

    // Themes 1, 5 and 9 are dark, as in the voice popup; the others are light.
    private View createView() {
        boolean dark = a_2.a == 1 || a_2.a == 5 || a_2.a == 9;
        int textColor = dark ? Color.WHITE : Color.BLACK;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(dark ? Color.DKGRAY : Color.LTGRAY);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int k = 0; k < EMOJI_COUNT; k++) {
            if (k % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            final String emoji = new String(Character.toChars(FIRST_EMOJI + k));
            TextView cell = key(context, emoji, textColor);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (emojiClickedListener != null) {
                        emojiClickedListener.a(new o.a_2(emoji));
                    }
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        TextView backspace = key(context, "\u232B", textColor);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backspaceListener != null) {
                    backspaceListener.a(view);
                }
            }
        });
        layout.addView(backspace, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** One key of the popup: an emoji or the backspace. */
    private static TextView key(Context context, String text, int textColor) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(24);
        key.setTextColor(textColor);
        key.setGravity(Gravity.CENTER);
        key.setPadding(0, 8, 0, 8);
        return key;
    }

    /**
     * Watches the root view's visible frame and tells the keyboard listener when the soft keyboard
     * opens (more than 100 px of the root view covered) or closes.
     */
    public void a() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
                if (keyboardHeight > 100 && !keyboardOpen) {
                    keyboardOpen = true;
                    if (keyboardListener != null) {
                        keyboardListener.a(keyboardHeight);
                    }
                } else if (keyboardHeight <= 100 && keyboardOpen) {
                    keyboardOpen = false;
                    if (keyboardListener != null) {
                        keyboardListener.a();
                    }
                }
            }
        });
    }

    /**
     * Sets the popup's size.
     */
    public void a(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the popup at the bottom of the root view's window, over the keyboard.
     */
    public void b() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void a(c_2.b_2 listener) {
        emojiClickedListener = listener;
    }

    public void a(f listener) {
        backspaceListener = listener;
    }

    public void a(g listener) {
        keyboardListener = listener;
    }
}
