/*
 * Home-screen widget provider that declares two step type codes and threshold values of 30, 40, 50
 * and 90. It overrides no callbacks, so the inherited AppWidgetProvider behavior applies.
 */
package com.syvetor.step.deskcomponent.compete;

import android.appwidget.AppWidgetProvider;

public class CashWidget extends AppWidgetProvider {
    private static final String TAG = null;
    private static int[] levelSteps;
    public static final int stepTypeTwo = 2;
    public static final int stepTypeOne = 1;
    public static final int lowThreshold = 40;
    public static final int midThreshold = 50;
    public static final int highThreshold = 90;
    public static final int minThreshold = 30;
}
