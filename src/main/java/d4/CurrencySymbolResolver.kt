package d4

/**
 * The currency symbol of a store price text, e.g. "$" for "$4.99" or "€" for "4,99 €".
 */
class CurrencySymbolResolver {
    companion object {
        fun getSymbol(price: String?): String =
            price.orEmpty().filter { !it.isDigit() && it != '.' && it != ',' && !it.isWhitespace() }
    }
}
