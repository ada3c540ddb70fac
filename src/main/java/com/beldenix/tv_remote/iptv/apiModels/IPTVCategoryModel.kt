package com.beldenix.tv_remote.iptv.apiModels

/**
 * Category model for IPTV channels
 */
data class IPTVCategoryModel(
    val id: String,
    val name: String
)
