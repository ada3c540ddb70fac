package app.lists

/**
 * The devices found so far, in the order they were found.
 */
class DeviceList<T> : ArrayList<T>()
