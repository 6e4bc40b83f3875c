/*
 * Splits sale pages by their isShowSoldOut flag, either to classify how sold out the list is or to
 * reorder it so sold-out pages come last.
 */
package drarivo

import com.torlanix.data.model.shoppingcart.drarivo.DrariVoSalePage

fun List<DrariVoSalePage>.toSoldOutStatus(): SoldOutStatus {
    val availableMembers = mutableListOf<DrariVoSalePage>()
    val soldOutMembers = mutableListOf<DrariVoSalePage>()

    this.forEach {
        if (it.isShowSoldOut) {
            soldOutMembers.add(it)
        } else {
            availableMembers.add(it)
        }
    }

    // Example: pages [available, sold out] give Partial, [sold out, sold out] give All, and an
    // empty list gives NoSoldOut.
    return when {
        availableMembers.isEmpty() && soldOutMembers.isNotEmpty() -> SoldOutStatus.All
        availableMembers.isNotEmpty() && soldOutMembers.isNotEmpty() -> SoldOutStatus.Partial
        else -> SoldOutStatus.NoSoldOut
    }
}

fun List<DrariVoSalePage>.sortSoldOutLast(): ArrayList<DrariVoSalePage> {
    val availableMembers = arrayListOf<DrariVoSalePage>()
    val soldOutMembers = mutableListOf<DrariVoSalePage>()

    this.forEach {
        if (it.isShowSoldOut) {
            soldOutMembers.add(it)
        } else {
            availableMembers.add(it)
        }
    }

    // Each group keeps its original relative order, and the result is a new list.
    return availableMembers.apply {
        addAll(soldOutMembers)
    }
}
