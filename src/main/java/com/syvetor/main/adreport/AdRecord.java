/*
 * Plain data holder whose three public fields fastjson maps to the JSON keys named in their
 * annotations.
 */
package com.syvetor.main.adreport;

import com.alibaba.fastjson.annotation.JSONField;

public class AdRecord {
    @JSONField(name = "firstDay")
    public Integer firstDay;

    @JSONField(name = "firstTime")
    public Integer firstTime;

    @JSONField(name = "lastLetter")
    public String lastLetter;

}
