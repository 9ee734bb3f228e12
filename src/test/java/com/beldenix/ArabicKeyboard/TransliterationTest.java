/*
 * Before each test a local TransliterationServer is started. Its URL, with the query up to
 * "text=", is stored as transliteration_url, so the keyboard's requests go to it with the typed
 * word appended. Network state is set through the ConnectivityManager shadow and starts connected.
 * The server is stopped after each test.
 */
package com.beldenix.ArabicKeyboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import com.beldenix.ArabicKeyboard.dictionary.WordLearner;
import com.keyboard.arabic.language.arabickeyboard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import transliteration.TransliterationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An English word and a space are replaced by the Arabic the transliteration server returns. */
@RunWith(RobolectricTestRunner.class)
public class TransliterationTest {
    private TransliterationServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = TransliterationServer.start();
        context = RuntimeEnvironment.getApplication();
        KeyboardHarness.setPreference("transliteration_url",
                server.url() + TransliterationServer.PATH + "?ime=transliteration_en_ar&text=");
        KeyboardHarness.setPreference("INPUT_LANGUAGE", 1);
        setNetwork(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; otherwise a connected Wi-Fi network info is
        // reported.
        shadowOf(manager).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void englishWordIsReplacedByTheServersArabicAndLearned() throws Exception {
        KeyboardHarness.setPreference("prefTranslate", true);
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        // The trailing space triggers the lookup for "salam".
        k.type("salam ");
        // Volley answers on its own threads and delivers the reply on the main looper.
        for (int waited = 0; waited < 10000 && !k.text().equals("سلام "); waited += 50) {
            Thread.sleep(50);
            KeyboardHarness.idle();
        }
        assertEquals("سلام ", k.text());
        // A freshly built WordLearner returns the Arabic, so the server's reply was also stored
        // for later use.
        assertEquals("سلام", new WordLearner(context).correctWord("salam"));
    }

    @Test
    public void translateSwitchNeedsANetwork() {
        KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        CompoundButton translateSwitch = k.service.inputRootLayout.findViewById(R.id.translate_checkbox);
        setNetwork(false);
        // With no network, the translate row shows the net_required toast and leaves the switch
        // unchecked.
        k.service.inputRootLayout.findViewById(R.id.translate).performClick();
        assertEquals(context.getString(R.string.net_required), ShadowToast.getTextOfLatestToast());
        assertFalse(translateSwitch.isChecked());

        setNetwork(true);
        k.service.inputRootLayout.findViewById(R.id.translate).performClick();
        // With a network the same click checks the switch and stores prefTranslate as true.
        assertTrue(translateSwitch.isChecked());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefTranslate", false));
    }
}
