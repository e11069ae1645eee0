/*
 * Carries the SSID, BSSID, password and timeout for connecting to a WiFi network, with JSON keys
 * SSID, BSSID, password and timeOutMillis.
 */
package com.syvetor.wifi.connect;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringCipher;

/**
 * @description 连接wifi时的配置
 */
public class WifiConnectConfig {


    @JSONField(name = "SSID")
    public String ssid;//WiFi SSID
    @JSONField(name = "BSSID")
    public String bssid;//WiFi BSSID
    @JSONField(name = "password")
    public String password;//WiFi 密码
    /**
     * Keeps 30000 ms when the object is built by its default constructor and the JSON leaves this
     * key out.
     */
    @JSONField(name = "timeOutMillis")
    public long timeOutMillis = 30000;//连接超时时间，默认是30s

    /**
     * Joins decrypted labels with each raw field value, password included, and closes with a
     * brace; null strings print as null.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{}) + ssid + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + bssid + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + password + '\'' +
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + timeOutMillis +
                '}';
    }
}
