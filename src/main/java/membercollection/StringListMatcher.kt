/*
 * Reports whether two string lists share any element, ignoring case, and returns false when either
 * list is null or empty.
 */
package membercollection

object StringListMatcher {
/**
 * 字串List元素是否有包含另一字串清單的元素 (不分大小寫)
 */
@JvmStatic
fun containsAnyIgnoreCase(list1: List<String?>?, list2: List<String?>?): Boolean {
    if (list1.isNullOrEmpty()) return false
    for (item1 in list1) {
        if (list2.isNullOrEmpty()) continue
        for (item2 in list2) {
            // Two null elements count as a match.
            if (item1.equals(item2, ignoreCase = true)) return true
        }
    }
    return false
}
}
