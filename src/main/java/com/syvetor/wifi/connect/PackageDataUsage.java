/*
 * Two int data figures, remaining and used, mapped to JSON keys of the same names.
 */
package com.syvetor.wifi.connect;

import com.alibaba.fastjson.annotation.JSONField;

public class PackageDataUsage {
    @JSONField(name = "packageRemainingData")
    public int packageRemainingData;
    @JSONField(name = "packageUsageData")
    public int packageUsageData;//流量使用信息
}
