/*
 * One-method listener interface; onError takes no arguments and carries no error details.
 */
package com.syvetor.basis.componentprovider.main.callback

interface ErrorCallback {

    fun onError()

}
