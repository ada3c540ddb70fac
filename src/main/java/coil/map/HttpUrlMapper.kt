/*
 * Converts an OkHttp HttpUrl to its string form and never returns null.
 */
package coil.map

import load.LoadContext
import okhttp3.HttpUrl

internal class HttpUrlMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, context: LoadContext) = data.toString()
}
