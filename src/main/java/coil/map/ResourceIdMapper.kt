/*
 * Turns an integer resource id into an android.resource URI in the app's own package, or null when
 * the app's resources do not know the id.
 */
package coil.map

import load.LoadContext
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

internal class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, context: LoadContext): Uri? {
        val androidContext: Context = context.context
        val entryName = try {
            androidContext.resources.getResourceEntryName(data)
        } catch (e: Resources.NotFoundException) {
            // Ignore invalid resource ids.
            return null
        }
        if (entryName == null) {
            return null
        }

        // The id itself becomes the path; the entry name serves only to confirm that the id
        // exists.
        return "android.resource://${androidContext.packageName}/$data".toUri()
    }
}
