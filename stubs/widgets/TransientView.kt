// Stand-in for the layout library's transient-view interface (renamed package widgets).
package widgets

interface TransientView {
    fun isTransient(): Boolean
}
