// Stand-in for ByteDance AppLog: the init configuration, kept as given.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private boolean logEnable;
    private boolean enablePlay;
    private boolean autoStart;
    private boolean autoTrackEnabled = true;
    private boolean deferredALink;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The value is only stored and nothing here reads it; in AppLog it picks the server that
     * reports go to.
     */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void enableDeferredALink() {
        this.deferredALink = true;
    }
}
