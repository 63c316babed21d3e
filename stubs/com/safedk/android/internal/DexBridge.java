// Stand-in for the SafeDK runtime, which no registry here serves.
package com.safedk.android.internal;

public class DexBridge {
    /** A new instance of the type that a descriptor such as "Landroid/content/Intent;" names. */
    public static Object generateEmptyObject(String descriptor) {
        String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        try {
            return Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(descriptor, e);
        }
    }
}
