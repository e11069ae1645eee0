/*
 * Uploads a local file to object storage with short-lived credentials fetched from the server.
 * upload sends a ConfigRequest. On success applyCredentials handles the response, and on an error
 * parseErrorAndUpload reads the error message as JSON. Both store the key id, secret and token in
 * shared fields under the instance lock on a TaskExecutor thread, then call uploadFile. uploadFile
 * builds an OSS client from those fields and reports true or false when the asynchronous put
 * completes. One instance is shared through a lazy holder class.
 */
package com.syvetor.basis.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.thread.TaskExecutor;
import com.syvetor.vipgift.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class OssUploader {
    /**
     * Created once with the singleton, so every upload reuses this request object and its
     * parameter map.
     */
    private ConfigRequest configRequest = new ConfigRequest(AppContext.getContext());

    /**
     * Written and then read by uploadFile inside one synchronized block, so each client is built
     * from a single response's credentials.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    private void uploadFile(String fileName, String filePath, final Callback<Boolean> callback) {
        String endpoint = AppSettings.getInstance().getOssEndpoint(StringCipher.decode(new byte[]{},
                new byte[]{}));
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSSClient oss = new OSSClient(AppContext.getContext(), endpoint, credentialProvider);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(StringCipher.decode(new byte[]{},
                new byte[]{}), fileName, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // The callback fires on the SDK's completion thread. Every failure reports false, and only
        // a client exception is logged.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                callback.accept(true);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                callback.accept(false);
            }
        });
    }

    private static final class SingletonHolder {
        private static final OssUploader INSTANCE = new OssUploader();
    }

    /**
     * The holder class is loaded on first call, so the instance is created lazily and
     * thread-safely.
     */
    public static OssUploader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void upload(String bucketName, String uploadFilePath, final Callback<Boolean> callback) {
        configRequest.requestJson(response -> applyCredentials(bucketName, uploadFilePath, callback, response), new Response.ErrorListener() {
            // 从错误信息中解析凭证后继续上传
            private void parseErrorAndUpload(VolleyError error, String bucketName, String uploadFilePath, Callback<Boolean> callback) {
                // The error message is expected to carry the same JSON credential body as a
                // success; a null message or non-JSON text reports false.
                String result = error.getMessage();
                if (result == null) {
                    callback.accept(false);
                    return;
                }
                try {
                    JSONObject response = new JSONObject(result);
                    synchronized (OssUploader.this) {
                        accessKeyId = response.optString(StringCipher.decode(new byte[]{},
                                new byte[]{}));
                        accessKeySecret = response.optString(StringCipher.decode(new byte[]{},
                                new byte[]{}));
                        securityToken = response.optString(StringCipher.decode(new byte[]{},
                                new byte[]{})); //得到服务器返回的密钥和token
                        uploadFile(bucketName, uploadFilePath, callback);
                    }
                } catch (JSONException e) {
                    callback.accept(false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Parsing and the upload are moved off the listener thread, as on the success
                // path.
                TaskExecutor.execute(() -> parseErrorAndUpload(error, bucketName, uploadFilePath, callback));
            }
        });
    }

    private void applyCredentials(String bucketName, String uploadFilePath, Callback<Boolean> callback, JSONObject json) {
        // optString returns an empty string for absent keys, so an incomplete response still
        // attempts an upload with empty credentials.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (OssUploader.this) {
                    accessKeyId = json.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
                    accessKeySecret = json.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
                    securityToken = json.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
                    uploadFile(bucketName, uploadFilePath, callback);
                }
            }
        });
    }

    private OssUploader() {

    }
}
