/*
 * Holds one channel record as an immutable, Java-serializable value, so an instance can be used
 * where Serializable is required, including inside IPTVMatchedChannelModel. Only id, name and
 * country must be given. Every other property is nullable and defaults to null, except is_nsfw,
 * which defaults to false. Properties keep snake_case names, while the companion factories take
 * camelCase parameters and map each one to its matching property, so callers can build instances
 * without naming the snake_case fields.
 */
package com.beldenix.tv_remote.iptv.apiModels

import java.io.Serializable

/**
 * Channel model for IPTV channels
 */
data class IPTVChannelModel(
    val id: String,
    val name: String,
    val alt_names: List<String>? = null,
    val network: String? = null,
    val owners: List<String>? = null,
    val country: String,
    val subdivision: String? = null,
    val city: String? = null,
    val broadcast_area: List<String>? = null,
    val languages: List<String>? = null,
    val categories: List<String>? = null,
    val is_nsfw: Boolean = false,
    val launched: String? = null,
    val closed: String? = null,
    val replaced_by: String? = null,
    val website: String? = null,
    val logo: String? = null
) : Serializable {
    
    // Convenience factory methods
    companion object {
        /**
         * Builds a channel from the three required values only, leaving every list and string
         * property null and is_nsfw false. For example, createWithRequiredFields("x", "X", "Y")
         * has logo == null and categories == null.
         */
        fun createWithRequiredFields(
            id: String,
            name: String,
            country: String
        ) = IPTVChannelModel(
            id = id,
            name = name,
            country = country
        )
        
        // Besides the required fields, every optional field passed in is kept
        fun createWithAllFields(
            id: String,
            name: String,
            altNames: List<String>? = null,
            network: String? = null,
            owners: List<String>? = null,
            country: String,
            subdivision: String? = null,
            city: String? = null,
            broadcastArea: List<String>? = null,
            languages: List<String>? = null,
            categories: List<String>? = null,
            isNsfw: Boolean = false,
            launched: String? = null,
            closed: String? = null,
            replacedBy: String? = null,
            website: String? = null,
            logo: String? = null
        ) = IPTVChannelModel(
            id = id,
            name = name,
            alt_names = altNames,
            network = network,
            owners = owners,
            country = country,
            subdivision = subdivision,
            city = city,
            broadcast_area = broadcastArea,
            languages = languages,
            categories = categories,
            is_nsfw = isNsfw,
            launched = launched,
            closed = closed,
            replaced_by = replacedBy,
            website = website,
            logo = logo
        )
    }
}
