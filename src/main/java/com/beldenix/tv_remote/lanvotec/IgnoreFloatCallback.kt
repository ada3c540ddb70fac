/*
 * Accepts a nullable Float and ignores it, serving as a placeholder listener.
 */
package com.beldenix.tv_remote.lanvotec

object IgnoreFloatCallback: (Float?) -> Unit {
    override fun invoke(v: Float?) = Unit
}
