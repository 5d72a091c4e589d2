// Plain stand-in for ByteDance AppLog: the report server region.
package com.bytedance.applog;

public class UriConfig {
    /**
     * The region is ignored, unlike the SDK.
     */
    public static UriConfig createUriConfig(int region) {
        return new UriConfig();
    }
}
