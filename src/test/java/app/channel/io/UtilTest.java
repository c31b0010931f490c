/*
 * Checks Util's bounds check of an offset and count against an array size, and its comparison of
 * two byte ranges.
 */
package app.channel.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UtilTest {
    @Test
    public void rangeCheckAndRangeCompare() {
        Util.checkOffsetAndCount(10, 0, 10);
        // An empty range at the very end is allowed.
        Util.checkOffsetAndCount(10, 10, 0);
        // Each triple is size, offset, count; the last makes offset plus count overflow a long and
        // must still be rejected.
        long[][] outside = {{10, 8, 3}, {10, 11, 0}, {10, -1, 1}, {10, 0, -1}, {10, 1, Long.MAX_VALUE}};
        for (long[] range : outside) {
            try {
                Util.checkOffsetAndCount(range[0], range[1], range[2]);
                fail("no throw for offset " + range[1] + " count " + range[2]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 2, 3, 7};
        // Compares a[1..2] with b[1..2], both {2, 3}; starting at 0 meets 1 against 9, and
        // widening to 3 meets 4 against 7.
        assertTrue(Util.arrayRangeEquals(a, 1, b, 1, 2));
        assertFalse(Util.arrayRangeEquals(a, 0, b, 0, 2));
        assertFalse(Util.arrayRangeEquals(a, 1, b, 1, 3));
    }
}
