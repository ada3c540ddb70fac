// Stand-in for ktor-io's ByteWriteChannel under its R8 name io.ktor.utils.io.e_2.
package io.ktor.utils.io

open class e_2
