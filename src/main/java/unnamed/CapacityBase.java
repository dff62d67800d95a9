package unnamed;

import android.util.LruCache;

/**
 * The name zam gives android.util.LruCache: a cache of at most maxSize entries.
 */
public class CapacityBase<K, V> extends LruCache<K, V> {
    public CapacityBase(int maxSize) {
        super(maxSize);
    }
}
