/*
 * Holds a state value among hidden (0), shown (1) and dismissed (2). onResult forwards to setState
 * and onFail forwards to reset.
 */
package com.syvetor.basis.componentprovider.syh.callback;

public interface ViewState {

    /** 隐藏状态 */
    public final static int STATE_HIDDEN = 0;
    /** 显示状态 */
    public final static int STATE_SHOWN = 1;
    /** dismiss状态 */
    public final static int STATE_DISMISSED = 2;

    /**
     * 设置状态
     */
    void setState(int state);

    void reset();

    default void onResult(int state) {
        setState(state);
    }

    default void onFail() {
        reset();
    }
}
