/*
 * Takes the data tag from the context's view facade and passes it, with the patch id, to the
 * registry's reserveTag.
 */
package div.patch

import divview.DivContext
import divview.DivDataHolder
import inject.Provider

class PatchTagChecker(val registry: PatchTagRegistry, workerProvider: Provider<DivDataHolder?>) {
    fun reserveTagFor(context: DivContext, patchId: String?) {
        val tag = context.viewFacade.dataTag
        registry.reserveTag(tag, patchId)
    }
}
