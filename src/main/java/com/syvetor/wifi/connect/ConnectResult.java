/*
 * Outcome of a WiFi connection: an error code string plus a WifiConnectConfig, both mapped to JSON
 * by fastjson.
 */
package com.syvetor.wifi.connect;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectResult {
    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;
    @JSONField(name = "connectBean")
    public WifiConnectConfig connectBean;
}
