/*
 * Derives SKU option state from SKU groups and per-SKU property sets, where each property set is a
 * ';'-joined list of option ids. buildOptionGroups creates the initial groups,
 * updateSelectedOption produces a new list after each pick, and findSelectedSku maps the picks
 * back to a SkuProperty. Only a pick in the first group recomputes the stock state of the other
 * groups.
 */
package app.sku

import product.option.ProductSkuOptionWrapper
import app.product.sku.SkuGroup
import app.product.sku.SkuProperty2 as SkuProperty
import app.product.sku.SkuViewInfo

/**
 * Filters SKU properties by option name.
 */
fun filterOptionsByName(name: String, list: List<SkuProperty>): ArrayList<SkuProperty> {
    return list.filterTo(ArrayList()) {
        // Matches whole tokens only: for the set "Red;L", the name "L" matches, but "Large" does
        // not.
        it.propertyNameSet.split(";").any { it1 -> it1 == name }
    }
}

/**
 * Finds the SkuProperty that matches the selected options.
 */
fun SkuViewInfo.findSelectedSku(
    groups: ArrayList<ProductSkuOptionGroup>
): SkuProperty? {
    // 1. Collect all selected options
    val selectedOptions = groups.flatMap { group ->
        group.children.filter { it.isSelected }
    }

    // 2. Construct propertyNameSet (e.g., "Option1;Option2")
    val selectedKeys = StringBuffer().apply {
        // Ids are appended in group order and then child order, and the lookup compares whole
        // strings. Picking Red and then L gives "Red;L", which will not match a SKU stored as
        // "L;Red".
        selectedOptions.forEachIndexed { index, option ->
            append(option.id)
            // Add delimiter if not the last element
            if (index + 1 < selectedOptions.size) {
                append(";")
            }
        }
    }.toString()

    // 3. Find the matching SKU in the list
    return skuPropertySetList.find { property ->
        property.propertyNameSet == selectedKeys
    }
}

/**
 * Returns an empty string unless isPerformance is true. Otherwise it keeps the text after the last
 * ':' of each ';' part and joins the results with '/', so "Size:L;Color:Red" becomes "L/Red".
 */
fun formatPropertyNames(propertyNameSet: String, isPerformance: Boolean): String {
    var selectedSize = ""

    if (isPerformance) {
        val itemShouldSelect = propertyNameSet.split(";").toTypedArray()
        for (i in itemShouldSelect.indices) {
            val item = itemShouldSelect[i].split(":").toTypedArray()
            if (i != 0) {
                selectedSize += "/"
            }
            selectedSize += item[item.size - 1]
        }
    }

    return selectedSize
}

/**
 * Starts with nothing selected and every option visible. Only the first group is checked against
 * stock; later groups stay selectable with no strike-through until updateSelectedOption recomputes
 * them.
 */
fun buildOptionGroups(
    skuGroups: List<SkuGroup>,
    skuPropertySetList: List<SkuProperty>,
    checkBuyable: Boolean
): ArrayList<ProductSkuOptionGroup> {
    return skuGroups.mapIndexed { index, group ->
        val groupName = group.title
        val children = group.options.map { option ->
            val isOptionShow = true
            var isOptionSelectable = true
            var isOptionEnable = false

            if (index == 0) {
                var isOutOfStock = true
                // An option is out of stock when no SKU containing its id has sellingQty above
                // zero, which includes an option with no SKU at all. Such an option is struck
                // through and stays selectable only when checkBuyable is true.
                val optionMatchesList = filterOptionsByName(option.propertyNameSet, skuPropertySetList)
                for (optionMatch in optionMatchesList) {
                    if (optionMatch.sellingQty > 0) {
                        isOutOfStock = false
                    }
                }
                if (isOutOfStock) {
                    if (checkBuyable) {
                        isOptionEnable = true
                        isOptionSelectable = true
                    } else {
                        isOptionEnable = true
                        isOptionSelectable = false
                    }
                } else {
                    isOptionEnable = false
                }
            }

            // The local isOptionEnable sets isStrikeThrough, and isOptionSelectable sets isEnable.
            ProductSkuOptionWrapper(
                id = option.propertyNameSet,
                isSelected = false,
                name = option.name,
                isStrikeThrough = isOptionEnable,
                isEnable = isOptionSelectable,
                isVisible = isOptionShow
            )
        }
        ProductSkuOptionGroup(groupName, children)
    }.toCollection(ArrayList())
}

/**
 * The group at groupIndex selects every child whose id equals the picked id. A pick in the first
 * group rebuilds each later group, while other picks leave the remaining groups as they were.
 */
fun updateSelectedOption(
    groupIndex: Int,
    groups: List<ProductSkuOptionGroup>,
    selectedOption: ProductSkuOptionWrapper,
    skuPropertySetList: List<SkuProperty>,
    checkBuyable: Boolean
): ArrayList<ProductSkuOptionGroup> {
    return groups.mapIndexed { index, group ->
        if (index == groupIndex) {
            // Update the selection in the group at groupIndex
            val newChildren = group.children.map { child ->
                child.copy(isSelected = (child.id == selectedOption.id))
            }
            group.copy(children = newChildren)
        }
        else if (index != 0 && groupIndex == 0) {
            // Update the other groups based on the option selected in the first group
            var firstSelected = -1

            // Filter the relevant SKUs once before mapping children
            val relevantSkus = filterOptionsByName(selectedOption.id, skuPropertySetList)

            // Each child uses the first SKU that holds both the picked id and its own id. For
            // example, with Red picked, "Red;S" at qty 0 and "Red;M" at qty 3: S is struck through
            // and is selectable only if checkBuyable is true. With checkBuyable false, M becomes
            // the selected child and earlier selections are dropped.
            val newChildren = group.children.mapIndexed { childIndex, child ->
                val targetName = child.id

                // Find the first relevant SKU that also contains the current option
                val matchingSku = relevantSkus.find { sku ->
                    val parts = sku.propertyNameSet.split(";")
                    parts.contains(targetName)
                }

                var isChildShow = true
                var isEnable = true
                var isSelect = false
                var isSelectable = true

                if (matchingSku != null && matchingSku.sellingQty > 0) {
                    isEnable = false
                } else {
                    isSelectable = checkBuyable
                }
                // If isShow is false, the child is hidden and unselectable, overriding the stock
                // result above.
                if (matchingSku != null && !matchingSku.isShow) {
                    isSelectable = false
                    isChildShow = false
                }

                // Auto-select the first selectable child
                if (isSelectable && firstSelected == -1) {
                    isSelect = true
                    firstSelected = childIndex
                }

                child.copy(
                    isStrikeThrough = isEnable,
                    isEnable = isSelectable,
                    isSelected = isSelect,
                    isVisible = isChildShow
                )
            }
            group.copy(children = newChildren)
        }
        else {
            // Other groups are copied unchanged
            group.copy()
        }
    }.toCollection(ArrayList())
}
