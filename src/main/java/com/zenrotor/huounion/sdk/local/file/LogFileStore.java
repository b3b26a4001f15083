/*
 * Reads and writes one log file, main.huouniongame, in a log folder under the SDK data path. Both
 * methods catch every exception, so callers never see I/O failures.
 */
package com.zenrotor.huounion.sdk.local.file;

import android.content.Context;
import android.text.TextUtils;

import com.zenrotor.huounion.sdk.util.PathUtil;
import com.zenrotor.huounion.sdk.util.stream.FileUtils;

import java.io.File;

public class LogFileStore {
    private final String fileName;
    private final String logDirPath;

    public LogFileStore(Context context){
        fileName = "main.huouniongame";
        logDirPath = PathUtil.getSdkDataPath() + File.separator + "log" + File.separator;
    }

    public void writeContent(String content){
        try {
            // The last argument is true for non-empty content and false for null or empty content.
            FileUtils.writeFileFromString(logDirPath+fileName, content, !TextUtils.isEmpty(content));
        } catch (Exception e) {//ignore
        }
    }

    public String readContent(){
        String content = null;
        try {
            // If reading throws, null is returned. Otherwise the method returns whatever FileUtils
            // returns.
            content = FileUtils.readFile2String(logDirPath+fileName, "UTF-8");
        } catch (Exception e) {}
        return content;
    }
}
