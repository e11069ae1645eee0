package com.syvetor.basis.pay.wxpay;

/** Holds the callback of the payment in progress, for the WeChat result page to answer. */
public final class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();
    private IWxPayCallBack payCallBack;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public IWxPayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(IWxPayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}
