package com.bumptech.glide

/**
 * Result helper: the failure value a continuation is resumed with.
 */
class g_2 {
    companion object {
        @JvmStatic
        fun e(exception: Throwable): Result<Nothing> = Result.failure(exception)
    }
}
