// Replacement, under the name the code uses, for an optional value of Google Cast's internals,
// which no registry serves: b() is the empty one, a(x) gives the value or else x.
package com.google.android.gms.internal.cast;

public final class j1_2 {

    private static final j1_2 EMPTY = new j1_2(null);
    private final Object value;

    private j1_2(Object value) {
        this.value = value;
    }

    public static j1_2 b() {
        return EMPTY;
    }

    public Object a(Object orElse) {
        return value != null ? value : orElse;
    }
}
