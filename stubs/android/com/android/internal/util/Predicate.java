/*
 * Stand-in for the hidden framework interface com.android.internal.util.Predicate, which Fresco
 * 0.10.0 calls and the SDK 35 android-all jar no longer has.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
