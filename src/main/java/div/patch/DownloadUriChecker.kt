/*
 * Treats a URI as a download action when it is non-null, its authority is download and it has a
 * url query parameter. The facade must also be a DivViewFacadeImpl.
 */
package div.patch

import android.net.Uri
import divfacade.DivViewFacade
import divview.DivViewFacadeImpl

object DownloadUriChecker {
    @JvmStatic
    fun isDownloadUri(url: Uri?, divViewFacade: DivViewFacade): Boolean {
        if (url == null || url.authority != "download" || url.getQueryParameter("url") == null || divViewFacade !is DivViewFacadeImpl) {
            return false
        }
        return true
    }
}
