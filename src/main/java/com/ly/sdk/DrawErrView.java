/*
 * Custom view that paints a placeholder: a white background crossed by two grey lines joining
 * opposite corners.
 */
package com.ly.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DrawErrView extends View {
    public DrawErrView(Context context) {
        super(context);
    }

    public DrawErrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is made on each draw. For a 300x200 canvas the lines run from (0,0) to
        // (300,200) and from (300,0) to (0,200).
        Paint mPaint = new Paint();
        mPaint.setColor(0xFF7A7A7A);
        canvas.drawColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
        canvas.drawLine(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
        canvas.drawLine(canvas.getWidth(), 0, 0, canvas.getHeight(), mPaint);
    }
}
