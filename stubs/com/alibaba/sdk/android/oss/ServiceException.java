// Stand-in for Aliyun OSS ServiceException: the server answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
