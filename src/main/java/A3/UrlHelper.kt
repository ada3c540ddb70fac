package A3

object UrlHelper {
    /** Joins a base URL and a path that starts with a slash. */
    fun buildUrl(baseUrl: String, path: String): String = baseUrl.trimEnd('/') + path
}
