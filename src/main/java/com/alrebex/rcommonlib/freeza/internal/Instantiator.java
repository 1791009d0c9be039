package com.alrebex.rcommonlib.freeza.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Creates an object without running a constructor (for rows whose class has no no-arg constructor). */
public final class Instantiator {
    private final Object unsafe;
    private final Method allocate;

    private Instantiator(Object unsafe, Method allocate) {
        this.unsafe = unsafe;
        this.allocate = allocate;
    }

    public static Instantiator create() throws Exception {
        Class<?> type = Class.forName("sun.misc.Unsafe");
        Field field = type.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return new Instantiator(field.get(null), type.getMethod("allocateInstance", Class.class));
    }

    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> clazz) throws Exception {
        return (T) allocate.invoke(unsafe, clazz);
    }
}
