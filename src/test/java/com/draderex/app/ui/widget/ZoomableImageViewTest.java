/*
 * Checks that ZoomableImageView clamps zoom between MIN_SCALE and MAX_SCALE and keeps the image
 * against the view's edges, by mapping the bitmap's bounds through the view's image matrix.
 */
package com.draderex.app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest {

    @Test
    public void zoomStaysBetweenFittedAndMaxAndImageKeepsCoveringTheView() {
        ZoomableImageView view = new ZoomableImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);   // fitted: scale 2, image 400x200 centred vertically

        // A factor of 10 around the top-left corner overshoots and is clamped; the mapped width of
        // 2000 is ten times the 200-pixel bitmap.
        view.scaleBy(10f, 0f, 0f);
        assertEquals(ZoomableImageView.MAX_SCALE, view.getCurrentScale(), 0.001f);
        RectF shown = shownRect(view);
        assertEquals(2000f, shown.width(), 0.5f);
        // Zoomed around the corner, the image is pulled back so no edge gap is left.
        assertEquals(0f, shown.left, 0.5f);
        assertEquals(0f, shown.top, 0.5f);

        view.scaleBy(0.01f, 200f, 200f);
        assertEquals(ZoomableImageView.MIN_SCALE, view.getCurrentScale(), 0.001f);
        shown = shownRect(view);
        // Shrinking far below fit clamps back to the fitted state: an image 400 by 200, with 100
        // pixels above and below it in the 400-pixel view.
        assertEquals(new RectF(0f, 100f, 400f, 300f), shown);
    }

    private static RectF shownRect(ZoomableImageView view) {
        RectF r = new RectF(0, 0, 200, 100);
        Matrix m = view.getImageMatrix();
        m.mapRect(r);
        return r;
    }
}
