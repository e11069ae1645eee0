/*
 * Callback that a VipgiftRefreshLayout invokes when a refresh starts, receiving that layout.
 */
package com.syvetor.basis.widget.refreshlayout;

import androidx.annotation.NonNull;

public interface OnRefreshListener {
    /**
     * 刷新开始
     */
    void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout);
}
