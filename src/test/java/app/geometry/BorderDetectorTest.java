/*
 * Checks the border detector on ZXing bit matrices. A drawn square outline must yield four points
 * near its corners, and a matrix with no set bits must make detect throw NotFoundException.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class BorderDetectorTest {

    @Test
    public void findsTheFourCornersOfASquareOutline() throws Exception {
        BitMatrix image = new BitMatrix(100, 100);
        // Sets every pixel on the four sides of the square spanning 20 to 80 on both axes, so the
        // corners lie at 20 and 80 in x and y.
        for (int i = 20; i <= 80; i++) {
            image.set(i, 20);
            image.set(i, 80);
            image.set(20, i);
            image.set(80, i);
        }
        ResultPoint[] corners = new BorderDetector(image).detect();
        assertEquals(4, corners.length);
        // The order of the returned points is not assumed: only the bounding box of the four
        // points is compared, each edge within 2 pixels.
        float minX = 100, maxX = 0, minY = 100, maxY = 0;
        for (ResultPoint p : corners) {
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        assertEquals(20, minX, 2);
        assertEquals(80, maxX, 2);
        assertEquals(20, minY, 2);
        assertEquals(80, maxY, 2);
    }

    @Test(expected = NotFoundException.class)
    public void allWhiteImageHasNoBorder() throws Exception {
        new BorderDetector(new BitMatrix(100, 100)).detect();
    }
}
