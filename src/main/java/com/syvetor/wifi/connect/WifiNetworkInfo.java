/*
 * Describes a scanned or connected WiFi network for JSON mapping, with its identifiers,
 * capabilities and signal level. It also holds flags for connected, open and saved, and for
 * whether the device runs Android Q or later. toString joins decrypted labels with each field in
 * declaration order.
 */
package com.syvetor.wifi.connect;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringCipher;

/**
 * 扫描到的wifi及已经连接的wifi 的信息
 */
public class WifiNetworkInfo {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "capabilities")
    public String capabilities;
    /**
     * Signal level stored as received; no range is checked here.
     */
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "connected")
    public boolean connected;
    @JSONField(name = "open")
    public boolean open;
    /**
     * 是否是保存的wifi
     */
    @JSONField(name = "saved")
    public boolean saved;
    /**
     * 是不是android q 以上
     */
    @JSONField(name = "androidQ")
    public boolean androidQ;

    /**
     * String fields are each followed by a quote, numeric and boolean ones are not, and the result
     * ends with a closing brace; null strings print as null.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{}) + ssid + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + bssid + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + capabilities + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + level +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + connected +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + open +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + saved +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + androidQ +
                '}';
    }
}
