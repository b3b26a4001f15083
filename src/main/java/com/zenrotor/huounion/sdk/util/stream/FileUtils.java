/*
 * Whole-file string helpers that report failure by return value instead of throwing: false for
 * write errors, null for read errors.
 */
package com.zenrotor.huounion.sdk.util.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileUtils {

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        File file = new File(filePath);
        // Parent directories are created first so the stream can open. A mkdirs failure is not
        // checked and shows up as an IOException from the stream.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            // Content is always written as UTF-8, while readFile2String takes its charset from the
            // caller.
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFile2String(String filePath, String charsetName) {
        try {
            return new String(Files.readAllBytes(new File(filePath).toPath()), charsetName);
        } catch (IOException e) {
            return null;
        }
    }
}
