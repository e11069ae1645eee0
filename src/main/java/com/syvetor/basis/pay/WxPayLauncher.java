/*
 * Starts a WeChat payment from a WxPayBean and converts WeChat responses into PayEvent.PayStatus
 * codes. startPay stores the caller's callback in the WxPayManager singleton and clears it only on
 * its two failure paths, so after a request is sent the callback stays stored. parseWxResp maps a
 * BaseResp to a status and message pair, and postPayEvent broadcasts a status and message as a
 * PayEvent on the default EventBus.
 */
package com.syvetor.basis.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.IWxPayCallBack;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayLauncher {

    public static void startPay(Activity context, WxPayBean appWXPayBean, IWxPayCallBack iwxPayCallBack) {
        // The bean's appId both creates the API object and fills the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appId, false);
        // Set before the version check because both failure branches read it back through
        // getPayCallBack.
        WxPayManager.getInstance().setPayCallBack(iwxPayCallBack);
        // getWXAppSupportAPI reports the installed WeChat's API level; any level below
        // PAY_SUPPORTED_SDK_INT takes the else branch.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appId;
            req.partnerId = appWXPayBean.partnerId;
            req.prepayId = appWXPayBean.prepayId;
            req.packageValue = appWXPayBean.packageValue;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timeStamp;
            req.sign = appWXPayBean.sign;
            // A false return means the request was not handed to WeChat, so UNKNOWN is reported at
            // once and the callback is dropped.
            if (!api.sendReq(req)) {
                WxPayManager.getInstance().getPayCallBack().onPayResult(Pair.create(PayEvent.PayStatus.UNKNOWN, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setPayCallBack(null);
            }
        } else {
            // Along with the UNKNOWN result, this branch also shows the user a toast.
            WxPayManager.getInstance().getPayCallBack().onPayResult(Pair.create(PayEvent.PayStatus.UNKNOWN, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setPayCallBack(null);
            ToastUtils.showToast(context, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * payload is left null; subscribers receive only resultCode and errorMsg.
     */
    public static void postPayEvent(int statusCode, String msg) {
        PayEvent event = new PayEvent();
        event.resultCode = statusCode;
        event.errorMsg = msg;
        EventBus.getDefault().post(event);
    }

    /**
     * Only pay responses (COMMAND_PAY_BY_WX) are mapped by error code; any other type returns
     * UNKNOWN with the default message set just below. For example, ERR_USER_CANCEL gives CANCEL
     * and ERR_COMM gives FAIL.
     */
    public static Pair<Integer, String> parseWxResp(BaseResp resp) {
        int statusCode;
        String msg = com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    statusCode = PayEvent.PayStatus.SUCCESS;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    statusCode = PayEvent.PayStatus.CANCEL;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    statusCode = PayEvent.PayStatus.FAIL;
                    break;
                // Any other error code keeps WeChat's errStr when it is non-null and non-empty,
                // and otherwise falls back to a fixed message.
                default:
                    statusCode = PayEvent.PayStatus.UNKNOWN;
                    msg = (resp.errStr != null && !"".equals(resp.errStr)) ? resp.errStr :
                            com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            }
        } else {
            statusCode = PayEvent.PayStatus.UNKNOWN;
        }
        return Pair.create(statusCode, msg);
    }
}
