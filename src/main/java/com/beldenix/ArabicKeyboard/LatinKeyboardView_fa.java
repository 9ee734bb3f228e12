/*
 * Draws secondary hint characters over a soft keyboard and turns long presses on those keys into
 * the hinted character. onDraw lets KeyboardView paint the keys first. It then draws a small
 * symbol near the top of each key whose label matches one of the listed Latin or Arabic letters,
 * coloured by the saved theme number. onLongPress checks the same labels and sends the hinted
 * character's code to the OnKeyboardActionListener instead of calling super, so the two methods
 * must be changed together when a key is added or moved. Both rely on getKeyboard returning an
 * ActionKeyboard.
 */
package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.keyboard.arabic.language.arabickeyboard.R;

public class LatinKeyboardView_fa extends KeyboardView {
	/**
	 * Reloaded from the default SharedPreferences on every onDraw, so a theme saved elsewhere
	 * shows at the next redraw; nothing else in this class reads it.
	 */
	private SharedPreferences prefs;
	/**
	 * Both constructors only pass through to KeyboardView; inflating the view from XML uses this
	 * two-argument form.
	 */
	public LatinKeyboardView_fa(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LatinKeyboardView_fa(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// Called first so the hints drawn below land on top of the key backgrounds and labels that
		// KeyboardView paints.
		super.onDraw(canvas);
		Paint paintLarge = new Paint();
		// Right-aligned, so for the marks drawn with this paint the x given to drawText is where
		// the glyph ends, not its middle.
		paintLarge.setTextAlign(Align.RIGHT);
		int textLargeSize = getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size_large);
		paintLarge.setTextSize(textLargeSize);

		Paint paint = new Paint();
		// Centre-aligned, so the x given to drawText is the middle of the glyph.
		paint.setTextAlign(Align.CENTER);
		int textSize = getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size);
		paint.setTextSize(textSize);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

		// Reads the theme number stored under the key named by R.string.theme_pref; when nothing
		// is stored it is 0, which falls in the gray group.
		int chosenTheme = this.prefs.getInt(getResources().getString(R.string.theme_pref), 0);
		// Themes 0 to 3, 5, 6, 8 and 9 get GRAY hints; every other value, such as 4 or 7, gets
		// LTGRAY.
		if ((chosenTheme == 0) || (chosenTheme == 1) || (chosenTheme == 2) || (chosenTheme == 3) || (chosenTheme == 5) || (chosenTheme == 6) || (chosenTheme == 8) || (chosenTheme == 9)) {
			paint.setColor(Color.GRAY);
			paintLarge.setColor(Color.GRAY);
		}
		else
		{
			paint.setColor(Color.LTGRAY);
			paintLarge.setColor(Color.LTGRAY);
		}

		getKeyboard().getKeys();
		
		// Pixel sizes of dimension resources, used as text baselines measured down from a key's
		// top edge; each branch picks one of the three.
		int top_offset18 = getResources().getDimensionPixelSize(
				R.dimen.dp18);
		int top_offset24 = getResources().getDimensionPixelSize(
				R.dimen.dp24);
		int top_offset20 = getResources().getDimensionPixelSize(
				R.dimen.dp20);

