/*
 * Holds the order fields that WxPayLauncher.startPay copies into a PayReq; appKey is the only one
 * it does not copy.
 */
package com.syvetor.basis.pay;

public class WxPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String appKey;

}
