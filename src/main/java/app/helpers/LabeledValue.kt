/*
 * Holds an immutable pair of a text label and an integer.
 */
package app.helpers

class LabeledValue(val label: String, val value: Int)
