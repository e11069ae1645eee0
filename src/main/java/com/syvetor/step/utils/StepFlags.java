/*
 * Single in-memory flag recording whether a permission was requested; it is not persisted, so it
 * starts false in each new process.
 */
package com.syvetor.step.utils;

public class StepFlags {
    public static final StepFlags INSTANCE = new StepFlags();
    private boolean permissionRequested;

    public boolean isPermissionRequested() {
        return permissionRequested;
    }

    public void setPermissionRequested(boolean permissionRequested) {
        this.permissionRequested = permissionRequested;
    }
}
