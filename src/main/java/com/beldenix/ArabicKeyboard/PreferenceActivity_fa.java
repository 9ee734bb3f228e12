/*
 * Hosts the keyboard's settings screen and stores the theme chosen by clicking one of the theme
 * views. onCreate shows SettingsFragment, which inflates R.xml.preferences, and prepares an editor
 * on the default SharedPreferences. onClick then writes a theme number from 0 to 8 under "theme",
 * commits it, shows a toast and dismisses the dialog field.
 */
package com.beldenix.ArabicKeyboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.keyboard.arabic.language.arabickeyboard.R;

public class PreferenceActivity_fa extends PreferenceActivity implements View.OnClickListener {
	private SharedPreferences preferences;
	/**
	 * Created once in onCreate and reused by every onClick, so onClick depends on onCreate having
	 * run first.
	 */
	private SharedPreferences.Editor editor;
	private Dialog dialog;
	@Override
	public void onClick(View arg0) {
		try {
			// Views theme_a to theme_i map in order to 0 to 8; an unmatched id writes nothing but
			// still commits, shows the toast and dismisses.
			switch (arg0.getId()) {
			case R.id.theme_a:
				this.editor.putInt("theme", 0);
				break;
			case R.id.theme_b:
				this.editor.putInt("theme", 1);
				break;
			case R.id.theme_c:
				this.editor.putInt("theme", 2);
				break;
			case R.id.theme_d:
				this.editor.putInt("theme", 3);
				break;
			case R.id.theme_e:
				this.editor.putInt("theme", 4);
				break;
			case R.id.theme_f:
				this.editor.putInt("theme", 5);
				break;
			case R.id.theme_g:
				this.editor.putInt("theme", 6);
				break;
			case R.id.theme_h:
				this.editor.putInt("theme", 7);
				break;
			case R.id.theme_i:
				this.editor.putInt("theme", 8);
				break;
			}

			// commit writes synchronously, and its boolean result is not checked.
			this.editor.commit();
			Toast.makeText(this, "Theme is changed", Toast.LENGTH_SHORT).show();
			this.dialog.dismiss();
		} catch (Exception e) {
			// Any exception from the write, the toast or the dismiss is printed and swallowed, so
			// the click never throws out of this handler.
			e.printStackTrace();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the activity's whole content view with the settings fragment.
		this.getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment()).commit();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
	}

	@SuppressLint("validFragment")
	public static class SettingsFragment extends PreferenceFragment {
		@SuppressLint("NewApi")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);


				addPreferencesFromResource(R.xml.preferences);
			
				// Logs at error level with tag kk each time the fragment is created.
				Log.e("kk","onCreate");
			
		}

	}

}
