package coil.map

import load.LoadContext
import util.isExcludedUri
import android.net.Uri
import java.io.File

internal class UriToFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, context: LoadContext): File? {
        if (isExcludedUri(data)) {
            return null
        }

        // Only allow file scheme.
        val scheme = data.scheme
        // A Uri with no scheme is accepted, as is the file scheme.
        if (scheme != null && scheme != "file") {
            return null
        }

        // Only allow absolute paths.
        val path = data.path
        // This also rejects a bare "/", because it has no path segments.
        if (!(path ?: "").startsWith('/') || data.pathSegments.firstOrNull() == null) {
            return null
        }

        // Strip the scheme from the Uri.
        val strippedUri =
            if (data.scheme != null) data.buildUpon().scheme(null).build() else data

        // A file Uri names its file by its decoded path; a Uri with no scheme is a literal path,
        // taken whole whatever reserved characters it holds.
        return File(if (data.scheme != null) strippedUri.path!! else strippedUri.toString())
    }
}
