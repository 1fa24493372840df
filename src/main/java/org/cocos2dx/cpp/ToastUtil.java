package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil {

    private static Toast toast;

    /**
     * The short-duration overload.
     */
    public static void show(final Context ctx, final String text) {
        show(ctx, text, Toast.LENGTH_SHORT);
    }

    // logs the message and shows it in the cached toast
    public static void show(final Context ctx, final String text, final int duration) {
        Log.e("TToast", "toast msg: " + text);
        Toast shown = obtainToast(ctx);
        shown.setText(text);
        shown.setDuration(duration);
        shown.show();
    }

    /**
     * Otherwise it replaces the cached toast with a new one built on the application context, so
     * no activity is retained.
     */
    private static Toast obtainToast(final Context ctx) {
        // if context is null, return existing toast
        return (ctx == null) ? toast : (toast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_SHORT));
    }

    /**
     * Drops the cached toast, after which obtainToast(null) returns null.
     */
    public static void reset() {
        toast = null;
    }

}
