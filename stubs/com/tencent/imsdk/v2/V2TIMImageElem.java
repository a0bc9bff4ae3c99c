/* Stand-in for the Tencent IM SDK (not served): an image message's picture, kept as the sender's file or URL (no upload). */
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    public V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
