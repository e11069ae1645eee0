/*
 * Shows a progress bar inflated into this loading view. Once inflation finishes, it animates the
 * bar from 20 to 1000 over the inherited loading duration on a decelerating curve. Destroy cancels
 * that animation.
 */
package com.syvetor.step.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import com.syvetor.basis.widget.BaseGameLoadingProgressBar
import com.syvetor.step.R
import com.syvetor.vipgift.StringDecoder

class StepAppStartProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseGameLoadingProgressBar(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, so the next
     * initializer's findViewById can find the bar.
     */
    private var progressView: View =
        LayoutInflater.from(context).inflate(R.layout.step_app_start_progress_bar, this, true)
    private var progressBar: ProgressBar? = findViewById(R.id.progress_bar)
    private var animator: Animator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        startAnimation()
    }

    override fun destroy() {
        super.destroy()
        // Cancelling stops further update callbacks from changing the bar after teardown.
        animator?.cancel()
    }

    private fun startAnimation() {
        val durationMillis = loadingDuration
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + durationMillis
        progressBar?.run {
            // With max 1000 and values from 20 to 1000, the bar starts 2% full; a value of 500
            // fills half of it.
            max = 1000
            animator = ValueAnimator.ofInt(20, 1000).apply {
                duration = durationMillis
                addUpdateListener {
                    // This sets progress only when the integer value changes, which skips frames
                    // that repeat it.
                    if (it.animatedValue as Int != progress) {
                        progress = it.animatedValue as Int
                        val tagName = this@StepAppStartProgressBar.logTag
                        val progressMessage =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it.animatedValue as Int)
                    }
                }
            }
            animator?.interpolator = DecelerateInterpolator()
            animator?.start()

        }
    }
}
