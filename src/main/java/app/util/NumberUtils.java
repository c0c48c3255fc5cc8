/*
 * A static-only helper; the private constructor blocks instances.
 */
package app.util;

/** Rounding of marks and scores to whole numbers. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The nearest whole number, halves rounded up. */
    public static int roundToInt(double value) {
        // Math.round: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }
}
