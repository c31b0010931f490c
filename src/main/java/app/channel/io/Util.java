package app.channel.io;

import java.nio.charset.Charset;

/**
 * Static helpers for byte ranges; the class holds no state.
 */
public final class Util {

    /**
     * The shared UTF-8 charset, looked up once.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    // Throws when [offset, offset + byteCount) does not lie within size.
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative when either one is, so one test covers both
        // signs. Subtracting from size avoids the overflow that offset + byteCount could hit.
        // Example: size=10, offset=8, byteCount=3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            // Example: size=10, offset=10, byteCount=0 passes, because an empty range at the end
            // is allowed.
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    // Compares byteCount bytes of both arrays, starting at the given offsets.
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // There is no bounds check here; callers must first make sure both ranges fit their
        // arrays.
        for (int i = 0; i < byteCount; i++) {
            // Example: a={1,2,3} at aOffset 1 and b={2,3} at bOffset 0 match for byteCount 2. A
            // byteCount of zero or less always gives true.
            if (a[i + aOffset] != b[i + bOffset])
                return false;
        }
        return true;
    }
}
