/*
 * Holds the popup event fields. Each public field carries an AutoSensorsField annotation naming
 * its property key, for example pop_id for popId.
 */
package com.syvetor.basis.statistics.popup;

import com.syvetor.basis.statistics.AutoSensorsField;
import com.syvetor.basis.statistics.BaseEventInfo;

/**
 * 弹窗埋点数据定义
 */
public class PopupInfo extends BaseEventInfo {
    @AutoSensorsField("action")
    public String action;
    @AutoSensorsField("pop_id")
    public String popId;
    @AutoSensorsField("pop_title")
    public String popTitle;
    @AutoSensorsField("pop_button_element")
    public String popButtonElement;
}
