/*
 * Hosts a web view and filters touches by where each gesture starts. On every ACTION_DOWN,
 * checkTouchAllowed recomputes the shared touchAllowed flag from disableTouchAreas, and
 * dispatchTouchEvent then passes on or drops the whole gesture by that flag. updateTouchPolicy
 * injects a touch script when the web view accepts one.
 */
package com.syvetor.yyw.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.basis.callback.Callback
import com.syvetor.basis.utils.DimenUtils
import com.syvetor.vipgift.VipGiftStrings
import com.syvetor.web.view.QuanWebView
import com.syvetor.yyw.bean.DisableTouchAreaBean
import com.syvetor.yyw.script.TouchScripts

/** Web view container that only passes on touches starting inside one of the configured areas. */
class YYWOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var webTouchEnabled: Boolean = false
    private var webView: QuanWebView? = YYWQuanWebView(context, null).also {
        addView(it)
        // Null when the context is not an Activity, and closing the page then finishes nothing.
        it.activity = context as? android.app.Activity
        it.addJavascriptInterface(YYWWebInterface(this), YYWWebInterface.NAME)
    }
    var disableTouchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Starts false, so touches are dropped until a down event lands inside an area.
     */
    private var touchAllowed: Boolean = false

    fun setLoadCallback(loadCallback: Callback<Boolean>) {
        webView?.setLoadCallback(loadCallback)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        // Moves and ups reuse the result of the down event. Returning false on a down also stops
        // the parent sending the rest of that gesture here.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            checkTouchAllowed(x, y)
        }
        if( touchAllowed ){
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    private fun checkTouchAllowed(x: Float, y: Float) {
        // With no areas set, the flag keeps its previous value.
        if(disableTouchAreas != null) {
            touchAllowed = false
            for (bean in disableTouchAreas!!) {
                val left = DimenUtils.toPixels(bean.x)
                // Bounds are compared with rawX and rawY, so areas are in screen pixels, not
                // relative to this view.
                val right = left + DimenUtils.toPixels(bean.w)
                val top = DimenUtils.toPixels(bean.y)
                val bottom = top + DimenUtils.toPixels(bean.h)
                val areaText =
                    "${VipGiftStrings.decode(byteArrayOf(), byteArrayOf())}${left}-${right}${
                        VipGiftStrings.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    }${top}-${bottom}"
                // Bounds are strict: with left 30 and right 90, an x of 30 is rejected and 31 is
                // accepted. The first match wins.
                if (x > left && x < right && y > top && y < bottom) {
                    touchAllowed = true
                    val matchText =
                        "${VipGiftStrings.decode(byteArrayOf(), byteArrayOf())}${left}-${right}${
                            VipGiftStrings.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        }${top}-${bottom}"
                    break
                }
            }
        }
    }

    fun updateTouchPolicy() {
        // A null web view counts as a refusal.
        if (webView?.canApplyTouchPolicy() == true) {
            applyTouchPolicy(webView)
        }
    }

    private fun applyTouchPolicy(webView: QuanWebView?) {
        webView?.runScript(
            TouchScripts.touchScript(),
            true
        )
    }

    fun getWebView(): WebView? {
        return webView?.getRawWebView()
    }

    companion object {
        private val logTag = VipGiftStrings.decode(byteArrayOf(), byteArrayOf())
    }
}
