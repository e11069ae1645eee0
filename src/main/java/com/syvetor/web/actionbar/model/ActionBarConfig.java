/*
 * Holds an action bar configuration as plain data: a hide-info block and a list of normal items.
 * The setters keep the passed objects by reference, and the getters return null until the matching
 * setter has run.
 */
package com.syvetor.web.actionbar.model;

import java.util.ArrayList;

/**
 * ActionBar配置
 */
public class ActionBarConfig {

    /**
     * 隐藏信息
     */
    private ActionBarHideInfo hideInfo;

    /**
     * 普通列表
     */
    private ArrayList<ActionBarItem> normalItems;

    public ActionBarHideInfo getHideInfo() {
        return hideInfo;
    }

    public void setHideInfo(ActionBarHideInfo action_bar_hide_info) {
        this.hideInfo = action_bar_hide_info;
    }

    public void setNormalItems(ArrayList<ActionBarItem> action_bar_normal_list) {
        this.normalItems = action_bar_normal_list;
    }

    public ArrayList<ActionBarItem> getNormalItems() {
        return normalItems;
    }




}
