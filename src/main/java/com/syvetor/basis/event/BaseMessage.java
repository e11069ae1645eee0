package com.syvetor.basis.event;

/** An EventBus message: a kind ({@code what}) and its data. */
public class BaseMessage<T> {
    public int what;
    public T data;

    public BaseMessage() {
    }

    public BaseMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
