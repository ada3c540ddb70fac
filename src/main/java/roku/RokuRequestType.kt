package roku

/**
 * The ECP requests: queries answer XML (device info, apps) or an icon image; the others are
 * commands that take a key or an app id.
 */
enum class RokuRequestType {
    query_device_info,
    query_apps,
    query_icon,
    keypress,
    launch,
    install
}
