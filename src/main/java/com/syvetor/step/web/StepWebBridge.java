/*
 * Supplies the step module's web bridge; create returns a new instance on every call.
 */
package com.syvetor.step.web;

import com.syvetor.basis.componentprovider.web.bridge.WebBridge;

/**
 * 计步主业务交给网页的桥
 */
public class StepWebBridge implements WebBridge {

    public static WebBridge create() {
        return new StepWebBridge();
    }
}
