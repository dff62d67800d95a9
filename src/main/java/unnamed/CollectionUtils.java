/*
 * Holds a static check that treats a null list as empty.
 */
package unnamed;

import java.util.List;

public abstract class CollectionUtils {

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.size() <= 0;
    }
}
