/*
 * Holds one shared b_2 instance, created when Pools is first accessed.
 */
package app.fileio

import Nb.b_2

object Pools {
    val pool= b_2()
}
