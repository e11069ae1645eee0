package com.syvetor.basis.constants;

public interface SdkConstants {
    /** Source key under which the ad sources are loaded. */
    String SOURCE_KEY = BasisConstants.PRODUCT_CODE;
}
