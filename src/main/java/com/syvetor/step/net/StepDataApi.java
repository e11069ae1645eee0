/*
 * Singleton client for the step service that sends encrypted requests. uploadStepData sends the
 * current and total step counts with one timestamp and adds a signature when account info is
 * available. queryStepData sends only the common parameters. Both methods build the URL from the
 * debug-dependent host, a decrypted segment and getServicePath, wrap the parameters, enable
 * encryption, queue the request and return a handle to it.
 */
package com.syvetor.step.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.net.ApiClient;
import com.syvetor.basis.net.BaseJsonRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.SignUtils;
import com.syvetor.step.model.StepData;
import com.syvetor.vipgift.StringDecryptor;

import org.json.JSONObject;

public class StepDataApi extends BaseNetController {
    private static final StepDataApi instance = new StepDataApi();

    protected StepDataApi() {
        super(AppContext.getContext());
    }

    public static StepDataApi getInstance() {
        return instance;
    }

    @Override
    protected String getServiceName() {
        // The name is decrypted again on every call rather than stored.
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    public RequestHandle uploadStepData(long currStepCount, long totalStepCount,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiClient.buildUrl(ApiClient.getHost(AppInfo.isDebug()), StringDecryptor.decrypt(new byte[]{}, new byte[]{}), getServicePath(), AppInfo.isDebug());
        JSONObject jsonParams = ApiClient.getCommonParams(context);
        // One timestamp is used in four places: the top-level parameter, the step record, the
        // signed payload and the signature input. This keeps all four values the same.
        long time = System.currentTimeMillis();
        jsonParams.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), time);
        JSONObject stepDataJson = new JSONObject();
        // The StepData copy is turned into a fastjson string and nested inside stepDataJson next
        // to the raw count and time. For example, counts of 1200 and 5400 at time T give a
        // StepData with currentStep 1200, totalStep 5400 and uploadStepTime T.
        StepData stepData = new StepData();
        stepData.currentStep = currStepCount;
        stepData.totalStep = totalStepCount;
        stepData.uploadStepTime = time;

        stepDataJson.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), currStepCount);
        stepDataJson.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), time);
        stepDataJson.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), JSON.toJSONString(stepData));

        AccountInfo accountInfo = ComponentManager.Companion.getInstance().getAccountProvider().getUserInfo();
        // Without account info, the upload is sent with no signature field.
        if (accountInfo != null) {
            // The signature covers the exact text of stepDataJson, the user id and the time, so it
            // must be computed only after stepDataJson is complete.
            String sign = SignUtils.sign(stepDataJson.toString(), accountInfo.userId, String.valueOf(time));
            jsonParams.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), sign);
        }
        // stepDataJson goes into the parameters as a nested object, while the signature was
        // computed over its text form.
        jsonParams.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), stepDataJson);


        BaseJsonRequest request =
                new BaseJsonRequest(url, ApiClient.wrapParams(jsonParams, AppInfo.isDebug()), listener, errorListener);
        // Turns on encryption handling for this request in BaseJsonRequest.
        request.setEncryptEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    public RequestHandle queryStepData(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String url = ApiClient.buildUrl(ApiClient.getHost(AppInfo.isDebug()), StringDecryptor.decrypt(new byte[]{}, new byte[]{}), getServicePath(), AppInfo.isDebug());
        JSONObject jsonParams = ApiClient.getCommonParams(context);

        // The query sends only the common parameters, with no timestamp or signature added.
        BaseJsonRequest request = new BaseJsonRequest(url, ApiClient.wrapParams(jsonParams, AppInfo.isDebug()), listener, errorListener);
        request.setEncryptEnabled(true);
        requestQueue.add(request);
        return RequestHandle.create(request);

    }
}
