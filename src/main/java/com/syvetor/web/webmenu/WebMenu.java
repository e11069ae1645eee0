/*
 * Holds a menu's button list and layout type, and reports whether the menu uses the single-button
 * layout or has any button marked new.
 */
package com.syvetor.web.webmenu;

import java.util.List;

public class WebMenu {
    private List<WebMenuButton> buttons;
    /**
     * 0: 默认布局
     * 1: 单按钮布局
     */
    private int type;

    public List<WebMenuButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<WebMenuButton> buttons) {
        this.buttons = buttons;
    }

    public int getType() {
        return type;
    }

    /**
     * Only type 1 counts as single-button; every other value, including unknown ones, reads as the
     * default layout.
     */
    public boolean isSingleLayout() {
        return type == 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Checks buttons in order and returns at the first BADGE_NEW one; hot badges don't count, an
     * empty list gives false, and an unset list throws NullPointerException.
     */
    public boolean hasNewButton() {
        for (WebMenuButton button : buttons) {
            if (button.isNew()) {
                return true;
            }
        }
        return false;
    }
}
