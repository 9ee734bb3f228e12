/*
 * Writes debug-level log lines under a fixed prefix joined to the caller's tag. logError appends
 * the exception's full stack trace text to the message.
 */
package com.beldenix.ArabicKeyboard;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog {
    public static void logError(String tag, String message, Exception ex) {
        Log.d("pakplagetypelog_" + tag, message + ": " + stackTraceOf(ex));
    }

    public static void logDebug(String tag, String message) {
        Log.d("pakplagetypelog_" + tag, message);
    }

    /**
     * Prints the trace, including any causes, into an in-memory writer and returns the collected
     * text.
     */
    private static String stackTraceOf(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        t.printStackTrace(printWriter);

        return stringWriter.getBuffer().toString();
    }
}
