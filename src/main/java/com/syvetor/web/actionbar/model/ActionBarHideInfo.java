/*
 * Pairs an icon string with a list of ActionBarItem entries for the hidden part of the
 * configuration; both stay null until set, and the list is stored by reference, not copied.
 */
package com.syvetor.web.actionbar.model;

import java.util.ArrayList;

public class ActionBarHideInfo {

    /**
     * 图标
     */
    private String icon;

    /**
     * 隐藏列表
     */
    private ArrayList<ActionBarItem> hideList;

    public ArrayList<ActionBarItem> getHideList() {
        return hideList;
    }

    public void setIcon(String action_bar_icon) {
        this.icon = action_bar_icon;
    }

    public void setHideList(ArrayList<ActionBarItem> action_bar_hide_list) {
        this.hideList = action_bar_hide_list;
    }

    public String getIcon() {
        return icon;
    }



}
