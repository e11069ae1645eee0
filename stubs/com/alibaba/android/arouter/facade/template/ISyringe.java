// Stand-in for ARouter's ISyringe (com.alibaba:arouter-api): what a generated $$ARouter$$Autowired class implements.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
