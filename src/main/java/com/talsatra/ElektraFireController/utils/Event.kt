/*
 * Wraps a value that LiveData delivers so that it is acted on once: contentIfNotHandled gives it
 * the first time and null after that.
 */
package com.talsatra.ElektraFireController.utils

class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
