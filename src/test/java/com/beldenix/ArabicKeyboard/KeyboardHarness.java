package com.beldenix.ArabicKeyboard;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Binds SoftKeyboard_fa to a text field the way the system does, for the tests. */
class KeyboardHarness {
    final Activity activity;
    final EditText field;
    final SoftKeyboard_fa service;
    final EditorInfo editorInfo = new EditorInfo();

    /** A text field of the given input type and imeOptions, with the keyboard bound to it and shown. */
    KeyboardHarness(int inputType, int imeOptions) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        activity.setContentView(field);
        field.requestFocus();
        field.getViewRootImpl().windowFocusChanged(true);
        idle();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        editorInfo.packageName = activity.getPackageName();
        service = Robolectric.buildService(SoftKeyboard_fa.class).create().get();
        InputMethod inputMethod = service.onCreateInputMethodInterface();
        inputMethod.startInput(connection, editorInfo);
        try {
            service.showWindow(true);
        } catch (IllegalStateException noWindowToken) {
            // Robolectric's window has no token: the input view is created and started all the same.
        }
        idle();
    }

    static void setPreference(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, (String) value);
        editor.commit();
    }

    /** Presses each key code in turn through the keyboard's own key handling. */
    void keys(int... codes) {
        for (int code : codes) {
            service.onKey(code, null);
            idle();
        }
    }

    void type(String text) {
        for (char c : text.toCharArray()) keys(c);
    }

    String text() {
        return field.getText().toString();
    }

    /** The editor reports the new selection after each change, as it does on a device. */
    void selectionChanged() {
        int end = field.getSelectionEnd();
        service.onUpdateSelection(end, end, end, end, -1, -1);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
