/*
 * Wraps Toast so a caller can show a short message with the context given at construction or with
 * another context passed per call. The one-argument form delegates to the two-argument one.
 */
package com.dorralix.gil.service;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user as toasts.
 */
public class Utils {
    private Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        showMessage(context, message);
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
