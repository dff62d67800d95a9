/*
 * Immutable four-sided inset value in integer units. Factory methods return the shared EMPTY
 * instance for all-zero input. Conversions run from android Rect and Insets and back to Insets,
 * and equality compares the four fields.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left, top, right, bottom;

    public EdgeInsets(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    /**
     * Takes the larger value per side, for example (4,0,0,8) with (2,6,0,0) gives (4,6,0,8), so
     * the result covers both inputs.
     */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        return create(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );

    }

    public static EdgeInsets create(int left, int top, int right, int bottom) {
        // Only this factory path reuses EMPTY; the public constructor makes a new zero object, so
        // compare with equals rather than identity.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromRect(Rect insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        // Routed through InsetsFactory so creation of the platform Insets is kept in one place.
        return InsetsFactory.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this class check matches an instanceof test.
        if (o == null || getClass() != o.getClass()) return false;

        EdgeInsets insets = (EdgeInsets) o;

        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        if (top != insets.top) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal insets share a hash; all-zero
        // insets hash to 0.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

    public abstract static class InsetsFactory {
        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

}
