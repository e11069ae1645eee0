package com.syvetor.step.utils;

public class StepFlags {
    public static final StepFlags INSTANCE = new StepFlags();
    private boolean flagOne;

    public boolean getFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }
}
