// Stand-in for Coil's request Options (its context) under the name coil/map's mappers use.
package load

import android.content.Context

class LoadContext(val context: Context)
