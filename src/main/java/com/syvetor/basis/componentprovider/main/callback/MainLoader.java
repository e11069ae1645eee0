/*
 * Receives the parsed MainConfig, and separately a URL to load.
 */
package com.syvetor.basis.componentprovider.main.callback;

import com.syvetor.basis.componentprovider.main.bean.MainConfig;

public interface MainLoader {

    void onConfigLoaded(MainConfig config);

    void loadUrl(String url);
}
