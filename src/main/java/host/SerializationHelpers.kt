package host

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.compare.q_2

// Follows the bounds of [type]; returns null when a type constructor repeats or a bound is missing.
fun resolveSupertype(type: p00.h_2, visited: HashSet<l00.k1_2>): p00.h_2? {
  val h = q_2.a.G(type)
  // A constructor seen before ends the walk with null rather than recursing without end.
  if (!visited.add(h)) return null

  val clazz = m00.b_2.a_2.w(h)
  when {
    clazz != null -> {
      val superType = m00.b_2.a_2.t(clazz)
      // A null from any deeper level propagates, so one cycle or missing bound makes the whole
      // result null.
      val s = resolveSupertype(superType, visited) ?: return null

      val superTh = q_2.a.G(superType)
      val nullableUpperBound = m00.b_2.a_2.J(superTh) ||
              superType is p00.i && m00.b_2.a_2.P(superType)

      return when {
        s is p00.i && m00.b_2.a_2.P(s) &&
                m00.b_2.a_2.O(type) && nullableUpperBound -> {
          q_2.a.n0(superType)
        }

        !m00.b_2.a_2.O(s) && q_2.a.m0(type) -> {
          q_2.a.n0(s)
        }

        else -> s
      }
    }

    m00.b_2.a_2.J(h) -> {
      // A missing bound yields null.
      val superType = m00.b_2.a_2.x(type) ?: return null
      val s = resolveSupertype(superType, visited) ?: return null

      return when {
        !m00.b_2.a_2.O(type) -> s
        m00.b_2.a_2.O(s) || s is p00.i && m00.b_2.a_2.P(s) -> type
        else -> q_2.a.n0(s)
      }
    }

    else -> return type
  }
}

fun buildGeneratorMatrix(
  galois: i30.b_2,
  generator: i30.e_2,
): i30.a_2 {
  val numCoeffs = galois.a
  // One column per field element; 4 coefficients give 16 columns.
  val length = 1 shl numCoeffs
  val coefficients = generator.c_4
  var length2 = coefficients.size - 1
  if (coefficients[length2] == 0) {
    length2 = -1
  }

  val reducePoly = Array(length2) { IntArray(length) }
  val mulPoly = Array(length2) { IntArray(length) }
  // row 0: inverse of the generator evaluated at every field element
  for (i in 0 until length) {
    var sum = generator.c_4[generator.b]
    for (j in generator.b - 1 downTo 0) {
      sum = l.g1_2.b(sum, i, generator.a.b) xor generator.c_4[j]
    }
    mulPoly[0][i] = galois.b(sum)
  }
  // every further row is the previous one multiplied by the element
  for (i in 1 until length2) {
    for (j in 0 until length) {
      mulPoly[i][j] =
        l.g1_2.b(mulPoly[i - 1][j], j, galois.b)
    }
  }
  // combine the rows with the generator's coefficients
  for (i in 0 until length2) {
    for (j in 0 until length) {
      for (k in 0..i) {
        reducePoly[i][j] = l.g1_2.b(mulPoly[k][j], generator.d(length2 + k - i), galois.b) xor
                reducePoly[i][j]
      }
    }
  }

  // Adding 31 rounds up to whole 32-bit words: 16 columns need 1 word, 40 need 2.
  val columns = length + 31
  val matrix = Array(length2 * numCoeffs) { IntArray(columns ushr 5) }

  // expand every field element into its bits, one bit per matrix row
  for (i in 0 until length) {
    val wordIndex = i ushr 5
    val test = 1 shl (i and 31)
    for (k in 0 until length2) {
      val tmp = reducePoly[k][i]
      for (j in 0 until numCoeffs) {
        if (tmp ushr j and 0x01 != 0) {
          // Within each block of numCoeffs rows, bit j goes to the row counted from the block's
          // end.
          val bitIndex = (k + 1) * numCoeffs - j - 1
          val array = matrix[bitIndex]
          array[wordIndex] = array[wordIndex] xor test
        }
      }
    }
  }

  val result = i30.a_2()
  val firstRow = matrix[0]
  if (firstRow.size != columns shr 5) {
    throw ArithmeticException("Int array does not match given number of columns.")
  }
  result.b = length
  result.a = matrix.size
  result.d = firstRow.size
  // clear the unused bits of the last word in every row
  val remainder = length and 0x1f
  // With 40 columns the remainder is 8 and the mask 0xFF; a remainder of 0 keeps all 32 bits.
  val mask = if (remainder == 0) -1 else (1 shl remainder) - 1
  for (i in 0 until result.a) {
    matrix[i][result.d - 1] = matrix[i][result.d - 1] and mask
  }
  result.c = matrix
  return result
}

/**
 * Members take precedence over extensions, so this body calls Json's own decodeFromString and does
 * not recurse.
 */
fun Json.decodeFromString(
  deserializer: KSerializer<*>,
  string: String,
): Any? = decodeFromString(deserializer, string)
