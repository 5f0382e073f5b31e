/*
 * Draws a sine-shaped stroke across the view whose height follows a clamped volume and which
 * scrolls by redrawing itself. setVolume and startAnim only store state and ask for a redraw.
 * onDraw rebuilds the path from volume and phase each time, and while animating it advances phase
 * and schedules the next frame, a loop that detaching from the window ends.
 */
package com.z3z.srthl.asw.view.voiceLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A wave across the view's width whose height follows the last volume (0..100) and which moves
 * while animating.
 */
public class VoiceLineView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public int volume;
    public float phase;
    public boolean animating;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FFB057"));
    }

    public void setVolume(int volume) {
        // Out-of-range input is clamped: 150 stores 100 and -3 stores 0.
        this.volume = Math.max(0, Math.min(volume, 100));
        invalidate();
    }

    public void startAnim() {
        animating = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 200 the centre is 100, so volume 40 swings 40 pixels each way and
        // volume 0 still swings 5.
        float middle = getHeight() / 2f;
        // Silence still draws a small ripple, so the line is seen to be listening.
        float amplitude = middle * Math.max(volume, 5) / 100f;
        path.reset();
        path.moveTo(0, middle);
        // One point every 4 pixels, up to and including the width; the sine's angle grows 0.16
        // radians per point.
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, middle + amplitude * (float) Math.sin(x * 0.04 + phase));
        }
        canvas.drawPath(path, paint);
        if (animating) {
            phase += 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
