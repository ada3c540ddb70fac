package storage

/**
 * Recent smart-TV names, kept as one string joined by a separator.
 */
object RecentDeviceStore {
    fun appendEntry(entries: String?, entry: String, separator: String): String =
        if (entries.isNullOrEmpty()) entry else entries + separator + entry
}
