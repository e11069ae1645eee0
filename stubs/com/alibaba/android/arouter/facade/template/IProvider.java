// Stand-in for ARouter's IProvider (com.alibaba:arouter-api): a routed service, made once and initialised with the app context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
