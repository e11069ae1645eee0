/*
 * Holds step counts and an upload time, mapped by fastjson to JSON keys of the same names.
 */
package com.syvetor.step.model;

import com.alibaba.fastjson.annotation.JSONField;

public class StepData {

    @JSONField(name = "currentStep")
    public long currentStep;

    @JSONField(name = "totalStep")
    public long totalStep;

    @JSONField(name = "uploadStepTime")
    public long uploadStepTime;

}
