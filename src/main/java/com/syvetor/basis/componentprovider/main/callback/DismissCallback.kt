/*
 * One-method listener interface; onDismiss takes no arguments and returns nothing.
 */
package com.syvetor.basis.componentprovider.main.callback

interface DismissCallback {

    fun onDismiss()

}
