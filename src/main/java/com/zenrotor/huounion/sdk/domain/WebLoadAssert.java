/*
 * Immutable pair of an asset name and its MIME type, set once in the constructor and only read
 * afterwards.
 */
package com.zenrotor.huounion.sdk.domain;

/**
 * 网页请求时从assets中加载的文件
 */
public class WebLoadAssert {
    private final String name;
    private final String mimeType;

    public WebLoadAssert(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
