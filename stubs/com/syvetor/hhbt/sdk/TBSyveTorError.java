// Stand-in for the TBSyveTor ad SDK (com.syvetor.hhbt.sdk): a load or show error.
package com.syvetor.hhbt.sdk;

public class TBSyveTorError {
    private final int errorCode;
    private final String message;

    public TBSyveTorError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
