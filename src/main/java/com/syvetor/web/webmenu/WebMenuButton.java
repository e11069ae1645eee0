/*
 * Plain data holder for one menu button: image source, label, JavaScript to call, a badge kind and
 * a type, each set and read through accessors.
 */
package com.syvetor.web.webmenu;

public class WebMenuButton {
    /**
     * 按钮没有斜标识
     */
    public static final int BADGE_NONE = 0;
    /**
     * 按钮有新标识
     */
    public static final int BADGE_NEW = 1;
    /**
     * Hot badge; isNew ignores it, so only BADGE_NEW makes a button count as new.
     */
    public static final int BADGE_HOT = 2;

    /**
     * 按钮图片链接
     */
    private String src;
    /**
     * 按钮文字
     */
    private String text;
    /**
     * 按钮调用js链接
     */
    private String javascript;
    /**
     * 斜标识类型，0：没有，1：new，2: hot
     */
    private int badge;

    /**
     * Stored and returned as given; nothing in this class checks its range.
     */
    private int type;

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Resets to BADGE_NONE, after which isNew returns false.
     */
    public void clearBadge() {
        this.badge = BADGE_NONE;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }


    public String getSrc() {
        return src;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts any int unchecked; values other than the three BADGE_ constants are kept, and only 1
     * reads as new.
     */
    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getType() {
        return type;
    }

    public String getJavascript() {
        return javascript;
    }

    public boolean isNew() {
        return badge == BADGE_NEW;
    }

    public String getText() {
        return text;
    }

    public int getBadge() {
        return badge;
    }

}
