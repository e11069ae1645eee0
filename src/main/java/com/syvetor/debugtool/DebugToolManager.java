/*
 * Process-wide holder of the modules listed by DebugToolActivity. getInstance lazily creates a
 * single instance using double-checked locking on a volatile field. Callers clear, add and look up
 * modules on the shared list, and show opens the activity that reads them.
 */
package com.syvetor.debugtool;

import android.content.Context;
import android.content.Intent;

import com.syvetor.debugtool.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试工具数据管理类
 */

public class DebugToolManager {
    private List<DebugModel> models;
    private Context context;
    private static volatile DebugToolManager instance;

    //构造函数私有化
    private DebugToolManager(Context context) {
        models = new ArrayList<>();
        this.context = context.getApplicationContext();
    }

    public static DebugToolManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager(context);
                }
            }
        }
        // Runs on every call, so the stored context is always the application context of the
        // latest caller.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public DebugToolManager withModel(DebugModel model) {
        addModel(model);
        return this;
    }

    public DebugToolManager addDebugModel(DebugModel model) {
        return withModel(model);
    }

    /**
     * 打开调试工具页面，列出已添加的模块
     */
    public void show() {
        // NEW_TASK is required because the stored context is an application context, not an
        // activity.
        context.startActivity(new Intent(context, DebugToolActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 清空已添加的模块
     */
    public DebugToolManager clearModels() {
        models.clear();
        return this;
    }

    /**
     * Returns the live list, so changes made through it change the manager's modules.
     */
    public List<DebugModel> getModels() {
        return models;
    }

    public void addModel(DebugModel model) {
        models.add(model);
    }

    public void release() {
        models.clear();
    }

    /**
     * Linear scan that returns the first module with a matching id, or null if none matches.
     */
    public DebugModel findModel(long id) {
        for (DebugModel model : models) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }
}
