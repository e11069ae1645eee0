/*
 * Builds the injected script that, when the bridge exists on window, sends it the page's touch
 * areas as JSON, defaulting to [].
 */
package com.syvetor.yyw.script;

import com.syvetor.yyw.web.YYWWebInterface;

/**
 * 注入网页的脚本
 */
public class TouchScripts {
    /** 让网页把它的可触摸区域（window.yywTouchAreas）交给 YYWWebInterface.setTouchAreas */
    public static String touchScript() {
        return "window." + YYWWebInterface.NAME + " && " + YYWWebInterface.NAME
                + ".setTouchAreas(JSON.stringify(window.yywTouchAreas || []))";
    }
}
