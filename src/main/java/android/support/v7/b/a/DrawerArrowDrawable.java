package android.support.v7.b.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.util.LayoutDirection;

/**
 * Draws three horizontal bars that morph into an arrow as progress goes from 0 to 1.
 * Setters redraw only when a value actually changes.
 */
public class DrawerArrowDrawable extends Drawable {
    // 45 degrees in radians
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45.0d);
    // gap between bars
    private float barGap;
    // whether the bars spin while animating
    private boolean spin;
    // animation progress used as interpolation factor
    private float progress;
    // offset derived from the stroke width
    private float strokeOffset;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    // inverts the spin direction
    private boolean verticalMirror = false;
    // direction mode: 0, 1, 3 or layout direction by default
    private int direction = 2;
    // intrinsic size
    private final int size;
    // bar length
    private float barLength;
    // arrow head length
    private float arrowHeadLength;
    // arrow shaft length
    private float arrowShaftLength;

    public DrawerArrowDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Reads the attributes from the theme's drawerArrowStyle, falling back to
        // Base_Widget_AppCompat_DrawerArrowToggle. The array must be recycled once every value is
        // read.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(attributes.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setBarThickness(attributes.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        setSpinEnabled(attributes.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        setGapSize(Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.size = attributes.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = attributes.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        attributes.recycle();
    }

    // linear interpolation between start and end
    private static float lerp(float start, float end, float amount) {
        // For example, lerp(0, 10, 0.25) gives 2.5. Amounts outside 0..1 extrapolate rather than
        // clamp.
        return ((end - start) * amount) + start;
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setSpinEnabled(boolean spin) {
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }
    }

    public void setBarThickness(float thickness) {
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            // Half the stroke times cos 45°, e.g. thickness 4 gives about 1.41. This trims the
            // shaft ends and pulls the head bars inward so the mitered tip lines up.
            this.strokeOffset = (float) ((thickness / 2.0f) * Math.cos(ARROW_HEAD_ANGLE));
            invalidateSelf();
        }
    }

    public void setVerticalMirror(boolean flip) {
        if (this.verticalMirror != flip) {
            this.verticalMirror = flip;
            invalidateSelf();
        }
    }

    public void setGapSize(float gapSize) {
        if (gapSize != this.barGap) {
            this.barGap = gapSize;
            invalidateSelf();
        }
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        boolean flipToRight;
        Rect bounds = getBounds();
        // Mode 0 never flips and mode 1 always flips. Mode 3 flips when the layout direction is LTR,
        // and any other mode, 2 included, flips when it is RTL.
        switch (this.direction) {
            case 0:
                flipToRight = false;
                break;
            case 1:
                flipToRight = true;
                break;
            default:
                if (DrawableCompat.getLayoutDirection(this) == LayoutDirection.RTL) {
                    flipToRight = true;
                    break;
                } else {
                    flipToRight = false;
                    break;
                }
            case 3:
                if (DrawableCompat.getLayoutDirection(this) == LayoutDirection.LTR) {
                    flipToRight = true;
                    break;
                } else {
                    flipToRight = false;
                    break;
                }
        }
        // The head bar is the diagonal of a square whose side is arrowHeadLength, so it is that side
        // times √2; for example 8 gives about 11.3.
        float arrowHeadBarLength = (float) Math.sqrt(this.arrowHeadLength * this.arrowHeadLength * 2.0f);
        float outerBarLength = lerp(this.barLength, arrowHeadBarLength, this.progress);
        float middleBarLength = lerp(this.barLength, this.arrowShaftLength, this.progress);
        // Rounded to whole pixels so the shaft ends stay crisp.
        float shaftCut = Math.round(lerp(0.0f, this.strokeOffset, this.progress));
        float rotation = lerp(0.0f, ARROW_HEAD_ANGLE, this.progress);
        // Unflipped, the turn runs from -180 to 0 degrees; flipped, it runs from 0 to 180.
        float canvasRotate = lerp(flipToRight ? 0.0f : -180.0f, flipToRight ? 180.0f : 0.0f, this.progress);
        float arrowWidth = Math.round(outerBarLength * Math.cos(rotation));
        float arrowHeight = Math.round(outerBarLength * Math.sin(rotation));
        // rewind keeps the path's storage, so redrawing each frame reuses it.
        this.path.rewind();
        // At progress 0 the outer bars sit one gap plus one stroke from the middle bar; at 1 they
        // sit at -strokeOffset, meeting the shaft tip.
        float outerBarOffset = lerp(this.barGap + this.paint.getStrokeWidth(), -this.strokeOffset, this.progress);
        // Every bar starts at -length/2, so the path is centred on the origin before translation.
        float barStart = (-middleBarLength) / 2.0f;
        this.path.moveTo(barStart + shaftCut, 0.0f);
        this.path.rLineTo(middleBarLength - (2.0f * shaftCut), 0.0f);
        this.path.moveTo(barStart, outerBarOffset);
        this.path.rLineTo(arrowWidth, arrowHeight);
        this.path.moveTo(barStart, -outerBarOffset);
        this.path.rLineTo(arrowWidth, -arrowHeight);
        this.path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        // The spare height is divided by 4 with integer truncation, then doubled, giving an even
        // pixel count. Height 24, stroke 2 and gap 3 give (24-6-6)/4·2 = 6, plus 3 + 3 = 12.
        float yOffset = (float) ((int) (bounds.height() - (3.0f * strokeWidth) - (this.barGap * 2.0f)) / 4 * 2 + ((strokeWidth * 1.5d) + this.barGap));
        canvas.translate(bounds.centerX(), yOffset);
        if (this.spin) {
            // Spin direction flips when exactly one of flipToRight and verticalMirror is set.
            canvas.rotate((flipToRight ^ this.verticalMirror ? -1 : 1) * canvasRotate);
        } else if (flipToRight) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // Translucent, since the stroke is antialiased and its alpha can be changed.
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.size;
    }
}
