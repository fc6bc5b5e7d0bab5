// Replacement for the treasury base library's emptiness checks: null and an empty collection are empty.
package kd.tmc.fbp.common.util;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }

    public static boolean isNoEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
