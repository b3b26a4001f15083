/*
 * Lists top-level asset files, pairing each name with a MIME type guessed from its extension.
 */
package com.zenrotor.huounion.sdk.util;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.domain.WebLoadAssert;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class WebLoadByAssertUtil {

    /**
     * assets 根目录下随包发布的文件
     */
    public static List<WebLoadAssert> getWebLoadAssertList() {
        List<WebLoadAssert> list = new ArrayList<>();
        try {
            for (String name : AppContextHelper.getContext().getAssets().list("")) {
                // Names without a dot are skipped, which drops extensionless names such as plain
                // subdirectories. Unknown types fall back to text/plain, while index.html, for
                // example, maps to text/html.
                if (name.contains(".")) {
                    String mimeType = URLConnection.guessContentTypeFromName(name);
                    list.add(new WebLoadAssert(name, mimeType == null ? "text/plain" : mimeType));
                }
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
        return list;
    }
}
