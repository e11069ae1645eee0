package com.syvetor.basis.utils;

/** The default preferences file as an {@link SpStore}. */
public final class SpUtils {
    private SpUtils() {
    }

    public static SpStore getInstance() {
        return SpStore.getInstance(SpNameProvider.getDefaultSpName());
    }
}
