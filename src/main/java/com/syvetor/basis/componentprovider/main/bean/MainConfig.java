/*
 * Remote main-screen settings bound by fastjson, one public field per JSON key. A key missing from
 * the JSON leaves its field at the Java default: false, 0 or null. The exception is
 * backAdInterval, which starts at -1, so an absent interval can be told apart from an explicit
 * zero. Nothing in this class checks its values. It is handed to MainLoader.onConfigLoaded.
 */
package com.syvetor.basis.componentprovider.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MainConfig {
    /**
     * 主屏幕兜底链接参数
     */
    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlArraignmentHead;

    /**
     * 用户登出的时间
     */
    @JSONField(name = "logoffTime")
    public long logoffTime;

    /**
     * 用户退出登录的倒计时
     */
    @JSONField(name = "logoffCountdown")
    public int logoffCountdown;

    /**
     * 用户退出登录的状态
     */
    @JSONField(name = "logoffStatus")
    public int logoffStatus;

    /**
     * Bound to JSON key mainScreenSwitch and false when the key is absent.
     */
    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;
    /**
     * 是否延迟加载
     */
    @JSONField(name = "isDelayLoad")
    public boolean isDelayLoad;

    /**
     * 游戏界面链接
     */
    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    /**
     * 广告的回退间隔
     */
    @JSONField(name = "backAdInterval")
    public int backAdInterval = -1;

    /**
     * 是否开启app保活，默认不开启
     */
    @JSONField(name = "openKeepAlive")
    public boolean openKeepAlive;


    /**
     * 是否关闭广告
     */
    @JSONField(name = "isCloseAd")
    public boolean isCloseAd;

    /**
     * 是否开启广告,默认是不开启
     */
    @JSONField(name = "openOuterAd")
    public boolean openOuterAd;

    /**
     * 回退弹窗回调间隔时间（秒）
     */
    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;
}
