// Stand-in for the layout library's expression date-time value (renamed package datetime).
package datetime

import java.util.TimeZone

class DateTime(val timestampMillis: Long, val timezone: TimeZone)
