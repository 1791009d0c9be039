// Stand-in for Gson's reflection accessor for Java 9 and later (not public in any served Gson):
// makes the member accessible where the module system allows it, and leaves it as it is otherwise.
package compat;

import java.lang.reflect.AccessibleObject;

final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        try {
            object.setAccessible(true);
        } catch (RuntimeException e) {
            // a module that does not open the package keeps the member closed
        }
    }
}
