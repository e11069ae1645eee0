// Stand-in for Lottie LottieResult: a loaded value or the exception that stopped loading it.
package com.airbnb.lottie;

public final class LottieResult<V> {

    private final V value;
    private final Throwable exception;

    LottieResult(V value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    /** Null when loading failed. */
    public V getValue() {
        return value;
    }

    public Throwable getException() {
        return exception;
    }
}
