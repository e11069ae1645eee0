package com.syvetor.basis.componentprovider.ecpm;

import com.syvetor.basis.componentprovider.syh.EcpmStats;

/**
 * 记下 ecpm 广告加载的结果：成功加载的次数计为看过的视频次数，超时另计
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
        if (success) {
            stats.videoTimes++;
        }
    }

    @Override
    public synchronized EcpmStats getEcpmStats() {
        return stats;
    }

    public synchronized int getTimeouts() {
        return timeouts;
    }
}
