/*
 * Checks that CustomTypefaceSpan applies its typeface and fakes only the styles that typeface
 * lacks: bold as fake-bold text and italic as a -0.25 text skew.
 */
package com.torbenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTypefaceSpanTest {

    @Test
    public void stylesTheNewTypefaceLacksAreFaked() {
        CustomTypefaceSpan span = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD);

        TextPaint boldItalic = new TextPaint();
        boldItalic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        // The span's DEFAULT_BOLD already supplies bold, so on a bold-italic paint only italic
        // should be faked, by skew.
        span.updateDrawState(boldItalic);
        assertSame(Typeface.DEFAULT_BOLD, boldItalic.getTypeface());
        assertFalse(boldItalic.isFakeBoldText());
        assertEquals(-0.25f, boldItalic.getTextSkewX(), 0f);

        CustomTypefaceSpan plain = new CustomTypefaceSpan("", Typeface.DEFAULT);
        TextPaint bold = new TextPaint();
        bold.setTypeface(Typeface.DEFAULT_BOLD);
        // Measuring with a plain typeface over a bold paint should turn on fake bold and leave the
        // skew at 0.
        plain.updateMeasureState(bold);
        assertTrue(bold.isFakeBoldText());
        assertEquals(0f, bold.getTextSkewX(), 0f);

        TextPaint none = new TextPaint();
        // A paint with no typeface should get the span's typeface and no faked style.
        plain.updateDrawState(none);
        assertFalse(none.isFakeBoldText());
        assertSame(Typeface.DEFAULT, none.getTypeface());
    }
}
