/*
 * Contract for a named entry that exposes an optional payload of any type.
 */
package app.model

interface Item {
    fun getName(): String
    fun getData(): Any?
}
