/*
 * Receives the outcomes of ecpm ad loads and exposes the counted EcpmStats; CountingEcpmProvider
 * is one implementation.
 */
package com.syvetor.basis.componentprovider.ecpm;

import com.syvetor.basis.componentprovider.syh.EcpmStats;

/**
 * 首个广告 ecpm 上报的结果
 */
public interface EcpmProvider {
    void onEcpmLoadTimeout();

    void onEcpmLoadFinished(boolean requestLoadCallback, boolean success);

    EcpmStats getEcpmStats();
}
