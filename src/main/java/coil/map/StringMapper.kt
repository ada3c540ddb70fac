/*
 * Parses any string into a Uri without validating it, so it never returns null.
 */
package coil.map

import load.LoadContext
import android.net.Uri

internal class StringMapper : Mapper<String, Uri> {

    override fun map(data: String, context: LoadContext) = Uri.parse(data)
}
