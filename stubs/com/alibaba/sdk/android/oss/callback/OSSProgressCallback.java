// Stand-in for Aliyun OSS OSSProgressCallback: bytes sent so far of the total.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
