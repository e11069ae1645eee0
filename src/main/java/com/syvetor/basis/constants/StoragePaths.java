/*
 * Builds two path strings: a Pictures subfolder named after AppConstants.appFolderName, and the
 * external storage root.
 */
package com.syvetor.basis.constants;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {

    String picturesDir = Environment.DIRECTORY_PICTURES + File.separator + AppConstants.appFolderName;
    /**
     * Read once when the interface is initialized, so later storage changes are not reflected.
     */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

}
