/*
 * Creating an instance calls e0_2.a with null once, from its initializer.
 */
package app.ads

import Lc.e0_2

internal class LogDelegates {

    init {
        e0_2.a(null)
    }
}
