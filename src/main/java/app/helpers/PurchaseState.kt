package app.helpers

/**
 * Purchase state published app-wide through PurchaseStateHolder.
 */
enum class PurchaseState(val message: String) {
    NONE("none"),
    PURCHASED_SUCCESSFULLY("purchased_successfully");

    val status: String
        get() = message
}
