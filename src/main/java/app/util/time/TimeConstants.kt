/*
 * Holds the length of one day in milliseconds, 86,400,000, taken from TimeUnit.
 */
package app.util.time

import java.util.concurrent.TimeUnit

object TimeConstants {
    val MILLIS_IN_DAY = TimeUnit.DAYS.toMillis(1)
}
