package app.text

/**
 * Folder names of downloaded themes, e.g. build(7, "Theme_") is "Theme_7".
 */
object ThemeFolderNames {
    @JvmStatic
    fun build(number: Int, prefix: String): String = prefix + number
}
