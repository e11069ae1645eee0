package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/** Result of a WeChat payment: status (PayEvent.PayStatus) and message. */
public interface IWxPayCallBack {
    void onPayResult(Pair<Integer, String> result);
}
