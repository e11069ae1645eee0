/*
 * One tier of the fixed-threshold test in EcpmChecker: an inclusive range of played-video counts,
 * plus the eCPM string that the current ad's eCPM must reach while the count lies in that range.
 * Fields bind from JSON through fastjson.
 */
package com.syvetor.basis.ecpm;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringCipher;

public class EcpmRange {

    @JSONField(name = "startVideoTimes")
    public long startVideoTimes; //视频次数
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes; //视频次数
    @JSONField(name = "ecpm")
    public String ecpm; //价格

    public EcpmRange() {

    }

    @Override
    public String toString() {
        return StringCipher.decode(new byte[]{},
                new byte[]{}) + startVideoTimes + StringCipher.decode(new byte[]{},
                new byte[]{}) + endVideoTimes + StringCipher.decode(new byte[]{},
                new byte[]{}) + ecpm + "'}";
    }
}
