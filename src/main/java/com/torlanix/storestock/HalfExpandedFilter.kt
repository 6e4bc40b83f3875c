/*
 * A predicate that returns false only for HalfExpanded and true for every other
 * ModalBottomSheetValue.
 */
package com.torlanix.storestock

import androidx.compose.material.ModalBottomSheetValue

object HalfExpandedFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
