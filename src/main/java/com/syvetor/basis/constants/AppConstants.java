package com.syvetor.basis.constants;

public class AppConstants {
    /** Folder name of the app's files in shared storage. */
    public static String appFolderName = "vipgift";
}
