/*
 * Contract for a web component provider that accepts a page progress listener and handles string
 * web requests with an optional callback.
 */
package com.syvetor.yyw.web

import com.syvetor.basis.componentprovider.main.callback.ProgressListener
import com.syvetor.basis.componentprovider.web.WebComponentProvider

abstract class WebEventHandler : WebComponentProvider {
    abstract fun setPageListener(progressListener: ProgressListener?)
    abstract fun handleWebCall(request: String, flag: Boolean, callback: YYWWebInterface.Callback?)
}
