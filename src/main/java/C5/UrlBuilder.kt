/*
 * Joins the parts in order with no separator; a null part adds the text "null".
 */
package C5

object UrlBuilder {
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
