package N3

/**
 * Object form of the premium helpers in app/helpers/PremiumHelper.kt.
 */
object AppSettings {
    fun isPremiumEnabled(): Boolean = app.helpers.isPremiumEnabled()

    fun getBaseUrl(): String = app.helpers.getBaseUrl()
}
