/*
 * Abstract single-method callback that receives one result of type T.
 */
package com.syvetor.basis.callback;

/**
 * 结果回调
 */
public abstract class ResultCallback<T> {
    public abstract void accept(T t);
}
