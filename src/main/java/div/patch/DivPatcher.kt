/*
 * Rebuilds a div tree by checking each DivItem's subtype and copying the node with its children
 * processed recursively. applyPatch is the entry point and returns a list holding the resulting
 * node. resolveAll concatenates those lists for plain child collections. The container and state
 * paths call applyPatch once per entry and keep the original entry unless exactly one result comes
 * back. Recursion depth follows the nesting depth of the tree.
 */
package div.patch

import divmodel.DivContainer
import divmodel.DivData
import divmodel.DivImage
import divmodel.DivItem
import divmodel.DivSeparator
import divmodel.DivState
import divmodel.DivText
import expressions.DivResolver
import listutils.ListUtils
import logging.DivLogger
import severity.LogLevel

/**
 * Applies a [DivPatch] to div items and their children.
 */
class DivPatcher(val patch: DivPatch) {
    init {
        LinkedHashSet<Any>()
    }

    fun applyPatch(div: DivItem, resolver: DivResolver): List<DivItem> {
        val id: String? = div.base().id
        // Separator values go to patchContainerData and Container values to patchGalleryData. Any
        // subtype not matched here is returned unchanged.
        val newState: DivItem = if (div is DivItem.Data) {
            patchDivData(div.value, resolver)
        } else if (div is DivItem.Text) {
            patchTextData(div.value, resolver)
        } else if (div is DivItem.Image) {
            patchImageData(div.value, resolver)
        } else if (div is DivItem.Separator) {
            patchContainerData(div.value, resolver)
        } else if (div is DivItem.Container) {
            patchGalleryData(div.value, resolver)
        } else if (div is DivItem.State) {
            patchStateData(div.value, resolver)
        } else {
            div
        }
        return ListUtils.listOf(newState)
    }

    fun patchDivData(div: DivData, resolver: DivResolver): DivItem.Data {
        // Replaces the items with their recursively patched versions. A null items list becomes an
        // empty list through resolveAll.
        return DivItem.Data(DivData.copyWith(div, null, resolveAll(div.items, resolver), -2097153))
    }

    fun patchTextData(div: DivText, resolver: DivResolver): DivItem.Text {
        return DivItem.Text(DivText.copyWith(div, resolveAll(div.items, resolver)))
    }

    fun patchImageData(div: DivImage, resolver: DivResolver): DivItem.Image {
        return DivItem.Image(DivImage.copyWith(div, resolveAll(div.items, resolver)))
    }

    fun patchContainerData(div: DivSeparator, resolver: DivResolver): DivItem.Separator {
        return DivItem.Separator(DivSeparator.copyWith(div, resolveAll(div.items, resolver)))
    }

    fun patchGalleryData(div: DivContainer, resolver: DivResolver): DivItem.Container {
        val items = ArrayList<DivContainer.Item>()
        for (item in div.items) {
            var i = item
            val itemId = item.item?.base()?.id
            // An entry with no item is kept as it is. Otherwise its item is patched, and a
            // one-element result is wrapped in a new Item that keeps border, outerBorder, id and
            // variables and swaps only the child.
            val patchedItems = item.item?.let {
                applyPatch(
                    it,
                    resolver
                )
            }
            if (patchedItems != null && patchedItems.size == 1) {
                val it: DivItem = patchedItems.get(0)
                i = DivContainer.Item(
                    item.border,
                    item.outerBorder,
                    it,
                    item.id,
                    item.variables
                )
            }
            items.add(i)
        }
        return DivItem.Container(DivContainer.copyWith(div, items))
    }

    fun patchStateData(div: DivState, resolver: DivResolver): DivItem.State {
        val states = ArrayList<DivState.State>()
        for (state in div.states) {
            // A state whose patch does not give exactly one item is logged at ERROR and kept in
            // its original form. This way the number and order of states stay the same.
            val patchedStates = applyPatch(state.item, resolver)
            if (patchedStates.size == 1) {
                states.add(
                    DivState.State(
                        patchedStates.get(0),
                        state.stateId,
                        state.transition
                    )
                )
            } else {
                DivLogger.logLevel
                DivLogger.log(LogLevel.ERROR)
                states.add(state)
            }
        }
        return DivItem.State(DivState.copyWith(div, states))
    }

    /**
     * Applies the patch to each item in [children] and collects the results.
     */
    fun resolveAll(children: List<DivItem>?, resolver: DivResolver): ArrayList<DivItem> {
        // A null children list gives an empty list rather than null, so every copyWith call here
        // receives a list.
        val result = ArrayList<DivItem>()
        if (children != null) {
            val it: Iterator<DivItem> = children.iterator()
            while (it.hasNext()) {
                result.addAll(applyPatch(it.next(), resolver))
            }
        }
        return result
    }
}
