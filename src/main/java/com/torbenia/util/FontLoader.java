/*
 * Creates a Typeface from a font file in the app's assets; each call builds a new instance.
 */
package com.torbenia.util;

import android.app.Activity;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface loadFont(Activity activity){
        return Typeface.createFromAsset(activity.getAssets(), "constan.ttf");
    }
}
