/*
 * Renders DrawErrView into a 100 by 100 bitmap and samples pixels. The centre and (20,80) lie on
 * the cross and must be grey; (50,10) and (10,50) lie off it and must be white.
 */
package com.ly.sdk;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas draw real pixels that getPixel can read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawErrViewTest {

    @Test
    public void drawsAGreyCrossOnWhite() {
        DrawErrView view = new DrawErrView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertEquals(0xFF7A7A7A, bitmap.getPixel(50, 50));
        assertEquals(0xFF7A7A7A, bitmap.getPixel(20, 80));
        assertEquals(0xFFFFFFFF, bitmap.getPixel(50, 10));
        assertEquals(0xFFFFFFFF, bitmap.getPixel(10, 50));
    }
}
