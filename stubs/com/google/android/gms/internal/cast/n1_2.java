// Replacement, under the name the code uses, for a not-null check of Google Cast's internals,
// which no registry serves.
package com.google.android.gms.internal.cast;

public final class n1_2 {

    private n1_2() {
    }

    public static Object c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
