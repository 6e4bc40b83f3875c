/*
 * Holds dollar-prefixed keyword strings as compile-time constants; every value except sign is its
 * own name after a dollar sign.
 */
package com.quasatra.app.morpheus.core.datastore

object DCDataKeyword {
    const val parentNodeIndex = "\$parentNodeIndex"
    const val listIndex = "\$listIndex"
    const val basicTypeData = "\$basicTypeData"
    const val list = "\$list"
    const val ap = "\$ap"
    const val inputValue = "\$inputValue"
    const val style = "\$style"
    const val ds = "\$ds"
    const val dp = "\$dp"
    const val res = "\$res"
    const val sign = "\$"
}
