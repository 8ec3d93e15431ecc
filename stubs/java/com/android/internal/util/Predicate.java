// Stand-in for Android's hidden com.android.internal.util.Predicate, which SDK 35 (android-all 15) no longer has.
package com.android.internal.util;

/**
 * Tells whether an item is accepted (ColecaoUtil.filtrar keeps the accepted ones).
 */
public interface Predicate<T> {

    boolean apply(T t);
}
