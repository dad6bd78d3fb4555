package android.support.v7.b.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;

/**
 * Draws three horizontal bars that morph into an arrow as the progress in k_2 goes from 0 to 1.
 * Setters redraw only when a value actually changes.
 */
public class b extends Drawable {
    // 45 degrees in radians
    private static final float b_2 = (float) Math.toRadians(45.0d);
    // gap between bars
    private float f;
    // whether the bars spin while animating
    private boolean g;
    // animation progress used as interpolation factor
    private float k_2;
    // offset derived from the stroke width
    private float l_2;
    private final Paint a_3 = new Paint();
    private final Path h = new Path();
    // inverts the spin direction
    private boolean j = false;
    // direction mode: 0, 1, 3 or layout direction by default
    private int m = 2;
    // intrinsic size
    private final int i;
    // bar length
    private float d;
    // arrow head length
    private float c;
    // arrow shaft length
    private float e;

    public b(Context context) {
        this.a_3.setStyle(Paint.Style.STROKE);
        this.a_3.setStrokeJoin(Paint.Join.MITER);
        this.a_3.setStrokeCap(Paint.Cap.BUTT);
        this.a_3.setAntiAlias(true);
        // Reads the attributes from the theme's drawerArrowStyle, falling back to
        // Base_Widget_AppCompat_DrawerArrowToggle. The array must be recycled once every value is
        // read.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        a(attributes.getColor(R.styleable.DrawerArrowToggle_color, 0));
        b(attributes.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        a(attributes.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        c(Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.i = attributes.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.d = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.c = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.e = attributes.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        attributes.recycle();
    }

    // linear interpolation between start and end
    private static float a(float start, float end, float amount) {
        // For example, a(0, 10, 0.25) gives 2.5. Amounts outside 0..1 extrapolate rather than
        // clamp.
        return ((end - start) * amount) + start;
    }

    public void a(int color) {
        if (color != this.a_3.getColor()) {
            this.a_3.setColor(color);
            invalidateSelf();
        }
    }

    public void a(boolean spin) {
        if (this.g != spin) {
            this.g = spin;
            invalidateSelf();
        }
    }

    public void b(float thickness) {
        if (this.a_3.getStrokeWidth() != thickness) {
            this.a_3.setStrokeWidth(thickness);
            // Half the stroke times cos 45°, e.g. thickness 4 gives about 1.41. This trims the
            // shaft ends and pulls the head bars inward so the mitered tip lines up.
            this.l_2 = (float) ((thickness / 2.0f) * Math.cos(b_2));
            invalidateSelf();
        }
    }

    public void b(boolean flip) {
        if (this.j != flip) {
            this.j = flip;
            invalidateSelf();
        }
    }

    public void c(float gapSize) {
        if (gapSize != this.f) {
            this.f = gapSize;
            invalidateSelf();
        }
    }

    public void d(float progress) {
        if (this.k_2 != progress) {
            this.k_2 = progress;
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        boolean flipToRight;
        Rect bounds = getBounds();
        // Mode 0 never flips and mode 1 always flips. Mode 3 flips when h(this) returns 0, and any
        // other mode, 2 included, flips when it returns 1.
        switch (this.m) {
            case 0:
                flipToRight = false;
                break;
            case 1:
                flipToRight = true;
                break;
            default:
                if (DrawableCompat.getLayoutDirection(this) == 1) {
                    flipToRight = true;
                    break;
                } else {
                    flipToRight = false;
                    break;
                }
            case 3:
                if (DrawableCompat.getLayoutDirection(this) == 0) {
                    flipToRight = true;
                    break;
                } else {
                    flipToRight = false;
                    break;
                }
        }
        // The head bar is the diagonal of a c-by-c square, c·√2; for example c = 8 gives about
        // 11.3.
        float arrowHeadBarLength = (float) Math.sqrt(this.c * this.c * 2.0f);
        float topLength = a(this.d, arrowHeadBarLength, this.k_2);
        float bottomLength = a(this.d, this.e, this.k_2);
        // Rounded to whole pixels so the shaft ends stay crisp.
        float shaftCut = Math.round(a(0.0f, this.l_2, this.k_2));
        float rotation = a(0.0f, b_2, this.k_2);
        // Unflipped, the turn runs from -180 to 0 degrees; flipped, it runs from 0 to 180.
        float canvasRotate = a(flipToRight ? 0.0f : -180.0f, flipToRight ? 180.0f : 0.0f, this.k_2);
        float arrowWidth = Math.round(topLength * Math.cos(rotation));
        float arrowHeight = Math.round(topLength * Math.sin(rotation));
        // rewind keeps the path's storage, so redrawing each frame reuses it.
        this.h.rewind();
        // At progress 0 the outer bars sit one gap plus one stroke from the middle bar; at 1 they
        // sit at -l_2, meeting the shaft tip.
        float middleBarSize = a(this.f + this.a_3.getStrokeWidth(), -this.l_2, this.k_2);
        // Every bar starts at -length/2, so the path is centred on the origin before translation.
        float endTrim = (-bottomLength) / 2.0f;
        this.h.moveTo(endTrim + shaftCut, 0.0f);
        this.h.rLineTo(bottomLength - (2.0f * shaftCut), 0.0f);
        this.h.moveTo(endTrim, middleBarSize);
        this.h.rLineTo(arrowWidth, arrowHeight);
        this.h.moveTo(endTrim, -middleBarSize);
        this.h.rLineTo(arrowWidth, -arrowHeight);
        this.h.close();
        canvas.save();
        float strokeWidth = this.a_3.getStrokeWidth();
        // The spare height is divided by 4 with integer truncation, then doubled, giving an even
        // pixel count. Height 24, stroke 2 and gap 3 give (24-6-6)/4·2 = 6, plus 3 + 3 = 12.
        float yOffset = (float) ((float) ((int) (bounds.height() - (3.0f * strokeWidth) - (this.f * 2.0f)) / 4 * 2) + ((strokeWidth * 1.5d) + this.f));
        canvas.translate(bounds.centerX(), yOffset);
        if (this.g) {
            // Spin direction flips when exactly one of flipToRight and j is set.
            canvas.rotate((flipToRight ^ this.j ? -1 : 1) * canvasRotate);
        } else if (flipToRight) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.h, this.a_3);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        if (alpha != this.a_3.getAlpha()) {
            this.a_3.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.a_3.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // PixelFormat.TRANSLUCENT, since the stroke is antialiased and its alpha can be changed.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.i;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.i;
    }
}
