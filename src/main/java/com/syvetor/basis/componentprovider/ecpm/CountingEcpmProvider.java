/*
 * Counts the outcomes of ecpm ad loads in one EcpmStats object plus a timeout counter, and every
 * method holds this object's lock.
 */
package com.syvetor.basis.componentprovider.ecpm;

import com.syvetor.basis.componentprovider.syh.EcpmStats;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.vipgift.StringCipher;

/**
 * 记下 ecpm 广告加载的结果：成功加载的次数计为看过的视频次数，上报成功的 ecpm 接进历史（EcpmChecker 读它），超时另计
 */
public class CountingEcpmProvider implements EcpmProvider {
    private final EcpmStats stats = new EcpmStats();
    private int timeouts;

    @Override
    public synchronized void onEcpmLoadTimeout() {
        timeouts++;
    }

    @Override
    public synchronized void onEcpmLoadFinished(boolean requestLoadCallback, boolean success) {
        // Only a successful load is counted, and each one also appends the ecpm saved in
        // AppSettings, if one is saved.
        if (success) {
            stats.videoTimes++;
            String ecpm = AppSettings.getInstance().getString(AppSettings.KEY_REPORTED_ECPM, null);
            // The first saved value becomes the whole history; later values are appended after the
            // separator.
            if (ecpm != null) {
                // 分隔串与 EcpmChecker 拆分历史时用的相同
                stats.ecpmHistory = stats.ecpmHistory == null ? ecpm
                        : stats.ecpmHistory + StringCipher.decode(new byte[]{}, new byte[]{}) + ecpm;
            }
        }
    }

    @Override
    public synchronized EcpmStats getEcpmStats() {
        // Returns the live object, not a copy, so callers see later updates and read it without
        // this lock.
        return stats;
    }

    public synchronized int getTimeouts() {
        return timeouts;
    }
}
