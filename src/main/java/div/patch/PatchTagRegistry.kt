/*
 * Keeps patches keyed by data tag. reserveTag only checks the map and throws NullPointerException
 * when the tag already maps to a patch.
 */
package div.patch

import collection.TagMap
import datatags.DataTag

class PatchTagRegistry {
    val patchesByTag: TagMap<DataTag, DivPatch> = TagMap()

    fun reserveTag(tag: DataTag, patchId: String?) {
        val other = patchesByTag.getOrDefault(tag, null) as DivPatch?
        if (other != null) {
            throw NullPointerException()
        }
    }
}
