/*
 * Plain holder of ecpm statistics; toString prints both fields, with the history in quotes.
 */
package com.syvetor.basis.componentprovider.syh;

/**
 * ecpm 各项统计
 */
public class EcpmStats {
    /** 看过的视频次数 */
    public long videoTimes;
    /** 历次的 ecpm，分隔串拼接 */
    public String ecpmHistory;

    @Override
    public String toString() {
        return "EcpmStats{videoTimes=" + videoTimes + ", ecpmHistory='" + ecpmHistory + "'}";
    }
}
