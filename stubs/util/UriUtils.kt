// Stand-in for Coil's asset-URI check under the name coil/map/UriToFileMapper uses: file:///android_asset/... is left to the asset fetcher.
package util

import android.net.Uri

fun isExcludedUri(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
