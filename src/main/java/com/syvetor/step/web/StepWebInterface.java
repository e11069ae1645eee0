package com.syvetor.step.web;

import com.syvetor.basis.componentprovider.web.WebInterface;

/**
 * 计步网页的 JS 接口对象
 */
public class StepWebInterface implements WebInterface {
}
