package com.syvetor.debugtool;

import android.content.Context;

import com.syvetor.debugtool.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具数据管理类
 */

public class DebugToolManager {
    private List<DebugModel> models;
    private static volatile DebugToolManager instance;

    //构造函数私有化
    private DebugToolManager(Context context) {
        models = new ArrayList<>();
    }

    public static DebugToolManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager(context);
                }
            }
        }
        return instance;
    }

    public DebugToolManager withModel(DebugModel model) {
        return this;
    }

    /**
     * 清空已添加的模块
     */
    public DebugToolManager clearModels() {
        models.clear();
        return this;
    }

    public List<DebugModel> getModels() {
        return models;
    }

    public void addModel(DebugModel model) {

    }

    public void release() {

    }

    public DebugModel findModel(long id) {
        return null;
    }
}
