/*
 * Item kinds; DebugToolActivity maps each one to its own row view class.
 */
package com.syvetor.debugtool.model.subitem;

public enum DebugModelItemType {
    SWITCH, BUTTON, COPY, EDIT, CHANGE
}
