package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/**
 * Maps an [MraidError] to its banner-specific counterpart.
 *
 * Converts generic and fullscreen WebView errors to banner WebView errors. Banner errors,
 * the internal timeout error and the fullscreen activity show failure are returned unchanged.
 *
 * @receiver The [MraidError] to map
 * @return The mapped [MraidError] suitable for banner ad contexts
 */
internal fun MraidError.toBannerError(): MraidError {
    // This when has no else branch, so adding an MraidError constant stops compilation until it is
    // mapped here. Every result is a banner error, the shared timeout error or the fullscreen
    // activity show failure, so calling this twice gives the same result as calling it once.
    return when (this) {
        MraidError.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        MraidError.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        MraidError.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        MraidError.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        // The timeout error has no banner variant and stays shared between both contexts.
        MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
        // Or from fullscreen
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        // Each fullscreen error maps to the banner error of the same kind, so calling
        // toFullscreenError on the result gives back the original error.
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        // Already in target type, no conversion needed
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR -> this  // Keep as-is
    }
}

/**
 * Maps an [MraidError] to its fullscreen-specific counterpart.
 *
 * Converts generic and banner WebView errors to fullscreen WebView errors. Fullscreen errors
 * and the internal timeout error are returned unchanged.
 *
 * @receiver The [MraidError] to map
 * @return The mapped [MraidError] suitable for fullscreen ad contexts
 */
internal fun MraidError.toFullscreenError(): MraidError {
    // Like toBannerError, this when covers every constant; the result is always a fullscreen error
    // or the shared timeout error, so repeated calls give the same result.
    return when (this) {
        MraidError.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        MraidError.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        MraidError.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        MraidError.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> MraidError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
        // Or from banner
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        // Banner errors map to the fullscreen error of the same kind, mirroring toBannerError.
        MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        // Already in target type, no conversion needed
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        MraidError.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR -> this  // Keep as-is
    }
}
