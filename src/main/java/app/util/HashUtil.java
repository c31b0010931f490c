/*
 * Combines any values into one order-sensitive hash through Arrays.hashCode; null elements count
 * as zero.
 */
package app.util;

import java.util.Arrays;

public final class HashUtil {
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
