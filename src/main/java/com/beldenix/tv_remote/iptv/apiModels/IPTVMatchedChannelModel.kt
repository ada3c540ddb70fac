package com.beldenix.tv_remote.iptv.apiModels

import java.io.Serializable

/**
 * Channel with its matched stream
 */
data class IPTVMatchedChannelModel(
    val channel: IPTVChannelModel,
    val stream: IPTVStreamModel
) : Serializable
