/*
 * Adds the RandomAccess marker to BaseList, so generic list algorithms treat indexed access as
 * fast.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBaseList extends BaseList implements RandomAccess, ListMarker {
}
