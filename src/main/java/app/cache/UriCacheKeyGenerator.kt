/*
 * Builds cache keys for Uri values so an android.resource image cached under one night-mode
 * setting is not reused under the other; every other scheme uses the plain URI string.
 */
package app.cache

import F2.l_2
import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyGenerator: CacheKeyGenerator<Uri> {
    override fun cacheKey(value: Uri, loadContext: l_2): String {
        // android.resource URIs get the night-mode bits appended
        return if(value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE )
             "${value}-${(loadContext.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)}"
        else value.toString()
    }
}
