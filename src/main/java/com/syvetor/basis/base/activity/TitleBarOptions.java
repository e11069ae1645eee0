package com.syvetor.basis.base.activity;

/** The title bar of a {@link BaseTitleBarActivity}. */
public class TitleBarOptions {
    public String title;
    public boolean showBack = true;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
