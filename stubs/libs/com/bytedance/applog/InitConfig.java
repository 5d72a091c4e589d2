// Plain stand-in for ByteDance AppLog: the init settings, which it ignores.
package com.bytedance.applog;

public class InitConfig {
    /**
     * Every setting is dropped, unlike the SDK's InitConfig.
     */
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(UriConfig uriConfig) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
