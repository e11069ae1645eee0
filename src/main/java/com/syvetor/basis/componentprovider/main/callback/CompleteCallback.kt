/*
 * One-method listener interface; onComplete takes no arguments and returns nothing.
 */
package com.syvetor.basis.componentprovider.main.callback

interface CompleteCallback {

    fun onComplete()

}
