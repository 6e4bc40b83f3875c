/*
 * Extension functions gather the package fragments for a PathNode from a LoadMenusTask. A
 * CachedPage fills or tests its own data, and any other task appends what packageFragmentsOf
 * returns.
 */
package app.shophome

import fragments.CachedPage
import fragments.LoadMenusTask
import names.PathNode

fun LoadMenusTask.addPackageFragments(fqName: PathNode, packageFragments: ArrayList<Any>) {
    if (this is CachedPage) {
        this.collectPackageFragments(fqName, packageFragments)
    } else {
        val providedFragments = this.packageFragmentsOf(fqName)
        packageFragments.addAll(providedFragments)
    }
}

fun LoadMenusTask.hasNoPackageFragments(fqName: PathNode): Boolean {
    // A CachedPage answers directly, while any other task builds the full list and checks whether
    // it is empty.
    return if (this is CachedPage) {
        return this.isEmpty(fqName)
    } else return getPackageFragments(fqName).isEmpty()
}

fun LoadMenusTask.getPackageFragments(fqName: PathNode): ArrayList<Any> {
    var packageFragments = arrayListOf<Any>()

    addPackageFragments(fqName, packageFragments)

    return packageFragments
}
