/*
 * Wraps a string payload in a BaseMessage, always passing -1 as the first argument.
 */
package com.syvetor.step.request;

import com.syvetor.basis.event.BaseMessage;

public class StepMessage extends BaseMessage<String> {

    public StepMessage(String data) {
        super(-1, data);
    }
}
