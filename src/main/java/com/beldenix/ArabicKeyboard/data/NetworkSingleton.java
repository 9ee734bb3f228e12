/*
 * Keeps a single Volley RequestQueue for the process, created on the first getInstance call.
 */
package com.beldenix.ArabicKeyboard.data;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the app.
 */
public class NetworkSingleton {
    private static NetworkSingleton instance;
    private RequestQueue requestQueue;

    private NetworkSingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so racing first calls build only one queue; the context matters only on that
     * first call, and only its application context is kept.
     */
    public static synchronized NetworkSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkSingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
