// Stand-in for ARouter's SerializationService (com.alibaba:arouter-api): the app registers none, so navigation(...) gives null.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
