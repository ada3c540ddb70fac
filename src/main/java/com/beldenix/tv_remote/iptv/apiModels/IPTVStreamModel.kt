package com.beldenix.tv_remote.iptv.apiModels

import java.io.Serializable

/**
 * Data class representing an IPTV stream
 *
 * @property channel The channel this stream belongs to
 * @property url URL of the stream
 * @property timeshift Optional timeshift value
 * @property http_referrer Optional HTTP referrer header value
 * @property user_agent Optional User-Agent header value
 */
data class IPTVStreamModel(
    val channel: String,
    val url: String,
    val timeshift: String? = null,
    val http_referrer: String? = null,
    val user_agent: String? = null

) : Serializable {

    /**
     * Both factories only forward to the primary constructor and add no checks, so an empty
     * channel or url is accepted as is.
     */
    companion object {
        /**
         * Create a stream instance with minimal required fields
         */
        fun createEssentialStream(
            channel: String,
            url: String
        ): IPTVStreamModel {
            // The timeshift and header fields fall back to their null defaults, giving the same
            // result as createFullStream called with only channel and url.
            return IPTVStreamModel(
                channel = channel,
                url = url
            )
        }

        /**
         * Create a stream instance with all fields
         */
        fun createFullStream(
            channel: String,
            url: String,
            timeshift: String? = null,
            http_referrer: String? = null,
            user_agent: String? = null
        ): IPTVStreamModel {
            return IPTVStreamModel(
                channel = channel,
                url = url,
                timeshift = timeshift,
                http_referrer = http_referrer,
                user_agent = user_agent
            )
        }
    }
}
