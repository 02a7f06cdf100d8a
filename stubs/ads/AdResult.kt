// Stand-in for the ad helper's load outcome (ads.AdResult): a value or an exception.
package ads

sealed class AdResult<out T> {
    data class Success<out T>(val value: T) : AdResult<T>()
    data class Error(val error: Exception) : AdResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    fun getOrNull(): T? = (this as? Success)?.value

    fun exceptionOrNull(): Exception? = (this as? Error)?.error
}
