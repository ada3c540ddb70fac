package com.beldenix.tv_remote.iptv.apiModels

/**
 * Container for all IPTV data
 */
data class IptvCompleteData(
    val channels: List<IPTVChannelModel>,
    val streams: List<IPTVStreamModel>,
    val categories: List<IPTVCategoryModel>,
    val countries: List<IPTVCountryModel>
)
