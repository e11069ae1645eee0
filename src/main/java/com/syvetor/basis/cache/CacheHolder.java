/*
 * Mutable holder for one ValidCache reference, shared by whoever holds this instance.
 */
package com.syvetor.basis.cache;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

public class CacheHolder {
    public ValidCache validCache;
}
