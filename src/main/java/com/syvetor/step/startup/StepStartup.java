/*
 * Starts the step-counting service through the application context, so callers need no Activity;
 * the service's onCreate runs only for the first start.
 */
package com.syvetor.step.startup;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.step.StepCounterService;

public class StepStartup {

    /**
     * 启动计步服务
     */
    public static void start() {
        Context context = AppContext.getContext();
        context.startService(new Intent(context, StepCounterService.class));
    }
}
