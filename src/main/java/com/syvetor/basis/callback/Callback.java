package com.syvetor.basis.callback;

/**
 * 回调
 */
public abstract class Callback<T> {
    public abstract void accept(T t);
}
