// Stand-in for ktor-io's reader coroutine under its R8 name io.ktor.utils.io.A_2.a (used by app/fileio's File.writeChannel):
// launches block with the channel in scope and hands back the job whose d is the channel.
package io.ktor.utils.io

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object A_2 {
    class Scope(val channel: a_2)

    class Job(val d: e_2)

    @JvmStatic
    fun a(scope: CoroutineScope, context: CoroutineContext, channel: a_2, autoFlush: Boolean, block: suspend Scope.() -> Unit): Job {
        scope.launch(context) { Scope(channel).block() }
        return Job(channel)
    }
}
