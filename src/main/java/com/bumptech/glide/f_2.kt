package com.bumptech.glide

/**
 * List helper: the elements as a list.
 */
class f_2 {
    companion object {
        @JvmStatic
        fun <T> c(elements: Array<out T>): List<T> = if (elements.isEmpty()) emptyList() else elements.asList()
    }
}
