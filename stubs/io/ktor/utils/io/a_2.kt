// Stand-in for ktor-io's ByteChannel under its R8 name io.ktor.utils.io.a_2 (it carries no bytes here).
package io.ktor.utils.io

class a_2(val autoFlush: Boolean) : e_2()
