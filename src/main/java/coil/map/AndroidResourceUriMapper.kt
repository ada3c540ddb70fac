/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * its numeric id in the target package.
 */
package coil.map

import load.LoadContext
import android.net.Uri
import androidx.core.net.toUri

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, context: LoadContext): Uri? {
        if (data.scheme != "android.resource") return null
        val authority = data.authority
        if (authority.isNullOrBlank() || data.pathSegments.size != 2) return null

        val packageName = data.authority.orEmpty()
        val packageResources = context.context.packageManager.getResourcesForApplication(packageName)
        val id = packageResources.getIdentifier(
            /* name = */ data.pathSegments[1],
            /* defType = */ data.pathSegments[0],
            /* defPackage = */ packageName
        )
        // An unknown name throws IllegalStateException rather than returning null.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return "android.resource://$packageName/$id".toUri()
    }
}
