/*
 * Carries a payment outcome as an EventBus message whose resultCode holds one PayStatus value.
 */
package com.syvetor.basis.pay;

import com.syvetor.basis.event.BaseMessage;

public class PayEvent extends BaseMessage {

    public interface PayStatus {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;
        int UNKNOWN = 3;
    }

    public int resultCode;
    public String errorMsg;
    public String payload;

}
