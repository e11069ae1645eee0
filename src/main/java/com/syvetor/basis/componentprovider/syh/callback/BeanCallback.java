/*
 * Result callback in which onSuccess and onFail are defaults routed to onResult and onCancel.
 * Implementers therefore need only the two abstract methods.
 */
package com.syvetor.basis.componentprovider.syh.callback;

import com.syvetor.basis.componentprovider.syh.bean.AccountInfo;
import com.syvetor.basis.componentprovider.syh.bean.SyhResult;

public interface BeanCallback {

    void onResult(SyhResult result);

    void onCancel();

    default void onSuccess(AccountInfo info) {
        // This compiles only because AccountInfo in the syh.bean package is assignable to
        // SyhResult.
        onResult(info);
    }

    default void onFail() {
        onCancel();
    }
}
