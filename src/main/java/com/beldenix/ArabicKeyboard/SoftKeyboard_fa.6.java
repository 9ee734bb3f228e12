package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.ArabicKeyboard.clipboard.ClipboardItem;
import com.beldenix.ArabicKeyboard.clipboard.ClipboardStore;
import com.beldenix.ArabicKeyboard.spelling.WordLearner;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;

import github.ankushsachdeva.emojicon.i;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SoftKeyboard_fa extends InputMethodService
implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

	private String separators;

	i emojiPanel;
	VoiceTypingPopup voicePopup;
	private CandidateView candidateKeyboard;

	SuggestionAdapter suggestionAdapter;

	public LatinKeyboardView_fa keyboardView;

	private EnglishDictionary dictionary;

	Boolean candidatesVisible;

	private CompletionInfo[] completions;

	private ActionKeyboard defaultKeyboard;
	private ActionKeyboard emojiKeyboard2;

	private ActionKeyboard qwertyKeyboard;
	Boolean candidatesHidden;
	Boolean shiftLock;
	boolean capsLock;

	private int inputLanguage;

	TextView headerText,hintText;
	public static TextView imagesLabel;
	public static TextView noFileFoundText;

	private StringBuilder composingText;

	private ActionKeyboard arabicKeyboard;


	public LinearLayout inputRootLayout;
	LinearLayout adLayout;
	Boolean adShown;

	FrameLayout adContainer;

	RelativeLayout clipboardLayout,menuLayout;

	Drawable highlightDrawable;

	
	public static int clipMode = 1;

	List<String> suggestions;

	private ImageView settingsIcon, backButton, backspaceIcon2,emojiImage,emoticonButton,emojiIcon,downButton;


	private SpeechRecognizer speechRecognizer;
	RecognitionProgressView speechProgress;

	private boolean altLayoutActive;

	private ActionKeyboard altLayoutB;

	private ActionKeyboard altLayoutA;


	public static int clickedPosition;
	public static ListView candidateList3;
	public static List<ClipboardItem> candidateList2;
	public static ArrayList<ClipboardItem> clipboardEntries = new ArrayList<>();
	public static int themeIndex = 0;
	static int textColor;
	
	private String commitSuffix;

	public boolean speaking;

	private ActionKeyboard capsKeyboard;
	String currentWord;
	SwitchCompat autoCapSwitch;


	private List<String> alternatives;
	private String[][] wordChoices;

	WordLearner dictionaryHelper;

	public boolean recognitionCommitted;

    private boolean fullscreenEnabled;
	static ClipboardStore clipboardStore;
	RecyclerView candidateList;
	private ActionKeyboard arabicEmailKeyboard;
	private ActionKeyboard arabicCompactKeyboard;
	private ActionKeyboard arabicEmail2Keyboard;
	private boolean autoCorrect;
	private boolean autoComplete;
	private boolean autoComposing;
	private boolean composingEnabled;
	private boolean keyPreviewEnabled;
	private Vibrator vibrator;

	public static SharedPreferences.Editor clipEditor;
	private SharedPreferences prefs;
	private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;
	public static Context appContext;

	private void refreshSuggestions() {
	    try {
	        // In fullscreen mode the editor supplies the completions, so this candidate list is
	        // left unchanged.
	        if (fullscreenEnabled) return;

	        if (composingText.length() > 0) {
	            setCandidatesViewShown(true);
	            suggestions = new ArrayList<>();
	            // Alternatives from the speller take priority. Without them, the typed word is the
	            // only candidate.
	            if (alternatives != null && alternatives.size() > 0) {
	                for (int i = 0; i < alternatives.size(); i++) {
	                    suggestions.add(alternatives.get(i));
	                }
	            } else {
	                suggestions.add(composingText.toString());
	            }
	            this.showSuggestions(suggestions, wordChoices, true, true);
	        } else {
	            setCandidatesViewShown(false);
	            this.showSuggestions(null, null, false, false);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	private void showComposingSuggestions() {

		InputConnection ic = getCurrentInputConnection();
		ic.setComposingText(composingText, 1);
		String phrase = composingText.toString().toLowerCase();
		// The dictionary is searched in lowercase. CaseMatcher then reshapes each result to match
		// the casing of the text as typed.
		suggestions = (List) dictionary.complete(phrase);
		for (int i = 0; i < suggestions.size(); i++) {
			suggestions.set(i,
					CaseMatcher.matchCase(composingText.toString(),
							suggestions.get(i)));
		}
		this.showSuggestions(suggestions, null, true, true);

	}
	private void setupEmojiPanel() {
		emojiPanel.a();
		emojiPanel.setBackgroundDrawable(null);
		emojiPanel.a(inputRootLayout.getWidth(), inputRootLayout.getHeight());
		emojiPanel.b();
		emojiPanel.a(new github.ankushsachdeva.emojicon.c_2.b_2() {
			@Override
			public void a(github.ankushsachdeva.emojicon.o.a_2 emoji) {
				if (emoji != null) {
					// VIBRATE EMOJI
					if (autoComposing) {
						vibrate((char) 1);
					}
					// BEEP EMOJI
					if (autoCorrect) {
						playClickSound((char) 1);
					}

					if (!composingEnabled) {
						composingText = new StringBuilder();
					}
					// The emoji is committed after any pending composingText, so the half-typed
					// word is kept. With composing disabled the buffer is emptied first, so only
					// the emoji goes in.
					getCurrentInputConnection().commitText(composingText + emoji.a(), 1);

				}

			};
		});
		emojiPanel.a(new i.f() {

			@Override
			public void a(View v) {
				try {
					// getExtractedText can return null. The resulting exception lands in the outer
					// catch, which still sends a backspace, so deletion never depends on reading
					// the field.
					String existingText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
					int length = existingText.length();

					// In language 1 without caps lock, shift turns on when the field is empty and
					// off otherwise. If reading the text fails, it falls back to shifted.
					if (inputLanguage == 1 && !capsLock) {
						try {
							if (length > 0) {
								keyboardView.setShifted(false);
							} else {
								keyboardView.setShifted(true);
							}
							}catch( NullPointerException npe){keyboardView.setShifted(true);}
							catch( Exception e){keyboardView.setShifted(true);}
						}

					if (!existingText.equals("")) {
						// -5 is Keyboard.KEYCODE_DELETE. A backspace is sent only when the field
						// has text, or when its text could not be read.
						handleBackspace(-5);
					}
				}
				catch( NullPointerException npe){handleBackspace(-5);}
				catch( Exception e){handleBackspace(-5);}

			};
		});

		emojiPanel.a(new i.g(){

			@Override
			public void a() {
			}

			@Override
			public void a(int height) {
			}

		});

	}

	/**
	 * Sets up the voice typing popup and its key listeners.
	 */
	private void setupVoicePopup() {
		voicePopup.initPopup();
		voicePopup.setBackgroundDrawable(null);
		if (!isNetworkAvailable()) {
			voicePopup.setDimensions(inputRootLayout.getWidth(),
					inputRootLayout.getHeight() - menuLayout.getHeight());
		} else {
			if (adShown) {
				if (ActionKeyboard.actionKeyActive) {
					if (!shiftLock) {
						// leave room for the ad container
						voicePopup
								.setDimensions(
										inputRootLayout.getWidth(),
										inputRootLayout.getHeight()
												- (adContainer.getHeight() + menuLayout
												.getHeight()));

					} else {
						voicePopup.setDimensions(inputRootLayout.getWidth(),
								inputRootLayout.getHeight()
										- menuLayout.getHeight());

					}
				}else{
					voicePopup.setDimensions(inputRootLayout.getWidth(),
							inputRootLayout.getHeight()
									- menuLayout.getHeight());
				}
			} else {
				// ad not shown

				voicePopup.setDimensions(inputRootLayout.getWidth(),
						inputRootLayout.getHeight() - menuLayout.getHeight());
			}
		}

		voicePopup
				.setDimensions(inputRootLayout.getWidth(),
						inputRootLayout.getHeight() - menuLayout.getHeight());
		voicePopup.showPopup();



		voicePopup.setCommaListener(new VoiceTypingPopup.CommaListener() {
			@Override
			public void onClick2(View view) {
				if (view != null) {

					handleLetterKey(32);

				}
			}
		});

		voicePopup.setDotListener(new VoiceTypingPopup.DotListener() {
			@Override
			public void onClick3(View view) {
				if (view != null) {
					handleLetterKey(46);
				}
			}
		});

		voicePopup.setHeightListener(new VoiceTypingPopup.HeightListener() {
			@Override
			public void onClick4(View view) {
				if (view != null) {
					if(inputLanguage == 0){
					// Language 0 gets U+060C, the Arabic comma. Every other language gets the
					// ASCII comma (44).
					handleLetterKey(1548);}
					else{handleLetterKey(44);}
				}
			}
		});


		voicePopup.setSpaceListener(new VoiceTypingPopup.SpaceListener() {
			@Override
			public void onClick4(View view) {

					try {
						String existingText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();

						int length = existingText.length();

						if (inputLanguage == 1 && !capsLock) {


								try {
									if (length > 0) {
										keyboardView.setShifted(false);
									} else {
										keyboardView.setShifted(true);
									}
								}catch( NullPointerException npe){keyboardView.setShifted(true);}
								catch( Exception e){keyboardView.setShifted(true);}

						}

						if (!existingText.equals("")) {
							handleBackspace(-5);
						}
					}   catch( NullPointerException npe){handleBackspace(-5);}
						catch( Exception e){handleBackspace(-5);}



			}
		});


		voicePopup.setStartListener(new VoiceTypingPopup.StartListener() {
			@Override
			public void onClick5(View view) {
				// A SecurityException from starting recognition is dropped without any message to
				// the user.
				try {
					startVoiceInput();
				}
				catch( SecurityException se){
					}
			}
		});
		
		voicePopup.setPlaceholder(new VoiceTypingPopup.NoOpListener() {
		});

		voicePopup.setBackListener(new VoiceTypingPopup.BackListener() {
			@Override
			public void onClose() {
				// Closing stops the recognizer and its progress view. The static closed flag tells
				// other code whether the popup is open.
				speechRecognizer.stopListening();
				speechProgress.b();
				VoiceTypingPopup.closed = true;
			}

			@Override
			public void onOpen(int height) {
				VoiceTypingPopup.closed = false;
			}
		});

	}


	private void loadKeyPreview(SharedPreferences prefs2) {
		keyPreviewEnabled = prefs.getBoolean("prefKeyPreview", true);
	}

	public static void removeClipboardEntry(){

        // The same clickedPosition indexes candidateList2, the store lookup and clipboardEntries,
        // so all three lists must stay in the same order.
        if(clipboardStore.size() > 0){
        // Remove from both main and display lists
        candidateList2.remove(clickedPosition);
        clipboardStore.remove(clipboardEntries.get(clickedPosition));
        clipboardEntries.remove(clickedPosition);
        github.ankushsachdeva.emojicon.a_2.b = false;
        }

        // The list is rebuilt after a 1000 ms delay. The Handler binds to the calling thread's
        // looper, so this must be called from a thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable(){


            @Override
            public void run() {
                candidateList3.setAdapter(new ClipboardAdapter(appContext, clipboardEntries, true));
                // The selection moves to the entry before the removed one, and only when
                // clickedPosition is between 1 and the new size.
                if(clickedPosition <= clipboardEntries.size()&& clickedPosition > 0)
                {
                    candidateList3.setSelection(clickedPosition-1);
                }

                if(clipboardEntries.size() < 1){
                    noFileFoundText.setVisibility(View.VISIBLE);
                    candidateList3.setVisibility(View.GONE);
                    imagesLabel.setVisibility(View.GONE);

                }else{
                    noFileFoundText.setVisibility(View.GONE);
                    candidateList3.setVisibility(View.VISIBLE);
                    imagesLabel.setVisibility(View.VISIBLE);
                }
            }

        },1000);
	}

	public void showSuggestions(List<String> completions, String[][] wordChoices, boolean composingWord, boolean typedWordValid) {
		System.out.println("completions>> " + completions);
		System.out.println("wordChoices>> " + wordChoices);
		System.out.println("completions>> " + composingWord);
		System.out.println("typedWordValid>> " + typedWordValid);

		// Only the visibility of the candidate strip is decided here: it shows when there is at
		// least one completion. The other arguments are only logged.
		if (completions != null && completions.size() > 0)
			setCandidatesViewShown(true);
		else
			setCandidatesViewShown(false);
	}



	public void pickCompletion(int index) {
		if(fullscreenEnabled) {

			// The completions array is bounds-checked here. The later commitCandidate call gets
			// index without that check.
			if (completions != null && index >= 0 && index < completions.length) {
				CompletionInfo ci = completions[index];
				System.out.println("ci ->->->> " + ci);
				getCurrentInputConnection().commitCompletion(ci);
				if (candidateKeyboard != null) {
					candidateKeyboard.clear();
				}
				updateShiftState(getCurrentInputEditorInfo());
			}
		}

		if (composingText.length() > 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);
		}
		else if (composingText.length() == 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);

		}

	}


	/**
	 * Emoji Keyboard
	 */

	private void switchToEmojiKeyboard(int messageToShow) {

		if (autoComposing) {
			// VIBRATE
			vibrate((char) messageToShow);
		}
		if (autoCorrect) {
			// BEEP
			playClickSound((char) messageToShow);
		}

		if (keyboardView == null) {
			return;
		}

		Keyboard current = keyboardView.getKeyboard();

		keyboardView.setKeyboard(emojiKeyboard2);

	}

	private void handleLetterKey(int messageToShow) {
		// VIBRATE
		if (autoComposing) {
			vibrate((char) messageToShow);
		}
		if (autoCorrect) {
			// BEEP
			playClickSound((char) messageToShow);
		}
		if (isInputViewShown()) {
			// Shift uppercases the code point only while the input view is showing.
			if (keyboardView.isShifted()) {
				messageToShow = Character.toUpperCase(messageToShow);
			}
		}

		if (composingEnabled) {

			try {
				// With candidates hidden or caps lock on, the key bypasses the composing buffer
				// and is committed at once.
				if (candidatesHidden || capsLock) {
					commitCodePoint(messageToShow);
				} else {
					if (composingText.length() > 0) {
						if (!capsLock) {
							showSuggestionsView();
						} else {
							hideCandidates();
						}
					} else {
						hideCandidates();
					}
					if (isWordChar(messageToShow)) {
						composingText.append((char) messageToShow);
						try {
							updateSuggestions();
						} catch (NullPointerException npe) {
							npe.printStackTrace();
						}
					} else {

						if (autoComplete) {
							// With autoComplete on, the top candidate (index 0) replaces the typed
							// word before the separator is committed.
							commitCandidate(getCurrentInputConnection(), 0);
							commitCodePoint(messageToShow);
						} else {
							currentWord = String.valueOf(composingText);
							getCurrentInputConnection().commitText(composingText, 1);
							commitCodePoint(messageToShow);
						}

						// Space (32) is excluded here so the word just typed survives in
						// composingText and currentWord for the space handling further down; any
						// other non-word character ends the word and empties both.
						if ( !isWordChar(messageToShow) && messageToShow != 32) {

							composingText = new StringBuilder();
							currentWord = "";
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			if (isWordChar(messageToShow)) {
				composingText.append((char) messageToShow);
			}
			if (!isWordChar(messageToShow) && messageToShow != 32) {

				commitCodePoint(messageToShow);
				composingText = new StringBuilder();
				currentWord = "";
			}else{
			//enter and space handled
				commitCodePoint(messageToShow);
				currentWord = String.valueOf(composingText);
			}
		}

		//commit current word

			if (!isNumeric(currentWord) && !candidatesHidden && !capsLock) {
				// make sure its a space
				if (messageToShow == 32) {
					// Only language 1 runs the end-of-word step, and only with a network and the
					// switch checked. composingText and currentWord are cleared on every space in
					// language 1 either way.
					if (inputLanguage == 1) {
					// IF SPELLER SUGGESTION ENABLED

						if (isNetworkAvailable()) {
							if (autoCapSwitch.isChecked()) {
								if (isNetworkAvailable()) {
									fetchTransliteration(String.valueOf(currentWord));
									currentWord = "";
								} else {
									//SPELL CHECKER
									if (!(String.valueOf(currentWord).toLowerCase().equals(""))
											&& !(String.valueOf(currentWord)
											.toLowerCase()
											.equals(null))) {

										String trans = dictionaryHelper
												.correctWord(String.valueOf(currentWord)
														.toLowerCase());

										try{
										getCurrentInputConnection().deleteSurroundingText(
												currentWord.length() + 1, 0);} catch (NullPointerException npe) {
										}
										getCurrentInputConnection().setComposingText(trans + " "  , 1);
									} else {
										// don't autocorrect
										getCurrentInputConnection().deleteSurroundingText(currentWord.length(), 1);
									}

									getCurrentInputConnection().finishComposingText();
								}
							}
						}
						currentWord = "";
						composingText = new StringBuilder();
					}

				}

			}
		if (!capsLock) {
			updateShiftState(getCurrentInputEditorInfo());
		}
	}


	private void toggleKeyboardLayout(int messageToShow) {
		// VIBRATE
		if (autoComposing) {
			vibrate((char) messageToShow);
		}
		if (autoCorrect) {
			// BEEP
			playClickSound((char) messageToShow);
		}

		if (keyboardView == null) {
			return;
		}

		Keyboard current = keyboardView.getKeyboard();

		Keyboard newKeyboard = null;
		// From any alternate or qwerty layout this returns to Arabic, or to the Arabic email
		// layout while caps lock is on. From any other layout it goes to altLayoutA, or to
		// capsKeyboard when candidates are hidden.
		if (current == altLayoutA || current == altLayoutB || current == qwertyKeyboard) {
			if (!capsLock) {
				newKeyboard = this.arabicKeyboard;
			} else {
				newKeyboard = this.arabicEmailKeyboard;
			}
		} else if (!this.candidatesHidden) {
			newKeyboard = this.altLayoutA;
		} else {

			newKeyboard = this.capsKeyboard;
		}
		// altLayoutA keeps its shift state between uses, so it is reset every time it is entered.
		if (newKeyboard == this.altLayoutA) {
			// reset alt layout a to non shifted
			((ActionKeyboard) this.altLayoutA).setShifted(false);
		}
		keyboardView.setKeyboard(newKeyboard);

		if (altLayoutActive) {
			altLayoutActive = false;
		}
	}

	private void cycleAltLayout(int messageToShow) {
		// VIBRATE
		if (autoComposing) {
			vibrate((char) messageToShow);
		}
		if (autoCorrect) {
			// BEEP
			playClickSound((char) messageToShow);
		}

		if (keyboardView == null) {
			return;
		}


		// current is read once before any switch, so each later test compares against the layout
		// shown when the key was pressed, not the one just set.
		Keyboard current = keyboardView.getKeyboard();

		// OPEN ARABIC COMPACT KEYBOARD
		if (current == arabicKeyboard) {
			keyboardView.setKeyboard(arabicCompactKeyboard);
			altLayoutActive = true;
		}
		// OPEN ARABIC2 COMPACT EMAIL KEYBOARD
		if (current == arabicEmailKeyboard) {
			keyboardView.setKeyboard(arabicEmail2Keyboard);
			altLayoutActive = true;
		}// OPEN EMOJI KEYBOARD
		else if (current == emojiKeyboard2) {
			keyboardView.setKeyboard(emojiKeyboard2);


		}
		// LEAVE DEFAULT KEYBOARD
		else if (current == this.defaultKeyboard) {
			if (capsLock) {
				keyboardView.setKeyboard(arabicEmail2Keyboard);
			} else {
				keyboardView.setKeyboard(this.arabicCompactKeyboard);
			}
			altLayoutActive = false;
		}
	}


	static void hideView(View v) {
		fadeOutView(v);
	}

	public static boolean isNumeric(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		// Character.isDigit accepts any Unicode decimal digit, so Arabic-Indic digits count as
		// numeric as well as 0-9.
		for (char c : str.toCharArray()) {
			if (!Character.isDigit(c)) {
				return false;
			}
		}
		return true;
	}



	private void commitSpeechResult(Bundle results) {
		if (!recognitionCommitted) {
			ArrayList text = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			// Only the top-ranked hypothesis is used. Any pending composingText goes in front of
			// it and a trailing space follows.
			String result = (String) text.get(0);
			// commit recognised text
			getCurrentInputConnection().commitText(composingText + (String) result + " ", 1);
			recognitionCommitted = true;
			// Recognition can deliver results more than once. For 500 ms after a commit, further
			// results are dropped, while speaking is still reset every time.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					recognitionCommitted = false;
				}
			}, 500);
		}
		speaking = false;
	}


	private void vibrate(char i) {
		int vibratorDuration = 70;

		// VibrationEffect exists from API 26. Older devices use the plain duration overload. Both
		// vibrate for 70 ms.
		if (Build.VERSION.SDK_INT >= 26) {
			vibrator.vibrate(VibrationEffect.createOneShot(vibratorDuration,
					VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			vibrator.vibrate(vibratorDuration);
		}
	}




	private void reloadClipboard() {
		try{
			// Layout failures are ignored so the list below is still refreshed.
			updateInputLayout();
		}catch(Exception ie){}

		clipboardEntries.clear();
		
		candidateList2.addAll(clipboardStore.getItems());
		clipboardEntries.addAll(clipboardStore.getItems());

		// An empty list shows the "no file" text and hides both the list and its label. A
		// non-empty list does the reverse.
		if(clipboardEntries.size() < 1){
			noFileFoundText.setVisibility(View.VISIBLE);
			candidateList3.setVisibility(View.GONE);
			imagesLabel.setVisibility(View.GONE);

		}else{
			noFileFoundText.setVisibility(View.GONE);
			candidateList3.setVisibility(View.VISIBLE);
			imagesLabel.setVisibility(View.VISIBLE);
		}
	}

	private void closeKeyboard() {
		// The pending word is committed before hiding so composing text is not left in the editor.
		commitCandidate(getCurrentInputConnection());
		requestHideSelf(0);
		keyboardView.closing();
	}



	private void updateInputLayout() {

		ViewGroup.LayoutParams clpLayout = clipboardLayout.getLayoutParams();

		// Without a network the ad container is hidden and its space goes to the clipboard panel.
		if (!isNetworkAvailable()) {
			adContainer.setVisibility(View.GONE);
			clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
			clpLayout.width = inputRootLayout.getWidth();
		} else {
			// The clipboard panel fills the input area minus the menu bar. It also gives up the ad
			// container's height only when the ad is showing, the action key is active and shift
			// lock is off. Example: root 800, menu 100, ad 150 gives a panel height of 550.
			if (adContainer.isShown()) {

				if (ActionKeyboard.actionKeyActive) {

					if (!shiftLock) {
						// leave room for the ad container
						adContainer.setVisibility(View.VISIBLE);
						clpLayout.height = inputRootLayout.getHeight()
								- (adContainer.getHeight() + menuLayout.getHeight());
						clpLayout.width = inputRootLayout.getWidth();
					} else {
						clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
						clpLayout.width = inputRootLayout.getWidth();
					}
				} else {
					clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
					clpLayout.width = inputRootLayout.getWidth();
					adContainer.setVisibility(View.GONE);
				}


			} else {
				//hidden ads
				clpLayout.height = inputRootLayout.getHeight() - menuLayout.getHeight();
				clpLayout.width = inputRootLayout.getWidth();
			}
		}
		clipboardLayout.setLayoutParams(clpLayout);

	}


	private void fadeInList() {

		// This runs after a 10 ms delay so the list has laid out a first child. If there is still
		// none, the fade is skipped by the caught exception.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// initialize and create the animation trigger
				Animation slide = null;
				// The first row fades in from transparent to opaque over 2 seconds.
				slide = new AlphaAnimation(0.0f, 1.0f);
				slide.setInterpolator(new AccelerateInterpolator());
				slide.setDuration(2000);
				slide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationStart(Animation arg0) {
					}
				});
				try {

					candidateList3.getChildAt(0).startAnimation(slide);

				}catch(NullPointerException npe){

				}
			}
		}, 10);

	}



	public void selectCandidate(int index) {
		if(fullscreenEnabled) {

			// Editor completions are used only in fullscreen mode with an index in range. After
			// committing one, the method returns without touching composingText.
			if (completions != null && index >= 0 && index < completions.length) {
				CompletionInfo ci = completions[index];
				System.out.println("ci ->->->> " + ci);
				getCurrentInputConnection().commitCompletion(ci);
				if (suggestionAdapter != null) {
					suggestionAdapter.clearItems();
				}

				String currentInput = String.valueOf(composingText);
				// Create the adapter with items and pass it to the RecyclerView
				suggestionAdapter = new SuggestionAdapter(suggestions, this, highlightDrawable, textColor);
				candidateList.setAdapter(suggestionAdapter);

				updateShiftState(getCurrentInputEditorInfo());
				return;
			}
		}

		// Otherwise the candidate at index is committed and followed by a space.
		if (composingText.length() > 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);
		}
		else if (composingText.length() == 0) {
			System.out.println("index " + index);
			commitSuffix = "ADD_SPACE";
			commitCandidate(getCurrentInputConnection(),index);

		}

	}

	public boolean isSeparatorCode(int code) {
		// The code is cast to a char before the lookup, so only its low 16 bits are compared
		// against separators.
		return separators.contains(String.valueOf((char) code));
	}

	private void insertDomainSuffix(int code) {
		onText(".co.us");
	}

	public void selectFirstCandidate() {
		selectCandidate(0);
	}


	public static void clearClipboard(){
		clipboardStore.clear();

		clipEditor.clear();
		clipboardEntries.clear();
		candidateList2
				.clear();
		imagesLabel.setVisibility(View.GONE);
		// clipMode returns to its default of 1 along with the emptied lists.
		clipMode = 1;
		candidateList3.setAdapter(new ClipboardAdapter(appContext, clipboardEntries, true));
		github.ankushsachdeva.emojicon.a_2.c = true;
		noFileFoundText.setVisibility(View.VISIBLE);
		candidateList3.setVisibility(View.GONE);
	}

	public void setComposing(String input) {
		// Null is ignored. Otherwise the composing region is replaced and the cursor is placed
		// after the new text.
		if (input != null) {
			getCurrentInputConnection().setComposingText(input, 1);
		}
	}

}
