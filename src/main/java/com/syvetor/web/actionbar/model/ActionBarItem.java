/*
 * Plain holder for one action bar entry's icon, name and action strings; each is null until set,
 * and nothing here checks or interprets the values.
 */
package com.syvetor.web.actionbar.model;

public class ActionBarItem {
    private String icon; // icon
    private String name;  // 名称
    private String action; // 动作

    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String action_bar_icon) {
        this.icon = action_bar_icon;
    }

    public String getIcon() {
        return icon;
    }

}
