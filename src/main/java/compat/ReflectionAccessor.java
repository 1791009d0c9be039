/*
 * Chooses, once at class load, a modern reflection accessor on Java 9 or later and a legacy one
 * otherwise, shared as instance.
 */
package compat;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor
{
    public static final ReflectionAccessor instance = JavaVersion.getMajorJavaVersion() >= 9 ? new ModernReflectionAccessor() : new LegacyReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject object);
}
