/*
 * Sends a withdrawal request through a lazily created singleton network controller. getInstance
 * builds the one instance with the application context. submitWithdraw builds the URL from a
 * decrypted path, the host and the app id, and adds three fields to the base parameters. It then
 * wraps them in a NetRequest and queues it on the inherited requestQueue, and the outcome arrives
 * later through the given listeners.
 */
package com.syvetor.web.withdraw;

import com.android.volley.Response;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;

import org.json.JSONObject;

public class WithdrawApi extends BaseNetController {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile WithdrawApi instance;

    private WithdrawApi() {
        super(AppContext.getContext());
    }

    public static WithdrawApi getInstance() {
        if (instance == null) {
            synchronized (WithdrawApi.class) {
                // Checked again under the lock so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new WithdrawApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Returns at once with a handle rather than the response; accountType is put as a number and
     * the other two as strings.
     */
    public RequestHandle submitWithdraw(String withdrawId, String withdrawType, int accountType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiClient.buildUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getHost(), AppInfo.getAppId());

        JSONObject params = ApiClient.buildBaseParams(context);
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                withdrawId);
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                withdrawType);
        params.put(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                accountType);

        NetRequest netRequest = new NetRequest(url, ApiClient.buildRequestBody(params, AppInfo.getAppId()),
                listener, errorListener);
        netRequest.setEnabled(true);
        // Queuing starts the request; the listener or errorListener runs when the response or
        // error arrives.
        requestQueue.add(netRequest);

        return RequestHandle.from(netRequest);
    }
}
