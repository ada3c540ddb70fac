package com.beldenix.tv_remote.roku.media.romote.new_flow

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A remembered Wi-Fi TV (table DbDeviceDataModel of the app's Room database); tv_type tells the kind, e.g. Constants.ROKU.
 */
@Entity
class DbDeviceDataModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var device_manufacturer: String? = null,
    var device_model_or_name: String? = null,
    var device_name: String? = null,
    var ip_address: String? = null,
    var tv_type: Int = 0
)
