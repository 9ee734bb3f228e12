// Stand-in for the emoji popup of the emoji popup library (github.ankushsachdeva.emojicon),
// written from the app's callers (the keyboard service): a PopupWindow over the keyboard with a
// grid of emoji built in code and a backspace button. A tapped emoji goes to the clicked listener
// (EmojiconGridView.OnEmojiconClickedListener), the backspace button to the backspace listener
// (EmojiconsPopup.OnEmojiconBackspaceClickedListener).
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

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconsPopup extends PopupWindow {

    /**
     * Emoji shown in the popup: the 32 smileys from U+1F600.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 32;
    private static final int COLUMNS = 8;

    /**
     * Backspace listener.
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * Keyboard listener: onKeyboardOpen(height) when the soft keyboard opens, onKeyboardClose() when
     * it closes.
     */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

    private final View rootView;
    private final Context context;
    private EmojiconGridView.OnEmojiconClickedListener emojiClickedListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;
    private OnSoftKeyboardOpenCloseListener keyboardListener;
    private boolean keyboardOpen = false;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        setContentView(createView());
    }

    // Themes 1, 5 and 9 are dark, as in the voice popup; the others are light.
    private View createView() {
        boolean dark = KeyboardFlags.themeIndex == 1 || KeyboardFlags.themeIndex == 5
                || KeyboardFlags.themeIndex == 9;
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
                        emojiClickedListener.onEmojiconClicked(new Emojicon(emoji));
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
                    backspaceListener.onEmojiconBackspaceClicked(view);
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
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
                if (keyboardHeight > 100 && !keyboardOpen) {
                    keyboardOpen = true;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardOpen(keyboardHeight);
                    }
                } else if (keyboardHeight <= 100 && keyboardOpen) {
                    keyboardOpen = false;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardClose();
                    }
                }
            }
        });
    }

    /**
     * Sets the popup's size.
     */
    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the popup at the bottom of the root view's window, over the keyboard.
     */
    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        emojiClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        keyboardListener = listener;
    }
}
