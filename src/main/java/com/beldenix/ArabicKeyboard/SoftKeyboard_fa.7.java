package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.CompletionInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.beldenix.ArabicKeyboard.New_Acts.DeleteAlertPopup;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.keyboard.arabic.language.arabickeyboard.R;

/**
 * Keyboards are matched by object identity in cycleKeyboard, so each layout field must hold its
 * own instance. If two fields pointed at one object, the first matching branch would decide the
 * switch.
 */
@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
	implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * This is static, so every service instance shares it. populateAdView handles 0 to 15; any
	 * other value leaves the ad views with their layout colors.
	 */
	public static int themeIndex = 0;

	private SharedPreferences prefs;

	public LinearLayout inputRootLayout;
	public LatinKeyboardView_fa keyboardView;
	private boolean autoComposing, autoCorrect, composingEnabled;
	private boolean autoShifted, capsLocked;
	private CandidateView candidateKeyboard;
	private CompletionInfo[] completions;
	private ActionKeyboard defaultKeyboard, englishCompactKeyboard, arabicKeyboard, arabicKeyboard2,
		emojiKeyboard, emojiKeyboard2, shiftedNumberKeyboard, shiftedEmojiKeyboard, arabicCompactKeyboard, englishSymbols2Keyboard, altLayoutA,
		altLayoutB, altMainKeyboard, arabicNumbersShiftKeyboard, capsKeyboard, altCapsKeyboard, arabicEmailKeyboard, arabicEmail2Keyboard;
	/**
	 * This is a boxed Boolean. cycleKeyboard and handleEnterKey unbox it, so it must be assigned
	 * before either runs, or they throw NullPointerException.
	 */
	Boolean candidatesHidden;
	boolean secondaryLayout;
	private boolean altLayoutActive;
	private ImageView emoticonButton, clipBoardImg, backButton, settingsIcon;
	SwitchCompat autoCapSwitch;
	RelativeLayout clipboardLayout;
	private SharedPreferences.Editor prefEditor;
	Boolean dialogShowing;
	DeleteAlertPopup alertDialog;

	/**
	 * Binds one native ad into its view. The layout must give ad_headline and ad_body as TextView,
	 * ad_call_to_action as Button and ad_app_icon as ImageView, or the casts below throw
	 * ClassCastException.
	 */
	private void populateAdView(UnifiedNativeAd nativeAd,
								UnifiedNativeAdView adView) {

		final RelativeLayout bgLayout = adView.findViewById(R.id.bg_layout);


		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

		//  Possible assets:

		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));

		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.e());


		// The body and call-to-action views stay registered even when hidden, because the theme
		// switch below casts and recolors them unconditionally.
		if (nativeAd.c() == null) {
			adView.getBodyView().setVisibility(View.GONE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.c());
		}



		if (nativeAd.d() == null) {
			adView.getCallToActionView().setVisibility(View.GONE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.d());
		}

		if (nativeAd.f() == null)
			adView.getIconView().setVisibility(View.GONE);
		else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.f().a());
			adView.getIconView().setVisibility(View.VISIBLE);
		}


		// INVISIBLE rather than GONE, so the price view keeps its space in the layout when c() has
		// no value for it.
		if (nativeAd.h() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.h());
		}

		if (nativeAd.j() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.j());
		}

		if (nativeAd.i() == null) {
			adView.getStarRatingView().setVisibility(View.GONE);
		}

		if (nativeAd.b() == null) {
			adView.getAdvertiserView().setVisibility(View.GONE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
			adView.getAdvertiserView().setVisibility(View.GONE);
		}

		// Match the ad's text and button colors to the current keyboard theme
		switch (themeIndex) {
			case 0:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c1));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c1));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c1));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn1));

				break;
			case 1:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c2));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c2));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c2));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn2));
				break;
			case 2:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c3));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c3));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c3));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn3));

				break;
			case 3:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c4));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c4));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c4));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn4));
				break;
			case 4:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c5));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c5));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c5));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn5));
				break;
			case 5:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c6));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c6));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c6));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn6));
				break;
			case 6:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c7));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c7));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c7));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn7));
				break;
			case 7:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c8));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c8));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c8));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn8));
				break;
			case 8:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c9));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c9));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c9));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn9));
				break;
			case 9:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.text_c10));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.text_c10));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.text_c10));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_10));
				break;
			case 10:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn11));

				break;
			case 11:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_12));
				break;
			case 12:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_13));
				break;
			case 13:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.White));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.White));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_14));
				break;
			case 14:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color14));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_15));
				break;
			case 15:
				((TextView) adView.getHeadlineView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((TextView) adView.getBodyView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((Button) adView.getCallToActionView()).setTextColor(getResources().getColor(R.color.bg_color15));
				((Button) adView.getCallToActionView()).setBackground(getResources().getDrawable(R.drawable.keyboard_btn_16));
				break;
			default:
				break;

		}


		// This runs last, after every asset view has been registered and filled.
		adView.setNativeAd(nativeAd);

		VideoController vc = nativeAd.k();

		if (vc.a()) {
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void a() {
					super.a();
				}
			});
		}

	}

	/**
	 * Reads "prefPrediction", which defaults to true. When it is off, the candidate strip is
	 * hidden at once.
	 */
	private void applyPredictionSetting(SharedPreferences sharedPreferences) {
		composingEnabled = prefs.getBoolean("prefPrediction", true);
		if (!composingEnabled) {
			hideCandidates();
		}
	}

	/**
	 * Fades the view from full opacity to none over 1000 ms. An alpha animation does not change
	 * visibility, so onAnimationEnd sets GONE; otherwise the view would still take up layout
	 * space.
	 */
	private static void fadeOutView(final View view) {

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(1000);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {


			}

			@Override
			public void onAnimationEnd(Animation animation) {

				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// A null view makes startAnimation throw. That exception is swallowed, so the call does
		// nothing.
		try {

			view.startAnimation(fadeOut);
		} catch (NullPointerException ignored) {
		}


	}


	/**
	 * The flag is set before the popup opens. The popup is sized to inputRootLayout while the
	 * keyboard view is still shown, and only then is the keyboard hidden and the clipboard layout
	 * shown.
	 */
	private void showPopup() {
		dialogShowing = true;

		alertDialog.watchKeyboardHeight();

		alertDialog.setBackgroundDrawable(null);

		alertDialog.setDimensions(inputRootLayout.getWidth(), inputRootLayout.getHeight());

		alertDialog.showAtBottom();
		keyboardView.setVisibility(View.GONE);
		clipboardLayout.setVisibility(View.VISIBLE);
	}

	// Switches the current layout to its paired (shifted / alternate) layout
	private void cycleKeyboard(int primaryCode) {
		// Vibration and click feedback fire before the null check, so they happen even when there
		// is no keyboard view.
		if (autoComposing) vibrate((char) primaryCode);

		if (autoCorrect) playClickSound((char) primaryCode);

		if (keyboardView == null) return;

		// This is captured once, before any switch. Both if-chains below compare against it, so a
		// layout set by the first chain is never switched again by the second.
		ActionKeyboard keyboard = keyboardView.getKeyboard();

		// While auto-shifted, a press keeps the same layout and only clears shift. The next press
		// then switches layout.
		if (keyboard == arabicKeyboard2) {

			if (autoShifted) {
				keyboardView.setKeyboard(arabicKeyboard2);
				keyboardView.setShifted(false);
				capsLocked = false;
				autoShifted = false;
			} else {
				// secondaryLayout chooses which layout pairs with arabicKeyboard2: altMainKeyboard
				// when true, englishCompactKeyboard when false.
				if (secondaryLayout)
					keyboardView.setKeyboard(altMainKeyboard);
				else
					keyboardView.setKeyboard(englishCompactKeyboard);
				capsLocked = false;
			}
		} else if (keyboard == englishCompactKeyboard) {
			keyboardView.setKeyboard(arabicKeyboard2);
			capsLocked = false;

		} else if (keyboard == emojiKeyboard) {
			// When candidates are hidden, every emoji or alternate page falls back to
			// englishSymbols2Keyboard instead of its paired page.
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(emojiKeyboard2);
			}
		}


		// This is a second, independent chain. It covers the numbers, emoji, alternate and email
		// layouts.
		if (keyboard == arabicNumbersShiftKeyboard) {
			if (autoShifted) {

				keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
				keyboardView.setShifted(false);
				capsLocked = false;
				autoShifted = false;
			} else {

				keyboardView.setKeyboard(altMainKeyboard);
				capsLocked = false;
			}
		} else if (keyboard == altMainKeyboard) {
			keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
			capsLocked = false;
		} else if (keyboard == shiftedNumberKeyboard) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(shiftedEmojiKeyboard);
			}
		} else if (keyboard == emojiKeyboard2) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(emojiKeyboard);
			}
		} else if (keyboard == altLayoutA) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(altLayoutB);
			}
		} else if (keyboard == altLayoutB) {
			if (candidatesHidden) {
				keyboardView.setKeyboard(englishSymbols2Keyboard);
			} else {
				keyboardView.setKeyboard(altLayoutA);
			}
		} else if (keyboard == arabicKeyboard) {
			// altLayoutActive tracks whether the compact Arabic layout is showing. It is true
			// after switching to it and false after switching back.
			keyboardView.setKeyboard(arabicCompactKeyboard);
			altLayoutActive = true;
		} else if (keyboard == arabicCompactKeyboard) {
			keyboardView.setKeyboard(arabicKeyboard);
			altLayoutActive = false;
		} else if (keyboard == arabicEmailKeyboard) {
			keyboardView.setKeyboard(arabicEmail2Keyboard);
		} else if (keyboard == arabicEmail2Keyboard) {
			keyboardView.setKeyboard(arabicEmailKeyboard);
		}
	}

	/**
	 * Does nothing when candidates are hidden. Feedback is given only for code -12. The layout is
	 * then reset to arabicKeyboard2, or to arabicNumbersShiftKeyboard when secondaryLayout is set.
	 */
	private void handleEnterKey(int primaryCode) {
		if (!candidatesHidden) {
			if (primaryCode == -12) {
				if (autoComposing) {
					vibrate((char) primaryCode);
				}

				if (autoCorrect) {
					playClickSound((char) primaryCode);
				}
			}
			if (!secondaryLayout) {
				keyboardView.setKeyboard(arabicKeyboard2);
				altLayoutActive = false;
			} else {
				keyboardView.setKeyboard(arabicNumbersShiftKeyboard);
				altLayoutActive = false;
			}
		}
	}


	/**
	 * commit() writes synchronously. The value under "INPUT_LANGUAGE" is stored before this method
	 * returns.
	 */
	public void saveInputLanguage(int inputLanguage) {

		prefEditor = prefs.edit();
		prefEditor.putInt("INPUT_LANGUAGE", inputLanguage);
		prefEditor.commit();

	}

	/**
	 * "prefTranslate" defaults to false, so the inactive icon shows until the preference is set.
	 * settingsIcon must already be inflated.
	 */
	private void updateTransliterateIcon(SharedPreferences sharedPreferences) {
		if (sharedPreferences.getBoolean("prefTranslate", false))

			settingsIcon.setImageResource(R.mipmap.transliterate_active);
		else
			settingsIcon.setImageResource(R.mipmap.transliterate_inactive);

	}

	/**
	 * Always returns to defaultKeyboard, whatever layout is showing. With no view it changes
	 * nothing.
	 */
	private void restoreKeyboard() {
		if (keyboardView == null) return;

		keyboardView.getKeyboard();

		keyboardView.setKeyboard(defaultKeyboard);
	}

	private void switchToAltKeyboard2(int primaryCode) {
		if (autoComposing) vibrate((char) primaryCode);
		if (autoCorrect) playClickSound((char) primaryCode);

		// Either branch locks caps. secondaryLayout only decides whether capsKeyboard or
		// altCapsKeyboard is shown.
		if (!secondaryLayout) {
			keyboardView.setKeyboard(capsKeyboard);
			capsLocked = true;
		} else {
			keyboardView.setKeyboard(altCapsKeyboard);
			capsLocked = true;
		}
	}

	/**
	 * autoComposing holds "prefVibrate", which defaults to false, and gates vibrate. autoCorrect
	 * holds "prefSound", which defaults to true, and gates playClickSound.
	 */
	private void loadVibrateSoundPrefs(SharedPreferences sharedPreferences) {
		autoComposing = sharedPreferences.getBoolean("prefVibrate", false);
		autoCorrect = prefs.getBoolean("prefSound", true);
	}
}
