/*
 * Keeps one lazily created NetHttpHandler per process, tied to the first context given; later
 * getInstance calls ignore their context and return that same object.
 */
package com.obrivel.game.net;

import android.content.Context;

public class NetHttpHandler extends HttpHandler {

    private static final String TASK_TAG = "HttpTaskAgain";
    private static NetHttpHandler handler;

    public NetHttpHandler(Context context) {
        super(TASK_TAG, context);
    }

    public static NetHttpHandler getInstance(Context context) {
        if (handler == null)
            handler = new NetHttpHandler(context);
        return handler;
    }
}
