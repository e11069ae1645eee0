/*
 * Process-wide holder for a single RxJava Disposable. setDisposable replaces the stored one
 * without disposing it, and dispose cancels whatever is currently stored.
 */
package com.syvetor.step.deskcomponent.compete;

import io.reactivex.disposables.Disposable;

public class DisposableHolder {
    public static final DisposableHolder instance = new DisposableHolder();
    /**
     * Static, so every caller shares this one slot through the single instance.
     */
    private static Disposable disposable;

    private DisposableHolder() {
    }

    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void setDisposable(Disposable d) {
        disposable = d;
    }

    public final Disposable getDisposable() {
        return disposable;
    }
}
