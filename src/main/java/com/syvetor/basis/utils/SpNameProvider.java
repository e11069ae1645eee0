package com.syvetor.basis.utils;

/** Names of the app's SharedPreferences files. */
public final class SpNameProvider {
    private SpNameProvider() {
    }

    /** The default preferences file, as PreferenceManager names it. */
    public static String getDefaultSpName() {
        return AppContext.getContext().getPackageName() + "_preferences";
    }

    /** The file shared by the app's modules. */
    public static String getCommonSpName() {
        return AppContext.getContext().getPackageName() + "_common";
    }
}
