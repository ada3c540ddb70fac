package com.beldenix.tv_remote.iptv.apiModels

/**
 * Country model for IPTV channels
 */
data class IPTVCountryModel(
    val name: String,
    val code: String,
    val languages: List<String>,
    val flag: String
)
