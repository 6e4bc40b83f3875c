/*
 * A click handler for two kinds of rows, chosen by kind. 0 confirms the selected card in a
 * switch-card bottom sheet; any other value opens or closes a sidebar group. For the sidebar it
 * keeps holder.expandedIndexes, the ascending flat positions of open groups, and the shared
 * SidebarAdapter.selectedPosition in step with the child rows being inserted or removed, then
 * notifies the item listener. target and extra are cast per kind, so the caller must pair them
 * correctly.
 */
package navmenu

import android.view.View
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import sidebar.SideBarItem
import sidebar2.SidebarAdapter

class MultiClickListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sheet = target as SwitchCardBottomSheet
                @Suppress("UNCHECKED_CAST")
                val adapter = extra as SwitchCardAdapter
                if (sheet.onCardSelected != null) {
                    // first throws NoSuchElementException if no card is selected; the code is only
                    // read when a callback is set.
                    val code = adapter.items.first { it.isSelected }.code
                    sheet.onCardSelected?.invoke(code)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val holder = target as SidebarAdapter.BaseItemViewHolder
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<SideBarItem>
                // The holder's own click listener runs on every click, even for rows without
                // children.
                holder.clickListener?.onClick(view)
                // Rows whose nextList is null or empty are leaves and return here, so onCompleted
                // is not called for them.
                if (holder.itemList[holder.currentPosition].nextList == null || holder.itemList[holder.currentPosition].nextList!!.size <= 0) return
                // The open state comes from the list passed as extra, while the children come from
                // holder.itemList, so both must index the same rows.
                if (items[holder.currentPosition].expend) {
                    // Collapse: drop the indexes inside the closed group and shift the later ones back.
                    val visitIndex = holder.currentPosition
                    val removedCount = holder.getExpandedCount()
                    // Walks backwards so removeAt skips no entry. Example: visitIndex 2,
                    // removedCount 3, indexes [2, 4, 8] become [5], because 2 and 4 fall within
                    // 2..5 and are dropped, while 8 moves back to 5.
                    var k = holder.expandedIndexes.size - 1
                    while (k >= 0) {
                        if (holder.expandedIndexes[k] >= visitIndex && holder.expandedIndexes[k] <= visitIndex + removedCount) {
                            holder.expandedIndexes.removeAt(k)
                        } else if (holder.expandedIndexes[k] > visitIndex + removedCount) {
                            holder.expandedIndexes[k] = holder.expandedIndexes[k] - removedCount
                        }
                        k--
                    }
                    // Any selection past the group row moves back by the removed count.
                    if (SidebarAdapter.selectedPosition > visitIndex) {
                        SidebarAdapter.selectedPosition = SidebarAdapter.selectedPosition - removedCount
                    }
                    holder.itemListener?.onItemMoved(holder.currentPosition, holder.getExpandedCount())
                } else {
                    // A position already recorded causes no shifting, but the listener below still
                    // fires.
                    if (!holder.expandedIndexes.contains(holder.currentPosition)) {
                        // Expand: shift the later indexes forward and record this position in order.
                        val visitIndex = holder.currentPosition
                        val addedCount = holder.itemList[visitIndex].nextList!!.size
                        if (holder.expandedIndexes.size == 0) {
                            holder.expandedIndexes.add(visitIndex)
                        } else {
                            var k = 0
                            var flag = false
                            // Scans from the end and shifts each index past visitIndex forward by
                            // addedCount until one at or before visitIndex is found. The new entry
                            // goes right after that one. Example: [1, 6] with visitIndex 4 and
                            // addedCount 2 gives [1, 4, 8].
                            for (i in holder.expandedIndexes.indices.reversed()) {
                                if (holder.expandedIndexes[i] <= visitIndex) {
                                    k = i
                                    flag = true
                                    break
                                } else {
                                    holder.expandedIndexes[i] = holder.expandedIndexes[i] + addedCount
                                }
                            }
                            // If every recorded index was larger, the new position is inserted at
                            // the front.
                            if (!flag) {
                                k = -1
                            }
                            holder.expandedIndexes.add(k + 1, visitIndex)
                        }
                        if (SidebarAdapter.selectedPosition > visitIndex) {
                            SidebarAdapter.selectedPosition = SidebarAdapter.selectedPosition + addedCount
                        }
                    }
                    // The children are passed with null entries removed.
                    holder.itemListener?.onItemSelected(
                        holder.currentPosition,
                        holder.itemList[holder.currentPosition],
                        holder.itemList[holder.currentPosition].nextList!!.filterNotNull(),
                        holder.itemViewType
                    )
                }
                // Runs after both collapse and expand.
                holder.itemListener?.onCompleted()
            }
        }
    }
}
