/*
 * Stand-in for the KLog library (com.socks.library, not served here): the two log calls the app makes, handed on
 * to android.util.Log. d(msg) logs under the tag "KLog"; i(tag, msg...) logs the messages joined by spaces.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object... msg) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msg.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(msg[i]);
        }
        Log.i(tag, text.toString());
    }
}
