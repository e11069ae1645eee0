/*
 * Describes a data plan for JSON mapping: its type, flow amount, start date, a flag for last
 * month's traffic not being cleared, and three night traffic values.
 */
package com.syvetor.wifi.connect;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description 套餐
 */
public class PackageInfo {
    /**
     * Values meant for packageType; nothing in this class enforces them.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    @JSONField(name = "packageType")
    public int packageType;
    /**
     * 流量
     */
    @JSONField(name = "packageFlow")
    public int packageFlow;
    /**
     * Kept as an int rather than a date type, so its format depends on whoever fills it.
     */
    @JSONField(name = "packageStartDate")
    public int packageStartDate;
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthSTrafficWasNotCleared;

    @JSONField(name = "trafficAtNight")
    public int trafficAtNight;
    @JSONField(name = "trafficAtNightSecond")
    public int trafficAtNightSecond;
    @JSONField(name = "trafficAtNightThird")
    public int trafficAtNightThird;
}
