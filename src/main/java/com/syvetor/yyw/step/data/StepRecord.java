/*
 * Holds step counts and an upload time as public longs, which fastjson serializes under the given
 * field names.
 */
package com.syvetor.yyw.step.data;

import com.alibaba.fastjson.annotation.JSONField;

public class StepRecord {
    /**
     * 当前计步总数
     */
    @JSONField(name = "currentStep")
    public long currentStep;

    /**
     * 累计总计步数
     */
    @JSONField(name = "totalStep")
    public long totalStep;

    /**
     * 上传计步时间
     */
    @JSONField(name = "uploadStepTime")
    public long uploadStepTime;
}
