/*
 * Draws a progress cell as a TextView. setBackgroundColor also picks the fill colour, setProgress
 * sets how much of the width the fill covers, and onDraw paints the fill under the text.
 */
package com.minedor.learntodrawweaponpbg.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A cell's progress bar: its text ("done/total") over a fill of the given share of its width,
 * drawn in a darker shade of the background colour.
 */
public class ButtonProgressBar extends TextView {

    private final Paint fillPaint = new Paint();

    private int progress;

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        // Keeps the white text readable on the light background as well as on the dark fill.
        setShadowLayer(3, 0, 0, Color.BLACK);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scaling the HSV value by 0.7 keeps the hue but makes the fill 30% darker; for example, a
        // value of 1.0 becomes 0.7.
        hsv[2] *= 0.7f;
        fillPaint.setColor(Color.HSVToColor(hsv));
        invalidate();
    }

    /** Fills percent (0 to 100) of the width. */
    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw paints the background first, then this fill, then the text from super.onDraw
        // on top; at a width of 200 and 15 percent, the fill ends at x 30.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fillPaint);
        super.onDraw(canvas);
    }
}
