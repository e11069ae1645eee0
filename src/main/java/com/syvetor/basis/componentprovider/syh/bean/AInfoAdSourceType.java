/*
 * Ad kinds, each mapped to a fixed int code from 1 to 6 that getType returns.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告类型
 */
public enum AInfoAdSourceType {
    SPLASH(1), REWARD_VIDEO(2), FULL_VIDEO(3), INTERACTION(4), BANNER(5), NATIVE(6);

    private final int type;

    AInfoAdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
