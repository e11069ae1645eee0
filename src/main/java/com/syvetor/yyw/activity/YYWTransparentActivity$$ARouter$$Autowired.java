/*
 * Fills YYWTransparentActivity.type from the launching intent's extras when that activity calls
 * ARouter inject. If there are no extras, or the key is missing, the field keeps its current
 * value, because that value is also passed as the default to getString.
 */
package com.syvetor.yyw.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecryptor;

public class YYWTransparentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YYWTransparentActivity substitute = (YYWTransparentActivity)target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), substitute.type);
  }
}
