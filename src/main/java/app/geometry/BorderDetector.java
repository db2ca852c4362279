/*
 * Finds the bounding box of a black shape in a BitMatrix and returns four corner points of it. The
 * constructor fixes a small start square around a centre point. detect() copies that square and
 * grows its sides in turn (right, bottom, left, top), repeating while any side took in black, and
 * fails with NotFoundException once a side reaches the image edge. It then cuts each box corner
 * with ever longer diagonals until one meets black, and cornerPoints shifts the four hits by CORR
 * before returning them.
 */
package app.geometry;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class BorderDetector {

  private static final int INIT_SIZE = 10;
  /**
   * Pixel shift that cornerPoints applies to each returned corner.
   */
  private static final int CORR = 1;

  private final BitMatrix image;
  private final int height;//高
  private final int width;//宽
  private final int left;//left border
  private final int right;//right border
  private final int top;//top border
  private final int bottom;//bottom border


  public BorderDetector(BitMatrix image) {
    // The default start square sits at the image centre: on a 200x100 image x=100 and y=50 with
    // halfsize 5, giving left 95, right 105, top 45, bottom 55.
    this(image, INIT_SIZE, image.getWidth() / 2, image.getHeight() / 2);
  }

  public BorderDetector(BitMatrix image, int initSize, int x, int y) {
    try {
      this.image = image;
      height = image.getHeight();
      width = image.getWidth();
      int halfsize = initSize / 2;
      left = x - halfsize;
      right = x + halfsize;
      top = y - halfsize;
      bottom = y + halfsize;
      if (top < 0 || left < 0 || bottom >= height || right >= width) {
        throw NotFoundException.getNotFoundInstance();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Takes the hits in bottom-right, bottom-left, top-right, top-left order and returns them as
   * top-left, bottom-left, top-right, bottom-right, each moved by CORR. The direction of each move
   * depends on whether the bottom-right hit lies left of the middle column; for example, ax 40 on
   * a width of 100 takes the first branch.
   */
  private ResultPoint[] cornerPoints(ResultPoint bottomright,
                                     ResultPoint bottomleft,
                                     ResultPoint topright,
                                     ResultPoint topleft) {

    float ax = bottomright.getX();
    float ay = bottomright.getY();
    float bx = bottomleft.getX();
    float by = bottomleft.getY();
    float cx = topright.getX();
    float cy = topright.getY();
    float dx = topleft.getX();
    float dy = topleft.getY();
    if (ax < width / 2.0f) {
      return new ResultPoint[]{
          new ResultPoint(dx - CORR, dy + CORR),
          new ResultPoint(bx + CORR, by + CORR),
          new ResultPoint(cx - CORR, cy - CORR),
          new ResultPoint(ax + CORR, ay - CORR)};
    } else {
      return new ResultPoint[]{
          new ResultPoint(dx + CORR, dy + CORR),
          new ResultPoint(bx + CORR, by - CORR),
          new ResultPoint(cx - CORR, cy + CORR),
          new ResultPoint(ax - CORR, ay - CORR)};
    }
  }

  /**
   * Inclusive scan of one line: with hori it walks x from start to end on row var, otherwise y on
   * column var.
   */
  private boolean hasBlackInRange(int start, int end, int var, boolean hori) {
    if (hori) {
      for (int i = start; i <= end; i++) {
        if (image.get(i, var)) {
          return true;
        }
      }
    } else {
      for (int i = start; i <= end; i++) {
        if (image.get(var, i)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Tests dis rounded points from the start toward the end, never the end itself. From (10,17) to
   * (13,20) dis is 4, so it tests (10,17), (11,18), (12,19) and (12,19). A length that rounds to 0
   * tests nothing and returns null.
   */
  private ResultPoint findBlackPointOnSegment(float startx, float starty, float endx, float endy) {
    int dis = Geometry.round(Geometry.distance(startx, starty, endx, endy));
    float xStep = (endx - startx) / dis;
    float yStep = (endy - starty) / dis;
    for (int i = 0; i < dis; i++) {
      int x = Geometry.round(startx + i * xStep);
      int y = Geometry.round(starty + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean sizeExceeded = false;
    boolean found = true;
    // whether a black point was ever found on each side
    boolean rightFound = false;
    boolean bottomFound = false;
    boolean leftFound = false;
    boolean topFound = false;

    while (found) {
      found = false;
      boolean rightBlack = true;
      // Until a side first meets black it keeps moving through white lines; after that it stops on
      // the first all-white line, just outside the shape.
      while ((rightBlack || !rightFound) && right < width) {
        rightBlack = hasBlackInRange(top, bottom, right, false);
        if (rightBlack) {
          right++;
          rightFound = true;
          found = true;
        } else if (!rightFound) {
          right++;
        }
      }
      // A side reaching the image edge means the shape touches the border or no black was met, so
      // the whole search fails.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      boolean bottomBlack = true;
      while ((bottomBlack || !bottomFound) && bottom < height) {
        bottomBlack = hasBlackInRange(left, right, bottom, true);
        if (bottomBlack) {
          bottom++;
          bottomFound = true;
          found = true;
        } else if (!bottomFound) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }
      boolean leftBlack = true;
      while ((leftBlack || !leftFound) && left >= 0) {
        leftBlack = hasBlackInRange(top, bottom, left, false);
        if (leftBlack) {
          left--;
          leftFound = true;
          found = true;
        } else if (!leftFound) {
          left--;

        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }
      boolean topBlack = true;
      while ((topBlack || !topFound) && top >= 0) {
        topBlack = hasBlackInRange(left, right, top, true);
        if (topBlack) {
          top--;
          found = true;
          topFound = true;
        } else if (!topFound) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }
    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }
    // Each corner search walks a diagonal across the box corner, one pixel longer per try, until
    // it meets black; the box width bounds the tries for all four corners.
    int boxWidth = right - left;
    ResultPoint pointA = null;
    ResultPoint pointB = null;
    ResultPoint pointC = null;
    ResultPoint pointD = null;
    int step = 1;
    while (pointB == null && step < boxWidth) {
      pointB = findBlackPointOnSegment(left, bottom - step, left + step, bottom);
      step++;
    }
    if (pointB == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    step = 1;
    while (pointC == null && step < boxWidth) {
      pointC = findBlackPointOnSegment(left, top + step, left + step, top);
      step++;
    }
    if (pointC == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    step = 1;
    while (pointD == null && step < boxWidth) {
      pointD = findBlackPointOnSegment(right, top + step, right - step, top);
      step++;
    }
    if (pointD == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    step = 1;
    while (pointA == null && step < boxWidth) {
      pointA = findBlackPointOnSegment(right, bottom - step, right - step, bottom);
      step++;
    }
    if (pointA == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    // The arguments follow cornerPoints' order: bottom-right, bottom-left, top-right, top-left.
    return cornerPoints(pointA, pointB, pointD, pointC);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At the call site T is inferred as RuntimeException, so no throws clause is needed. The cast
    // is erased at runtime, so the original throwable propagates and no value is ever returned.
    throw (T) thrown;
  }
}
