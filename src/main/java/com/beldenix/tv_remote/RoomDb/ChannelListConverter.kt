/*
 * Converts a channel list to JSON text and back with Gson, for Room.
 */
package com.beldenix.tv_remote.RoomDb

import androidx.room.TypeConverter
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * IptvTask.channel_list is stored as JSON text.
 */
class ChannelListConverter {
  @TypeConverter
  fun fromChannelList(list: List<IPTVMatchedChannelModel>?): String? = list?.let { Gson().toJson(it) }

  /**
   * A TypeToken keeps the element type that erasure would drop; null passes through as null in
   * both directions.
   */
  @TypeConverter
  fun toChannelList(json: String?): List<IPTVMatchedChannelModel>? =
      json?.let { Gson().fromJson(it, object : TypeToken<List<IPTVMatchedChannelModel>>() {}.type) }
}
