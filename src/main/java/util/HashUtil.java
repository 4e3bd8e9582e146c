/*
 * A 31-multiplier hash step; null adds 0, so combine(1, null) is 31.
 */
package util;

import java.util.Objects;

public final class HashUtil {
    /**
     * Folds the hash of value into hash.
     */
    public static int combine(int hash, Object value) {
        return 31 * hash + Objects.hashCode(value);
    }
}
