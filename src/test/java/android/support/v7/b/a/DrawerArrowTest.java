/*
 * Renders the drawer arrow under a real AppCompat theme into bitmaps. It checks that the theme's
 * drawable size becomes the intrinsic width, and that the picture at progress 0 differs from the
 * one at 1. Native graphics mode is needed so the canvas actually rasterises pixels for the
 * comparison.
 */
package android.support.v7.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.appcompat.R;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerArrowTest {

    /**
     * Each call makes a new bitmap, so the two pictures stay separate for sameAs. Bounds and
     * progress are set before the draw, so both bitmaps cover the same 48-pixel square.
     */
    private static Bitmap drawAt(DrawerArrowDrawable drawable, float progress) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.setProgress(progress);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void barsFromTheThemeTurnIntoAnArrow() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat);
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(context);
        // Expects a 24 dp drawableSize from the theme, converted to pixels with the display
        // density and rounded; density 2 gives 48.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        assertEquals(size, drawable.getIntrinsicWidth());
        assertFalse(drawAt(drawable, 0f).sameAs(drawAt(drawable, 1f)));
    }
}
