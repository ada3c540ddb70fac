/*
 * Takes a Boolean and does nothing with it, serving as an empty listener.
 */
package com.beldenix.tv_remote.lanvotec

object IgnoreBooleanCallbackNested: (Boolean) -> Unit {
    override fun invoke(v: Boolean) = Unit
}
