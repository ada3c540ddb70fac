package com.beldenix.tv_remote.themesapi

import com.google.gson.annotations.SerializedName

/**
 * One entry of the theme JSON: the file names listed under "Theme".
 */
class ThemeApiModel(@SerializedName("Theme") val themes: List<String>)
