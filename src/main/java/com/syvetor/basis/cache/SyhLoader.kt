/*
 * Wraps an SyhAdWorker for one ad position in preload mode and forwards its result to the callback
 * property: the loader itself on success, null on failure. The listener reads callback when each
 * event fires, so callback may be set after construction. load either rebuilds the worker or
 * reloads the existing one, and getResult reads whichever worker is current.
 */
package com.syvetor.basis.cache

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.AdRequestListener
import com.syvetor.basis.componentprovider.syh.EmptySyhService
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2
import com.syvetor.basis.componentprovider.syh.bean.AdRequestParams
import com.syvetor.basis.config.SyhAdWorker
import com.syvetor.basis.utils.AppContext

class SyhLoader(var position: String) {

    /**
     * Set true as soon as load runs, not when the ad arrives, and never cleared here.
     */
    var loaded = false
        private set
    private var loader: SyhAdWorker

    init {
        val params = AdRequestParams()
        params.setContext(AppContext.getContext())
        params.setPosition(position)
        params.setPreload(true)
        params.setListener(object : AdRequestListener() {

            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                // Events that arrive while callback is null are dropped.
                callback?.invoke(null)
            }

            override fun onLoaded() {
                super.onLoaded()
                callback?.invoke(this@SyhLoader)
            }
        })
        loader = SyhAdWorker(params)
    }

    fun getResult(): AdInfo2?{
        return loader.getAdInfo()
    }


    fun load() {
        // With EmptySyhService registered, the old worker is released and a new one with identical
        // params is built and loaded; otherwise the existing worker reloads.
        if (ComponentManager.getInstance().getSyhService() is EmptySyhService) {
            loader.release(null)
            val params = AdRequestParams()
            params.setContext(AppContext.getContext())
            params.setPosition(position)
            params.setPreload(true)
            params.setListener(object : AdRequestListener() {
                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    callback?.invoke(null)
                }

                override fun onLoaded() {
                    super.onLoaded()
                    callback?.invoke(this@SyhLoader)
                }
            })
            loader = SyhAdWorker(params)
            loader.load()
        }else{
            loader.reload()
        }
        loaded = true
    }

    /**
     * Receives this loader after a successful load, or null after a failure.
     */
    var callback: ((SyhLoader?) -> Unit)? = null
}
