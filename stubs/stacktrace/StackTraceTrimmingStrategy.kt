// Stand-in for the crash reporter's trace-trimming interface (renamed package stacktrace).
package stacktrace

interface StackTraceTrimmingStrategy {
    fun c(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
