/*
 * Receives progress text updates and completion, with or without a final text.
 */
package com.syvetor.basis.componentprovider.main.callback;

public interface ProgressListener {
    void complete();
    void setProgressData(String update);
    void complete(String update);
}
