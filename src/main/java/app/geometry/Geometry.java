/*
 * Static helpers for BorderDetector: Euclidean distance computed in double and narrowed to float,
 * an int array sum, and half-away-from-zero rounding that snaps samples to pixels.
 */
package app.geometry;

public abstract class Geometry {

	public static int sum(int[] index) {
		int ac = 0;
		for (int i : index)
			ac += i;
		return ac;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		double x = x1 - x2;
		double y = y1 - y2;
		return (float) Math.sqrt(x * x + y * y);

	}

	public static float distance(int x1, int y1, int x2, int y2) {
		double xb = x1 - x2;
		double xa = y1 - y2;
		return (float) Math.sqrt(xb * xb + xa * xa);
	}

	// rounds half away from zero
	public static int round(float di) {
		return (int) (di + (di < 0.0f ? -0.5f : 0.5f));
	}
}
