/*
 * Draws a horizontally scrollable strip of suggestion strings for the keyboard service and turns
 * touches on it into picks. drawCandidates does both the painting and the hit testing. onDraw
 * calls it with a real canvas, and pickSecondary calls it with null to redo only the layout math
 * that fills itemOffsets, itemWidths, contentWidth and pendingIndex. onTouchEvent first feeds the
 * GestureDetector, whose scroll callback moves the view and sets scrolled. A touch that ends
 * without scrolling picks the item at pendingIndex, either through the service's pickCompletion or
 * by splicing a secondary suggestion into the composing text, so setService must be called before
 * any touch can pick.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.keyboard.arabic.language.arabickeyboard.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

    /**
     * Assigned by clear(); pickSecondary's empty-list check stops this shared list from being
     * written there.
     */
    private static final List<String> EMPTY_SUGGESTIONS = new ArrayList<>();
    private List<String> suggestions;
    /**
     * -1 means no selection; pickSecondary does nothing unless this is a valid index into
     * suggestions.
     */
    private int selectedIndex = -1;
    /**
     * Zero-based position, among the whitespace-separated words of the selected suggestion, of the
     * word pickSecondary replaces.
     */
    private int wordIndex = -1;
    /**
     * Last touch x in view coordinates, or -1 when no touch is tracked; drawCandidates adds the
     * scroll offset before comparing it with item offsets.
     */
    private int touchX = -1;
    private Drawable selector;
    /**
     * Picks the highlighted item: item 0 when true, item 1 otherwise.
     */
    private boolean rightToLeft;
    /**
     * Sum of all item widths from the latest drawCandidates pass; it bounds drag scrolling and is
     * the reported scroll range.
     */
    private int contentWidth;
    /**
     * Set by the drag callback and cleared on ACTION_DOWN; while true, hit testing and tap picks
     * are skipped.
     */
    private boolean scrolled;
    /**
     * Scroll position that animateScroll moves toward.
     */
    private int scrollTarget;
    private int initialScroll;
    /**
     * Item under the touch as found by the latest drawCandidates pass, or -1; picks read it, so
     * they use the most recent layout.
     */
    private int pendingIndex = -1;
    /**
     * The width of each candidate item.
     */
    private int[] itemWidths = new int[32];
    /**
     * The left edge of each candidate item.
     */
    private int[] itemOffsets = new int[32];
    private GestureDetector gestureDetector;
    private Paint paint;
    private List<String> secondarySuggestions;
    private Rect padding;
    private int normalColor;
    private int recommendedColor;
    private int otherColor;
    private int verticalPadding;
    private SoftKeyboard_fa service;

    public CandidateView(Context context) {
        super(context);

        selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        // The pressed state makes the selector show its highlight when drawn behind the touched
        // item.
        selector.setState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused,
                android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });

        Resources res = context.getResources();

        setBackgroundColor(res.getColor(R.color.candidate_background));

        normalColor = res.getColor(R.color.candidate_normal);
        recommendedColor = res.getColor(R.color.candidate_recommended);
        res.getColor(R.color.candidate_secondary_recommended);
        otherColor = res.getColor(R.color.candidate_other);
        verticalPadding = res.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setTextSize(res.getDimensionPixelSize(R.dimen.candidate_font_height));
        paint.setStrokeWidth(0);

        // Only drags are handled. While this detector consumes a move, onTouchEvent returns early,
        // so a drag never reaches the pick logic.
        gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                // distanceX is positive when the finger moves left, so it adds to the scroll,
                // which is clamped to [0, contentWidth - width]. Example: contentWidth 900, width
                // 400, scrollX 480, distanceX 50 gives min(500, 530) = 500. If content is narrower
                // than the view, the max makes it 0.
                int sx = (int) Math.max(0.0F, Math.min((float) contentWidth - getWidth(), getScrollX() + distanceX));
                scrollTarget = sx;
                scrollTo(scrollTarget, getScrollY());
                invalidate();
                return true;
            }
        });
        setHorizontalFadingEdgeEnabled(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Puts the chosen secondary suggestion in place of the word at the current word index
     * and hands the resulting text to the service.
     */
    private void pickSecondary(int wordIndex) {

        if (suggestions == null || suggestions.size() == 0) {

            return;
        }

        if (selectedIndex < 0 || selectedIndex >= suggestions.size()) {

            return;
        }

        // The parameter picks the replacement text, while the field this.wordIndex picks which
        // word of the selected suggestion is replaced.
        String suggestion = secondarySuggestions.get(wordIndex);
        StringBuilder stringBuilder = new StringBuilder(suggestions.get(selectedIndex));

        boolean inWhitespace = false;
        int index = -1;

        // A word starts at each non-whitespace character that follows whitespace or the start of
        // the text. Example: "ab cd" with this.wordIndex 1 and "xy" counts 'a' as word 0 and 'c'
        // as word 1, then replaces from position 3 to get "ab xy". Exactly suggestion.length()
        // characters are replaced, with the end clamped to the text length, whatever the old
        // word's length.
        for (int i = 0; i < stringBuilder.length(); ++i) {

            char ch = stringBuilder.charAt(i);
            if (!Character.isWhitespace(ch)) {

                if (!inWhitespace) {

                    ++index;
                    if (index == this.wordIndex) {

                        stringBuilder.replace(i, suggestion.length() + i, suggestion);
                        suggestions.set(0, stringBuilder.toString());
                        break;
                    }
                }

                inWhitespace = true;
            } else {
                inWhitespace = false;
            }
        }

        // The text is sent even if no word matched, in which case it is the selected suggestion
        // unchanged.
        service.setComposing(stringBuilder.toString());

        // Leaves secondary mode, restores the saved scroll and drops the touch, then
        // drawCandidates(null) recomputes the layout for the primary list before the redraw.
        this.secondarySuggestions = null;
        scrollTo(initialScroll, 0);
        scrollTarget = initialScroll;
        touchX = -1;
        this.drawCandidates(null);
        invalidate();
        this.requestLayout();

        DebugLog.logDebug(CandidateView.class.getName(), MessageFormat.format("secondary suggestion word index {0} picked", wordIndex));
    }


    /**
     * Moves 20 pixels per call toward scrollTarget and snaps to it on the last step.
     * drawCandidates calls this whenever the two differ and invalidate() schedules another draw,
     * so the scroll advances once per frame. Example: 0 to 50 goes 20, 40, 50.
     */
    private void animateScroll() {

        // animate the scroll smoothly.
        int sx = this.getScrollX();

        if (scrollTarget > sx) {
            sx += 20;

            if (sx >= scrollTarget) {

                sx = scrollTarget;
                requestLayout();
            }

        } else {

            sx -= 20;
            if (sx <= scrollTarget) {

                sx = scrollTarget;
                requestLayout();
            }
        }

        scrollTo(sx, getScrollY());
        invalidate();
    }

    /**
     * The fading edges read this range, so it stays current only after a draw pass.
     */
    @Override
    public int computeHorizontalScrollRange() {

        return this.contentWidth;
    }

    /**
     * If the canvas is null, then only touch calculations are performed to pick the target
     * candidate.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (canvas != null) {
            super.onDraw(canvas);
        }

        drawCandidates(canvas);
    }

    /**
     * Width falls back to 50 unless the parent dictates it. Height fits one text line plus the
     * vertical padding and the selector's top and bottom padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = View.resolveSize(50, widthMeasureSpec);
        Rect padding = new Rect();
        selector.getPadding(padding);
        int h = View.resolveSize((int) paint.getTextSize() + verticalPadding + padding.top + padding.bottom,
                heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (gestureDetector.onTouchEvent(e)) {
            return true;
        }

        int action = e.getAction();
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Stored so the next draw pass can hit-test it and set pendingIndex.
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Dragging past the top edge picks the pending item at once and clears it, so the
                // later ACTION_UP finds nothing to pick.
                if (y <= 0) {
                    // Fling up!?
                    if (pendingIndex >= 0) {

                        if (null != secondarySuggestions) {

                            pickSecondary(pendingIndex);
                        } else {

                            pickSuggestion(pendingIndex);
                        }
                        pendingIndex = -1;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                // A drag that scrolled the strip picks nothing, but the touch state is still
                // reset.
                if (!scrolled) {
                    if (pendingIndex >= 0) {
                        if (null != secondarySuggestions) {
                            pickSecondary(pendingIndex);
                        } else {
                            pickSuggestion(pendingIndex);
                        }
                    }
                }

                pendingIndex = -1;
                resetTouch();
                requestLayout();
                break;
            case MotionEvent.ACTION_DOWN:

                scrolled = false;
                invalidate();
                break;
        }
        return true;
    }

    public void setService(SoftKeyboard_fa listener) {

        service = listener;
    }

    /**
     * If the canvas is null, then only touch calculations are performed to pick the target
     * candidate.
     */
    private void drawCandidates(Canvas canvas) {

        contentWidth = 0;
        if (suggestions == null && this.secondarySuggestions == null) {
            return;
        }

        // Background padding is read once and cached; its top value is where the selector and
        // divider lines start.
        if (this.padding == null) {
            this.padding = new Rect(0, 0, 0, 0);
            if (this.getBackground() != null) {
                this.getBackground().getPadding(this.padding);
            }
        }

        List<String> currentSuggestions = this.secondarySuggestions != null ? this.secondarySuggestions
                : new ArrayList<>();
        currentSuggestions = this.suggestions;

        // Layout arrays hold 32 slots, so any suggestions past the 32nd are neither laid out nor
        // drawn.
        final int count = Math.min(itemOffsets.length, currentSuggestions.size());
        final int viewHeight = getHeight();
        final Rect bgPadding = padding;
        final Paint paintLocal = paint;
        final int touchXLocal = touchX;
        final int scrollX = getScrollX();
        final boolean scrolled = this.scrolled;
        final boolean rtl = this.rightToLeft;
        // Vertically centres the text baseline; ascent is negative. Example: height 60, text size
        // 30 and ascent -28 give 15 + 28 = 43.
        final int y = (int) (((viewHeight - paintLocal.getTextSize()) / 2) - paintLocal.ascent());

        int x = 0;

        for (int i = 0; i < count; i++) {

            final String suggestion = currentSuggestions.get(i);
            float textWidth = paintLocal.measureText(suggestion);

            final int selectionNumWidth = 70;

            // Each item is its text width plus 140. Example: text widths 100 and 60 give widths
            // 240 and 200 at offsets 0 and 240, and contentWidth 440.
            final int wordWidth = (int) textWidth + selectionNumWidth * 2;

            itemOffsets[i] = x;
            itemWidths[i] = wordWidth;

            paintLocal.setColor(normalColor);

            if (touchXLocal != -1) {

                // Converts the touch to content coordinates so it matches itemOffsets after
                // scrolling.
                final int touchX = touchXLocal + scrollX;

                if (touchX >= x && touchX < x + wordWidth && !scrolled) {

                    if (canvas != null) {

                        canvas.translate(x, 0);
                        selector.setBounds(0, bgPadding.top, wordWidth, viewHeight);
                        selector.draw(canvas);
                        canvas.translate(-x, 0);
                    }

                    pendingIndex = i;
                }
            }

            if (canvas != null) {

                // The recommended item is bold in recommendedColor. Item 0 otherwise keeps
                // normalColor, and every other item uses otherColor.
                if ((i == 1 && !rtl) || (i == 0 && rtl)) {

                    paintLocal.setFakeBoldText(true);
                    paintLocal.setColor(recommendedColor);
                } else if (i != 0) {
                    paintLocal.setColor(otherColor);
                }

                canvas.drawText(suggestion, x + 20, y, paintLocal);

                paintLocal.setColor(otherColor);

                // Divider at the item's right edge; the half-pixel offset centres the one-pixel
                // line on the boundary.
                canvas.drawLine((float) (x + wordWidth) + 0.5f, bgPadding.top, x
                        + wordWidth + 0.5f, viewHeight + 1, paintLocal);

                // The paint is shared across items, so bold must be reset before the next one.
                paintLocal.setFakeBoldText(false);
            }

            x += wordWidth;
        }

        this.contentWidth = x;
        if (scrollTarget != getScrollX()) {

            animateScroll();
        }
    }

    /**
     * Removes the touch state and re-renders the candidates.
     */
    private void resetTouch() {

        touchX = -1;
        invalidate();
    }

    public List<String> getSuggestions() {
        return this.suggestions;
    }

    /**
     * Resets every index to -1 so no stale pick can fire on the next touch.
     */
    public void clear() {

        suggestions = EMPTY_SUGGESTIONS;
        secondarySuggestions = null;

        touchX = -1;
        pendingIndex = -1;
        selectedIndex = -1;
        wordIndex = -1;

        invalidate();
    }

    /**
     * Hands the raw position, as laid out in the strip, to the service.
     */
    private void pickSuggestion(int pos) {

        service.pickCompletion(pos);
    }
}
