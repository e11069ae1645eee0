/*
 * Pairs the last and current WiFi and all-network usage times for fastjson, with the current WiFi
 * time read and written under the key wiFiUserTime.
 */
package com.syvetor.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeRecord {
    /**
     * 上次记录的wifi时长
     */
    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;
    /**
     * 上次记录的全网时长
     */
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;

    /**
     * 当前记录的wifi时长
     */
    @JSONField(name = "wiFiUserTime")
    public long wifiUserTime;
    /**
     * 当前记录的全网时长
     */
    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;
}
