package g.g.a.l1.c;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class yTest {
    @Test
    public void rangeCheckAndRangeCompare() {
        y.b(10, 0, 10);
        y.b(10, 10, 0);
        long[][] outside = {{10, 8, 3}, {10, 11, 0}, {10, -1, 1}, {10, 0, -1}, {10, 1, Long.MAX_VALUE}};
        for (long[] range : outside) {
            try {
                y.b(range[0], range[1], range[2]);
                fail("no throw for offset " + range[1] + " count " + range[2]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 2, 3, 7};
        assertTrue(y.a(a, 1, b, 1, 2));
        assertFalse(y.a(a, 0, b, 0, 2));
        assertFalse(y.a(a, 1, b, 1, 3));
    }
}
