package com.syvetor.gzsyhsdk.load.source.sourcetype;

/**
 * 广告源：自有的 TBSyveTor SDK 与穿山甲 GroMore
 */
public enum GZSourceType {
    SYVETOR,
    GRO_MORE
}
