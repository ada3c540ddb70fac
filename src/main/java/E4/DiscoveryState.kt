/*
 * Two constants for the discovery state, IDLE and SEARCHING, carrying no data.
 */
package E4

enum class DiscoveryState {
    IDLE,
    SEARCHING
}
