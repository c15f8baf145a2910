// Stand-in for the platform's hidden Predicate that Fresco 1.3.0 links against and newer Android runtimes no longer carry.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
