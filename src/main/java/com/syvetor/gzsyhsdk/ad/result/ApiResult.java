/*
 * Carries a status code and message describing an API outcome.
 */
package com.syvetor.gzsyhsdk.ad.result;

import com.syvetor.vipgift.StringDecoder;

public class ApiResult {
    private int code;
    private String message;


    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ApiResult() {
    }

    /**
     * Success shortcut: code 200 with an empty, non-null message.
     */
    public static ApiResult ok(){
        ApiResult result = new ApiResult();
        result.setCode(200);
        result.setMessage("");
        return result;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Joins decoded text, the code, more decoded text, the message, a closing quote and a
        // brace.
        return  StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' +
                '}';
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
