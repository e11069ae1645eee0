/*
 * Holds a user's daily and total app start counts plus an insert time, mapped by fastjson from
 * differently named JSON keys.
 */
package com.syvetor.step.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartCount {

    @JSONField(name = "userTodayAppStartCount") public int todayAppStartCount;
    @JSONField(name = "insertTimeMiss") public long insertTime;
    @JSONField(name = "userTotalAppStartCount") public int totalAppStartCount;
}
