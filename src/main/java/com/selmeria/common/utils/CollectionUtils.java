package com.selmeria.common.utils;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
