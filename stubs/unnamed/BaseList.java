package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for a collection library's list base, from a library that no registry serves; it adds
 * nothing to AbstractList.
 */
public abstract class BaseList<E> extends AbstractList<E> {
}
