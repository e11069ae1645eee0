package com.syvetor.basis.config;

import com.syvetor.basis.componentprovider.syh.bean.AdParam;

/** A {@link SyhAdWorker} built from an {@link AdParam}. */
public class AdWorker extends SyhAdWorker {

    public AdWorker(AdParam param) {
        super(param);
    }

    public AdParam getAdParam() {
        return (AdParam) request;
    }
}
