// Stand-in for the library's binder call interface (renamed package binderutil).
package binderutil

fun interface BinderCall {
    fun call(): Any?
}
