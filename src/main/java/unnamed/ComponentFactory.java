/*
 * Named, prioritised factory whose createInstance builds a ComponentInstance from a list and may
 * throw checked reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ComponentFactory {

    String getName();

    /**
     * Create instance of component
     */
    ComponentInstance createInstance(List list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getPriority();

}
