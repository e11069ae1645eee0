// Stand-in for SensorsData SensorsDataAutoTrackHelper: the click hook; no analytics server here, so it records nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}
