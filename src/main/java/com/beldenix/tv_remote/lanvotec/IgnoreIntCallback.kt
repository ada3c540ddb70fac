/*
 * Takes a nullable Int and discards it, serving as an empty callback.
 */
package com.beldenix.tv_remote.lanvotec

object IgnoreIntCallback: (Int?) -> Unit {
    override fun invoke(v: Int?) = Unit
}
