/*
 * Three process-wide boolean switches, each starting false and writable from anywhere.
 */
package com.syvetor.step.utils

object StepStateFlags {
    var isEnabled = false
    var isActive = false
    var isReady = false
}
