package com.syvetor.basis.constants;

public interface BasisConstants {
    /** Product code of the app, a number in text. */
    String PRODUCT_CODE = String.valueOf(com.syvetor.vipgift.AppConstants.appIdValue);
}
