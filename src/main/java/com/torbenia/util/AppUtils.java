/*
 * Static helpers: the publisher name used for the store search, and a check that some activity can
 * handle an intent.
 */
package com.torbenia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String appName = "Sample Studio";

    public static boolean isIntentResolvable(Context context, Intent intent) {
        // False for a null context or intent, or when no activity matches under
        // MATCH_DEFAULT_ONLY.
        return !(context == null || intent == null || context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0);
    }
}
