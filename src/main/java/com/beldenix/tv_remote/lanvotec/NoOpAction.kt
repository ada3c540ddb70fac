/*
 * A shared action that does nothing when invoked and can stand in for callbacks.
 */
package com.beldenix.tv_remote.lanvotec

object NoOpAction: () -> Unit {
    override fun invoke() = Unit
}
