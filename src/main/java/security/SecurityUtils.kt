/*
 * Two helpers: one finds a cancellation exception by class name up the superclass chain, and one
 * compares byte arrays without stopping early.
 */
package security

fun Throwable.isProcessCanceled(): Boolean {
    var clazz: Class<*>? = this.javaClass
    while (clazz != null) {
        if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        clazz = clazz.superclass
    }

    return false
}

fun constantTimeEquals(a: ByteArray, b: ByteArray): Boolean {
    if (a.size != b.size) return false
    var result = 0
    for (i in a.indices) {
        // OR-accumulating every XOR keeps timing independent of where equal-length arrays differ.
        result = result or (a[i].toInt() xor b[i].toInt())
    }
    return result == 0
}
