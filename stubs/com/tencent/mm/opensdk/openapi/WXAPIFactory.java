// Stand-in for WeChat OpenSDK WXAPIFactory: WeChat is never installed here, so nothing is sent and every pay ends unpaid (ERR_COMM).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return false; }
            @Override public boolean isWXAppInstalled() { return false; }
            @Override public int getWXAppSupportAPI() { return 0; }
            @Override public boolean sendReq(BaseReq req) { return false; }

            // Unlike the real SDK, which reads the reply from WeChat's intent, this fabricates an
            // ERR_COMM PayResp for any non-null handler.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (handler == null) return false;
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_COMM;
                resp.errStr = "WeChat is not installed";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
