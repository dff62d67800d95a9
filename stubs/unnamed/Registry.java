package unnamed;

import java.util.List;

/**
 * Stand-in for the component library's registry, from a library that no registry serves: the
 * components registered for an entry type, or null when there are none.
 */
public interface Registry {
    List get(Class entry);
}
