// Stand-in for the layout library's date-format error (renamed package dateformat).
package dateformat

class DateFormatException(message: String) : RuntimeException(message)