		// Each key is matched against the labels below in order, and at most one hint is drawn per
		// key; a key with no matching label gets none.
		for (Key key : getKeyboard().getKeys()) {
			// Icon-only keys have no label and are skipped before any equals call.
			if (key.label == null) {
				continue;
			}
			if (key.label.equals("q"))
			{
				// x is the key centre minus 18 raw pixels, e.g. key.x 100 and width 60 give 100 +
				// 30 - 18 = 112; y is the text baseline, dp18 below the key's top.
				canvas.drawText("1", key.x + (key.width/ 2) - 18, key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("w"))
			{
				canvas.drawText("2", key.x + (key.width/ 2) - 18, key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("e"))
			{
				canvas.drawText("3", key.x + (key.width/ 2) - 18, key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("r"))
			{
				canvas.drawText("4", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("t"))
			{
				canvas.drawText("5", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("y"))
			{
				canvas.drawText("6", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("u"))
			{
				canvas.drawText("7", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("i"))
			{
				canvas.drawText("8", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("o"))
			{
				canvas.drawText("9", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("p"))
			{
				canvas.drawText("0", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
				if (key.label.equals("a"))
				{
					canvas.drawText("@", key.x + (key.width/ 2) - (18), key.y
							+ top_offset18, paint);
				}
			else
			if (key.label.equals("s"))
			{
				canvas.drawText("#", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("d"))
			{
				canvas.drawText("&", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("f"))
			{
				canvas.drawText("*", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("g"))
			{
				canvas.drawText("-", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("h"))
			{
				canvas.drawText("+", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("j"))
			{
				canvas.drawText("=", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("k"))
			{
				// The two parenthesis hints sit 20 pixels left of centre instead of 18.
				canvas.drawText("(", key.x + (key.width/ 2) - (20), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("l"))
			{
				canvas.drawText(")", key.x + (key.width/ 2) - (20), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("z"))
			{
				canvas.drawText("_", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("x"))
			{
				canvas.drawText("$", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("c"))
			{
				canvas.drawText("\"", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("v"))
			{
				canvas.drawText("'", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("b"))
			{
				canvas.drawText(":", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("n"))
			{
				canvas.drawText(";", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("m"))
			{
				canvas.drawText("/", key.x + (key.width/ 2) - (18), key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("ی"))
			{
				// These two Arabic keys use smaller shifts, 9 and 15 pixels left of centre, with
				// the small centred paint.
				canvas.drawText("ٸ", key.x + (key.width/ 2) - 9, key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("،"))
			{
				canvas.drawText("؟", key.x + (key.width/ 2) - 15, key.y
						+ top_offset18, paint);
			}
			else
			if (key.label.equals("۔"))
			{
				// From here on the marks use paintLarge and the dp24 or dp20 baseline; with RIGHT
				// alignment this mark ends 20 pixels left of the key centre. ۔ shows the same mark
				// as ي but has no onLongPress branch, so its long press goes to KeyboardView.
				canvas.drawText("ّ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ض"))
			{
				canvas.drawText("َ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ص"))
			{
				canvas.drawText("ً", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ش"))
			{
				canvas.drawText("ِ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("س"))
			{
				canvas.drawText("ٍ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ث"))
			{
				canvas.drawText("ُ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ق"))
			{
				canvas.drawText("ٌ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ي"))
			{
				canvas.drawText("ّ", key.x + (key.width/ 2) - (20), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ء"))
			{
				canvas.drawText("ْ", key.x + (key.width/ 2) - (18), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ذ"))
			{
				canvas.drawText("ٓ", key.x + (key.width/ 2) - (18), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ت"))
			{
				// ت and ر use the shallower dp20 baseline instead of dp24.
				canvas.drawText("ـ", key.x + (key.width/ 2) - (15), key.y
						+ top_offset20, paintLarge);
			}
			else
			if (key.label.equals("ن"))
			{
				// The ن key shows an image instead of text, and the image is loaded again on every
				// draw.
				Drawable dr = getResources().getDrawable(R.drawable.alt_zwnj);
				
				// Inset 10 px from the key's left and 15 px from its top, reaching its right and
				// bottom edges; e.g. a 60×80 key at (100, 50) gets (110, 65)-(160, 130).
				dr.setBounds(key.x+10, key.y+15, key.x+key.width, key.y+key.height);
				dr.draw(canvas);
			}
			else
			if (key.label.equals("ب"))
			{
				canvas.drawText("ٰ", key.x + (key.width/ 2) - (15), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ٶ"))
			{
				canvas.drawText("ٔ", key.x + (key.width/ 2) - (15), key.y
						+ top_offset24, paintLarge);
			}
			else
			if (key.label.equals("ر"))
			{
				canvas.drawText("ٕ", key.x + (key.width/ 2) - (15), key.y
						+ top_offset20, paintLarge);
			}
			else
			if (key.label.toString().equals("൩"))
			{
				// This branch compares label.toString() and places its hint 10 px right of centre,
				// using the small paint.
				canvas.drawText("ൎ", key.x + (key.width/ 2) + 10, key.y
						+ top_offset18, paint);
			}
				
			
		}
	}
	


	@Override
	public ActionKeyboard getKeyboard() {
		// The cast throws ClassCastException if the keyboard set on this view is not an
		// ActionKeyboard; onDraw calls this on every redraw.
		return (ActionKeyboard) super.getKeyboard();
	}
	
	@Override
	protected boolean onLongPress(Key key)
	{
		// Unlabelled keys, including an unlabelled cancel key, go straight to KeyboardView's
		// default long-press handling.
		if (key.label == null) {
			return super.onLongPress(key);
		}
		
		// Checked before any label, so a labelled cancel key sends -100 rather than a hint code;
		// codes[0] is the key's primary code.
		if	(key.codes[0] == Keyboard.KEYCODE_CANCEL)
		{
			getOnKeyboardActionListener().onKey(-100, null);
			// Returning true tells KeyboardView the long press was handled.
			return true;
		}
		else
		if (key.label.equals("ی"))
		{
			// Each Arabic branch sends the code point of the mark drawn as that key's hint in
			// onDraw, e.g. ی sends 1656 (U+0678) and ض sends 1614 (U+064E); the listener gets it
			// as primaryCode with null keyCodes.
			getOnKeyboardActionListener().onKey(1656, null);
			return true;
		}
		else
		if (key.label.equals("ض"))
		{
			getOnKeyboardActionListener().onKey(1614, null);
			return true;
		}
		else
		if (key.label.equals("ص"))
		{
			getOnKeyboardActionListener().onKey(1611, null);
			return true;
		}
		else
		if (key.label.equals("ث"))
		{
			getOnKeyboardActionListener().onKey(1615, null);
			return true;
		}
		else
		if (key.label.equals("ق"))
		{
			getOnKeyboardActionListener().onKey(1612, null);
			return true;
		}
		else
		if (key.label.equals("ش"))
		{
			getOnKeyboardActionListener().onKey(1616, null);
			return true;
		}
		else
		if (key.label.equals("س"))
		{
			getOnKeyboardActionListener().onKey(1613, null);
			return true;
		}
		else
		if (key.label.equals("ي"))
		{
			getOnKeyboardActionListener().onKey(1617, null);
			return true;
		}
		else
		if (key.label.equals("ب"))
		{
			getOnKeyboardActionListener().onKey(1648, null);
			return true;
		}
		else
		if (key.label.equals("ت"))
		{
			getOnKeyboardActionListener().onKey(1600, null);
			return true;
		}
		else
		if (key.label.equals("ن"))
		{
			// 8204 is U+200C, the zero-width non-joiner.
			getOnKeyboardActionListener().onKey(8204, null);
			return true;
		}
		else
		if (key.label.equals("ذ"))
		{
			getOnKeyboardActionListener().onKey(1619, null);
			return true;
		}
		else
		if (key.label.equals("ء"))
		{
			getOnKeyboardActionListener().onKey(1618, null);
			return true;
		}
		else
		if (key.label.equals("ٶ"))
		{
			getOnKeyboardActionListener().onKey(1620, null);
			return true;
		}
		else
		if (key.label.equals("ر"))
		{
			getOnKeyboardActionListener().onKey(1621	, null);
			return true;
		}
		else
		if (key.label.equals("q"))
		{
			// Each Latin branch sends the ASCII code of the digit or symbol hinted in onDraw: q
			// sends 49 ('1'), p sends 48 ('0'), a sends 64 ('@').
			getOnKeyboardActionListener().onKey(49, null);
			return true;
		}
		else
		if (key.label.equals("w"))
		{
			getOnKeyboardActionListener().onKey(50, null);
			return true;
		}
		else
		if (key.label.equals("e"))
		{
			getOnKeyboardActionListener().onKey(51, null);
			return true;
		}
		else
		if (key.label.equals("r"))
		{
			getOnKeyboardActionListener().onKey(52, null);
			return true;
		}
		else
		if (key.label.equals("t"))
		{
			getOnKeyboardActionListener().onKey(53, null);
			return true;
		}
		else
		if (key.label.equals("y"))
		{
			getOnKeyboardActionListener().onKey(54, null);
			return true;
		}
		else
		if (key.label.equals("u"))
		{
			getOnKeyboardActionListener().onKey(55, null);
			return true;
		}
		else
		if (key.label.equals("i"))
		{
			getOnKeyboardActionListener().onKey(56, null);
			return true;
		}
		else
		if (key.label.equals("o"))
		{
			getOnKeyboardActionListener().onKey(57, null);
			return true;
		}
		else
		if (key.label.equals("p"))
		{
			getOnKeyboardActionListener().onKey(48, null);
			return true;
		}
		else
			if (key.label.equals("a"))
			{
				getOnKeyboardActionListener().onKey(64, null);
				return true;
			}
		else
		if (key.label.equals("s"))
		{
			getOnKeyboardActionListener().onKey(35, null);
			return true;
		}
		else
		if (key.label.equals("d"))
		{
			getOnKeyboardActionListener().onKey(38, null);
			return true;
		}
		else
		if (key.label.equals("f"))
		{
			getOnKeyboardActionListener().onKey(42, null);
			return true;
		}
		else
		if (key.label.equals("g"))
		{
			getOnKeyboardActionListener().onKey(45, null);
			return true;
		}
		else
		if (key.label.equals("h"))
		{
			getOnKeyboardActionListener().onKey(43, null);
			return true;
		}
		else
		if (key.label.equals("j"))
		{
			getOnKeyboardActionListener().onKey(61, null);
			return true;
		}
		else
		if (key.label.equals("k"))
		{
			getOnKeyboardActionListener().onKey(40, null);
			return true;
		}
		else
		if (key.label.equals("l"))
		{
			getOnKeyboardActionListener().onKey(41, null);
			return true;
		}
		else
		if (key.label.equals("z"))
		{
			getOnKeyboardActionListener().onKey(95, null);
			return true;
		}
		else
		if (key.label.equals("x"))
		{
			getOnKeyboardActionListener().onKey(36, null);
			return true;
		}
		else
		if (key.label.equals("c"))
		{
			getOnKeyboardActionListener().onKey(34, null);
			return true;
		}
		else
		if (key.label.equals("v"))
		{
			getOnKeyboardActionListener().onKey(39, null);
			return true;
		}
		else
		if (key.label.equals("b"))
		{
			getOnKeyboardActionListener().onKey(58, null);
			return true;
		}
		else
		if (key.label.equals("n"))
		{
			getOnKeyboardActionListener().onKey(59, null);
			return true;
		}
		else
		if (key.label.equals("m"))
		{
			getOnKeyboardActionListener().onKey(47, null);
			return true;
		}
		// Labels with no branch here, such as ۔, ، and ൩, which do draw hints, fall back to
		// KeyboardView, whose default opens the key's popup keyboard when it has one.
		return super.onLongPress(key);
	}
}
