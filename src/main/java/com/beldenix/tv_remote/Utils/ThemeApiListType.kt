/*
 * Captures the generic list-of-ThemeApiModel type so Gson can deserialize theme lists.
 */
package com.beldenix.tv_remote.Utils

import com.beldenix.tv_remote.themesapi.ThemeApiModel
import com.google.gson.reflect.TypeToken

class ThemeApiListType : TypeToken<List<out ThemeApiModel>>()
