/*
 * Builds the SDK data path as a huounion folder under the external storage root; the directory is
 * not created here.
 */
package com.zenrotor.huounion.sdk.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {

    public static String getSdkDataPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "huounion";
    }
}
