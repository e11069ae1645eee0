/*
 * Settings for the history-average test in EcpmChecker: how many recent eCPM entries to average
 * and the percentage applied to that average, both bound from JSON through fastjson.
 */
package com.syvetor.basis.ecpm;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringCipher;

public class EcpmCompare {

    public EcpmCompare() {

    }

    @JSONField(name = "recentTimes")
    public int recentTimes; //最近次数
    @JSONField(name = "beyondPercent")
    public String beyondPercent; //超过百分比

    @Override
    public String toString() {
        return StringCipher.decode(new byte[]{},
                new byte[]{}) + recentTimes + StringCipher.decode(new byte[]{},
                new byte[]{}) + beyondPercent + "'}";
    }
}
