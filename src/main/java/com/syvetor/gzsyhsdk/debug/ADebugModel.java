package com.syvetor.gzsyhsdk.debug;

import com.syvetor.debugtool.model.DebugModel;

/**
 * 调试工具里 SDK 的一组调试项
 */
public class ADebugModel {
    public DebugModel build() {
        return new DebugModel("GZSyh SDK");
    }
}
