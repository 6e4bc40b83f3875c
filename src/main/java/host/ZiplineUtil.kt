/*
 * Holds three small helpers: an element-wise comparison of two IntArrays, a builder that turns
 * parallel arrays of kinds, names and indices into a "$"-rooted path, and a log sink passing only
 * "error" messages to Android's log.
 */
package host

import android.util.Log

/**
 * Unequal sizes give false at once; otherwise every index is checked, with no early exit.
 */
fun arraysEqual(a: IntArray, b: IntArray) = when {
  a.size != b.size -> false
  else -> a.indices.fold(initial = true) { acc, i -> acc and (a[i] == b[i]) }
}

fun buildPath(
  depth: Int,
  elementNames: Array<String?>,
  elementKinds: IntArray,
  elementIndices: IntArray,
): String {
  val result = StringBuilder("$")
  for (i in 0 until depth) {
    // kinds 1 and 2 append an index, kinds 3 to 5 a name
    when (elementKinds[i]) {
      1, 2 -> {
        result.append('[').append(elementIndices[i]).append(']')
      }

      3, 4, 5 -> {
        result.append('.')
        elementNames[i]?.let(result::append)
      }
    }
  }
  return result.toString()
}

fun log(level: String, message: String, throwable: Throwable?) {
  if (level == "warn") {
    // warnings are not logged
  } else if (level == "error") {
    Log.e("Zipline", message, throwable)
  }
}
