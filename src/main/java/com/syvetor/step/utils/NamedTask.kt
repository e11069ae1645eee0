/*
 * Runs no work of its own; two tasks are equal exactly when they share a class and a name, and
 * hash by name alone.
 */
package com.syvetor.step.utils

/**
 * 可以根据名字判断任务是否一样
 */
open class NamedTask(val name: String) : Runnable {

    override fun run() {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never equal a plain NamedTask with the same name.
        if (javaClass != other?.javaClass) return false

        other as NamedTask

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
