/*
 * Two text layout directions: left-to-right and right-to-left.
 */
package unit

enum class LayoutDirection {
    Ltr,
    Rtl
}
