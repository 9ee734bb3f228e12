/*
 * A PopupWindow sized like the keyboard that shows a voice-typing panel. It inflates one of
 * fourteen layout variants and wires the panel's buttons to optional listener callbacks. Its
 * methods swap the start/stop image and animation and set the transcript and message text.
 * watchKeyboardHeight hooks a layout listener onto the anchor view; the listener measures the soft
 * keyboard, resizes the popup to that height, tells a HeightListener and calls show when
 * pendingShow is set. The static voiceDismissed flag becomes true when either language button
 * closes the popup.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.keyboard.arabic.language.arabickeyboard.R;

import github.ankushsachdeva.emojicon.KeyboardFlags;

public class VoiceTypingPopup extends PopupWindow {

    /**
     * Height in pixels from the latest measurement in watchKeyboardHeight. It is updated only when
     * the measured difference exceeds 100.
     */
    private int keyboardHeight = 0;
    /**
     * Remembers whether the previous layout pass saw a keyboard, so that onShown fires only on a
     * change from hidden to shown.
     */
    private Boolean keyboardShown = false;
    /**
     * When true, the next layout pass that detects a keyboard calls show and then clears it.
     */
    private Boolean pendingShow = false;
    /**
     * Static, so all instances share it. It starts true, and the eng and engg buttons set it true
     * again when they dismiss the popup.
     */
    public static  boolean voiceDismissed = true;
    Context context;
    View anchorView;
    /**
     * Chooses the layout in inflateLayout. Values 0 to 13 pick the matching custome_voice layout,
     * and any other value falls back to the layout used for 0.
     */
    int layoutVariant;
    Boolean showComma;

    RecognitionProgressView recognitionView;
    ImageView animationView;
    ImageView startButton;
    TextView transcriptView;
    TextView messageView;
    TextView commaView;

    /**
     * Each listener stays null until its setter is called. Every click handler checks for null, so
     * a click with no listener set does nothing.
     */
    DotListener dotListener;
    CommaListener commaListener;
    SpaceListener spaceListener;
    BackListener backListener;
    StartListener startListener;
    HeightListener heightListener;

    public VoiceTypingPopup(View anchorView, Context context, int layoutVariant, String initialPlaceholder, Boolean showComma) {
        super(context);

        // These fields are assigned before setContentView because inflateLayout reads context,
        // layoutVariant and showComma.
        this.context = context;
        this.anchorView = anchorView;
        this.layoutVariant = layoutVariant;
        this.showComma = showComma;

        setContentView(inflateLayout());
        // Asks for the soft input area to be shown whenever this popup's window has focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // This local shadows the field. The starting size comes from the keyboard_height
        // dimension, and the keyboardHeight field stays 0 until watchKeyboardHeight measures a
        // height.
        int keyboardHeight = (int) context.getResources().getDimension(R.dimen.keyboard_height);
        setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
    }

    private View inflateLayout() {
        int layoutId = R.layout.custome_voice;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        // Each case inflates with no parent, so the XML root's layout params are not resolved
        // against any container.
        switch (layoutVariant) {
            case 0:
                layoutId = R.layout.custome_voice;
                view = inflater.inflate(layoutId, null, false);
                break;
            case 1:
                layoutId = R.layout.custome_voice1;
                view = inflater.inflate(layoutId, null, false);
                break;

            case 2:
                layoutId = R.layout.custome_voice2;
                view = inflater.inflate(layoutId, null, false);
                break;
            case 3:
                layoutId = R.layout.custome_voice3;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 4:
                layoutId = R.layout.custome_voice4;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 5:
                layoutId = R.layout.custome_voice5;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 6:
                layoutId = R.layout.custome_voice6;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 7:
                layoutId = R.layout.custome_voice7;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 8:
                layoutId = R.layout.custome_voice8;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 9:
                layoutId = R.layout.custome_voice9;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 10:
                layoutId = R.layout.custome_voice10;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 11:
                layoutId = R.layout.custome_voice11;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 12:
                layoutId = R.layout.custome_voice12;
                view = inflater.inflate(layoutId, null, false);

                break;
            case 13:
                layoutId = R.layout.custome_voice13;
                view = inflater.inflate(layoutId, null, false);

                break;
            default:
                layoutId = R.layout.custome_voice;
                view = inflater.inflate(layoutId, null, false);

                break;
        }

        // setListening, showAnimation, setTranscript and setMessage later change these views. A
        // layout without one of these ids leaves that field null.
        recognitionView = view.findViewById(R.id.recognition_view);
        startButton = view.findViewById(R.id.start);
        animationView = view.findViewById(R.id.gif);
        transcriptView = view.findViewById(R.id.text);
        messageView = view.findViewById(R.id.message);
        commaView = view.findViewById(R.id.comma);

        // When showComma is false, the comma view keeps whatever text its layout gives it.
        if (showComma)
            commaView.setText(",");

        // Holding back repeats it: one click on press, another after 1000 ms of holding, then one
        // every 50 ms until release.
        view.findViewById(R.id.back).setOnTouchListener(new RepeatTouchListener(1000, 50, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backListener != null) {
                    backListener.onBackClick(view);
                }
            }
        }));

        view.findViewById(R.id.start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startListener != null) {
                    startListener.onStartClick(view);
                }
            }
        });

        view.findViewById(R.id.dot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dotListener != null) {
                    dotListener.onDotClick(view);
                }
            }
        });

        view.findViewById(R.id.comma).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commaListener != null) {
                    commaListener.onCommaClick(view);
                }
            }
        });

        view.findViewById(R.id.space).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spaceListener != null) {
                    spaceListener.onSpaceClick(view);
                }
            }
        });
        // The engg and eng buttons behave the same. Each marks voice typing dismissed, closes the
        // popup and puts the start image back in place of the animation, so the panel is reset for
        // the next time it opens.
        view.findViewById(R.id.engg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceDismissed = true;
                dismiss();

                Glide.with(context).load(R.drawable.start_select).into(startButton);
                animationView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);


            }
        });
        view.findViewById(R.id.eng).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceDismissed = true;
                dismiss();

                Glide.with(context).load(R.drawable.start_select).into(startButton);
                animationView.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    /**
     * On API 17 and later this reads the pixel height of the default display. Earlier versions use
     * the height of the anchor's root view.
     */
    private int getScreenHeight() {
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            return metrics.heightPixels;
        }

        return anchorView.getRootView().getHeight();
    }

    /**
     * Placed at the bottom of the anchor view's window with zero offset.
     */
    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does the same reset as the language buttons but leaves voiceDismissed unchanged.
     */
    public void resetToStart() {
        dismiss();

        Glide.with(context).load(R.drawable.start_select).into(startButton);
        animationView.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);


    }

    /**
     * Each call registers one more listener and none is removed here. Calling it twice makes every
     * layout pass run this check twice.
     */
    public void watchKeyboardHeight() {
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                anchorView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getScreenHeight();
                // Example: a 2000 px screen with a 1100 px tall visible frame and a 60 px status
                // bar gives 2000 - 1100 - 60 = 840. That is above 100, so 840 becomes the popup
                // height.
                int heightDiff = screenHeight - (r.bottom - r.top);

                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    heightDiff -= context.getResources().getDimensionPixelSize(resourceId);
                }
                // A difference of 100 px or less is treated as no keyboard on screen.
                if (heightDiff > 100) {
                    keyboardHeight = heightDiff;
                    setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);

                    // onShown fires only when the previous pass saw no keyboard. keyboardShown is
                    // set afterwards, so later passes with the keyboard still up skip the call.
                    if (!keyboardShown) {
                        if (heightListener != null) {
                            heightListener.onShown(keyboardHeight);
                        }
                    }

                    keyboardShown = true;

                    if (pendingShow) {
                        show();
                        pendingShow = false;
                    }
                } else {
                    // Unlike onShown, onHidden is called on every pass that measures no keyboard,
                    // not only on the change from shown to hidden.
                    keyboardShown = false;
                    if (heightListener != null) {
                        heightListener.onHidden();
                    }
                }
            }
        });
    }

    /**
     * PopupWindow applies a new width and height the next time the popup is shown, not to a popup
     * that is already on screen.
     */
    public void setDimensions(int width, int height) {
        setWidth(width);
        setHeight(height);

    }

    /**
     * Only one listener of each kind is held, and a later call replaces the earlier one.
     */
    public void setDotListener(DotListener dotListener) {
        this.dotListener = dotListener;
    }

    public void setCommaListener(CommaListener commaListener) {
        this.commaListener = commaListener;
    }

    public void setSpaceListener(SpaceListener spaceListener) {
        this.spaceListener = spaceListener;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    /**
     * Listening shows the start image, otherwise the stop image. When listening,
     * KeyboardFlags.themeIndex values 1, 5 and 9 give white message text and any other value gives
     * black.
     */
    public void setListening(boolean listening) {
        if (listening) {
            int color = KeyboardFlags.themeIndex;
            switch (color) {
                case 1:
                    Glide.with(context).load(R.drawable.start_select).into(startButton);
                    animationView.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    messageView.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 5:
                    Glide.with(context).load(R.drawable.start_select).into(startButton);
                    animationView.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    messageView.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 9:
                    Glide.with(context).load(R.drawable.start_select).into(startButton);
                    animationView.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    messageView.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    Glide.with(context).load(R.drawable.start_select).into(startButton);

                    animationView.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    messageView.setTextColor(context.getResources().getColor(R.color.Black));

                    break;
            }

        } else {
            int color = KeyboardFlags.themeIndex;
            Glide.with(context).load(R.drawable.stop_select).into(startButton);
            animationView.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            // Whatever the theme, not listening always colours the message with colorsecondary.
            messageView.setTextColor(context.getResources().getColor(R.color.colorsecondary));

        }
    }

    public void setTranscript(String text) {
        transcriptView.setText(text);
    }

    /**
     * Plays the animation with Glide and hides the start button in its place. setListening and
     * resetToStart swap them back.
     */
    public void showAnimation() {
        Glide.with(context).load(R.raw.voice_typing_animation_white).into(animationView);
        animationView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);

    }

    /**
     * The message colour changes by theme only when not listening: theme 1, 5 or 9 gives white and
     * any other value gives black. When listening, the colour from the last call is kept, and the
     * text is set in both cases.
     */
    public void setMessage(boolean listening, String text) {
        if (!listening) {
            int color = KeyboardFlags.themeIndex;
            switch (color) {
                case 1:
                    messageView.setTextColor(context.getResources().getColor(R.color.white));

                    break;
                case 5:
                    messageView.setTextColor(context.getResources().getColor(R.color.white));

                    break;
                case 9:
                    messageView.setTextColor(context.getResources().getColor(R.color.white));

                    break;
                default:
                    messageView.setTextColor(context.getResources().getColor(R.color.Black));


                    break;
            }

        }
        messageView.setText(text);
    }

    /**
     * Turns press-and-hold into repeated clicks. A click fires on ACTION_DOWN, another after
     * initialDelay ms, then one every intervalMs ms until up, cancel or outside.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {
        private int initialDelay;
        /**
         * A Handler built with no arguments binds to the creating thread's Looper. The listener
         * must therefore be constructed on a thread that has one, usually the main thread.
         */
        private Handler handler = new Handler();
        private final int intervalMs;
        private final OnClickListener clickListener;
        private View pressedView;

        public RepeatTouchListener(int initialDelay, int intervalMs, OnClickListener clickListener) {
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }

            if (initialDelay < 0 || intervalMs < 0) {
                throw new IllegalArgumentException("negative interval");
            }

            this.initialDelay = initialDelay;
            this.intervalMs = intervalMs;
            this.clickListener = clickListener;
        }

        /**
         * Each run first reposts itself with the pressed view as its token and only then clicks.
         * With the back key's 1000/50 settings, repeat clicks come at about 1000, 1050, 1100 ms
         * after the press.
         */
        private Runnable repeater = new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the press is over and pressedView has been cleared.
                if (pressedView == null) return;

                handler.removeCallbacksAndMessages(pressedView);
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + intervalMs);
                clickListener.onClick(pressedView);
            }
        };

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedView = view;
                    // Removes any pending run whatever its token, so a new press restarts the
                    // timing instead of starting a second chain.
                    handler.removeCallbacks(repeater);
                    handler.postAtTime(repeater, pressedView, SystemClock.uptimeMillis() + initialDelay);
                    clickListener.onClick(view);

                    // Consuming ACTION_DOWN is what lets this view receive the later UP and CANCEL
                    // events that stop the repeats.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    // Has to run before pressedView is cleared, because that view is the token
                    // every pending run was posted with.
                    handler.removeCallbacksAndMessages(pressedView);
                    pressedView = null;

                    return true;
                default:
                    break;
            }

            // Other actions, such as MOVE, are left unconsumed.
            return false;
        }
    }

    public void setPlaceholder(NoOpListener noOpListener) {

    }

    public interface DotListener {
        void onDotClick(View view);
    }

    public interface CommaListener {
        void onCommaClick(View view);
    }

    public interface SpaceListener {
        void onSpaceClick(View view);
    }

    public interface BackListener {
        void onBackClick(View view);
    }

    public interface StartListener {
        void onStartClick(View view);
    }

    public interface NoOpListener {
    }

    /**
     * onShown receives the measured keyboard height in pixels. onHidden takes no value.
     */
    public interface HeightListener {
        void onShown(int height);

        void onHidden();
    }


}
