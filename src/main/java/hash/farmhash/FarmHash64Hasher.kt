/*
 * Computes a 64-bit FarmHash of the last input given to update and writes it into an 8-byte
 * digest. Variant1 and Variant2 finalize the core hash with hashLen16, and Variant1 first
 * subtracts K2. Other parameters pick a routine by length, and inputs over 256 bytes run through a
 * 64-byte block loop followed by a final mix over the last 64 bytes.
 */
package hash.farmhash

import app.math.Uint128
import app.util.ByteUtils
import core.FarmHashCore
import core.FarmHashMix
import hashing.HashInput
import params.FarmHashParameters.Hash64Parameters

// Multiplier used by the 64-bit mixing steps.
private const val K2 = -7286425919675154353L

/** Reads eight bytes starting at [offset] as a little-endian long. */
private fun HashInput.readLongLe(offset: Int): Long {
	// The loop starts at the highest byte, so byte offset + 7 ends up in the top bits. Masking
	// with 0xff keeps negative bytes from sign-extending.
	var result = 0L
	for (i in 7 downTo 0) {
		result = (result shl 8) or (get(offset + i).toLong() and 0xffL)
	}
	return result
}

/**
 * A hasher that implements FarmHash64.
 */
internal class FarmHash64Hasher(private val parameters: Hash64Parameters) : FarmHasher<FarmHash64Hasher>() {
	private var hash: Long = 0

	override fun hashLength(): Int = 8

	override fun update(input: HashInput) {
		hash =
			when (parameters) {
				is Hash64Parameters.Variant1 -> {
					var hash = FarmHasher.hash64Core(input)
					hash -= K2
					FarmHashCore.Helpers.hashLen16(hash, 0)
				}
				is Hash64Parameters.Variant2 -> FarmHashCore.Helpers.hashLen16(FarmHasher.hash64Core(input), 0)
				else -> {
					// Lengths 0 to 256 go to fixed routines, and longer inputs reach the else
					// branch.
					when (input.length) {
						in 0..16 -> FarmHashCore.Helpers.hash64Len0to16(input, 0, input.length)
						in 17..32 -> FarmHasher.Helpers.hashLen17to32(input)
						in 33..64 -> {
							// The two pairs start at 0 and at length - 32. For a 40-byte input
							// they start at 0 and 8, and mul is 80 + seed.
							val seed = K2 - 30
							var mul = 2L * input.length + seed
							var a: Long = FarmHasher.hash64Pair(this, input, 0, seed)
							var b: Long = FarmHasher.hash64Pair(this, input, input.length - 32, mul)
							(b * mul + a) * mul
						}
						in 65..96 -> {
							// For an 80-byte input, mul is 160 + seed and the final mix starts at
							// offset 48.
							val seed = K2 - 114
							var mul = 2L * input.length + seed
							var a: Long = FarmHasher.hash64Pair(this, input, 0, seed)
							var b: Long = FarmHasher.hash64Pair(this, input, 32, mul)
							(
								FarmHasher.hash64Mix(
									input,
									input.length - 32,
									mul,
									a,
									b
								) * 9 + (a ushr 17) + (b ushr 21)
							) * mul
						}
						in 97..256 -> FarmHasher.hash64Core(input)
						in 0..64 -> FarmHasher.hash64Core(input)
						else -> {
							if (input.length > 64) {
								var x = 113L
								var y = FarmHashCore.Helpers.shiftMix(x * K2) * K2
								var v = Uint128(0, 81)
								var w = Uint128(0, 0)
								var z = 81 - y
								val mul = (0x82L and z) + K2
								var offset = 0
								// end is the largest multiple of 64 below the length. For 300
								// bytes it is 256, so blocks at 0, 64, 128 and 192 run, and the
								// bytes from 236 onward are mixed afterward.
								var end = ((input.length - 1) / 64) * 64
								var last64 = input.length - 64
								// carry links each block's result into the next block.
								var carry = 95310865018149119L

								// Process the input in 64-byte blocks.
								do {
									val a0 = input.readLongLe(offset)
									val a1 = input.readLongLe(offset + 8)
									val a2 = input.readLongLe(offset + 16)
									val a3 = input.readLongLe(offset + 24)
									val a4 = input.readLongLe(offset + 32)
									val a5 = input.readLongLe(offset + 40)
									val a6 = input.readLongLe(offset + 48)
									val a7 = input.readLongLe(offset + 56)

									val yPlus = y + a3
									val vHi = v.hi + a5 + a1
									val vLo = v.lo + a4
									val wHi = w.hi + a7
									val wLo = w.lo + a6
									val rot = (carry + (a0 + a1)).rotateRight(26) * 9
									y = (x + a2).rotateRight(29)
									val vHiRot = vHi.rotateRight(30) + a3
									val vLoRot = vLo.rotateRight(33) + a2
									val wLoMixed = (wLo xor rot) * 9
									val mixed = (yPlus * mul).rotateRight(32) + wHi
									val nextZ = a0 + a6 + mixed * 9
									val wHiSum = wHi + mixed + a5 + a6
									val wLoSum = wLoMixed + a4
									val rotPlus = rot + a1
									// x must change before v and wHiNext are formed, because both
									// subtract the new x.
									x = z + a7 + vLoRot
									v = Uint128(vHiRot + wLoSum, vLoRot + rotPlus - x)
									val wHiNext = wHiSum + rotPlus - x
									carry = rotPlus + wHiNext
									w = Uint128(wHiNext.rotateRight(34), wLoSum + v.hi)
									z = nextZ

									// offset grows by 64 from 0, and end is a multiple of 64 that
									// is at least 256 here. So the loop runs at least once and
									// stops exactly at end.
									offset += 64
								} while (offset != end)

								// Mix the last 64 bytes with the accumulated state.
								val vHiRot = v.hi.rotateRight(28)
								val vLoRot = v.lo.rotateRight(20)
								// This adds the length minus one, modulo 64. For 300 bytes that is
								// 43.
								val wLo = w.lo + ((input.length - 1L) and 0x3fL)
								val zMul = z * 9 + x
								val xSum = x + zMul
								// The tail reads at length - 56, - 48, - 24 and - 16, along with
								// the two 32-byte windows, all lie inside the last 64 bytes.
								val first = FarmHashMix.rotateMul(xSum - carry + vLoRot, input.readLongLe(input.length - 56), 37, mul)
								val second = (input.readLongLe(input.length - 16) xor (xSum xor vHiRot)).rotateRight(42) * mul
								val third = first xor w.hi * 9
								val fourth = vLoRot + input.readLongLe(input.length - 24) + second
								val fifth = FarmHashMix.rotateMul(y, wLo, 33, mul)
								val pairA = FarmHasher.Helpers.weakHashLen32WithSeeds(input, last64, vHiRot * mul, third + wLo)
								val pairB = FarmHasher.Helpers.weakHashLen32WithSeeds(
									input,
									input.length - 32,
									fifth + w.hi,
									input.readLongLe(input.length - 48) + fourth
								)
								val h = FarmHashCore.Helpers.hashLen16WithMul(pairA.lo + third, pairB.lo xor fourth, mul) + fifth - zMul
								val hi = pairA.hi + fourth
								val lo = pairB.hi + fifth
								// The halves and h are folded together with K2 multiplies and
								// 47-bit xor-shifts to form the result.
								val k = (hi xor lo) * K2
								val u = ((lo xor (k xor (k ushr 47))) * K2).rotateRight(30) * K2 xor third
								val n = (h xor u) * K2
								((u xor (n xor (n ushr 47))) * K2).rotateRight(31) * K2
							} else {
								FarmHashCore.Helpers.hashLen16(FarmHasher.hash64Core(input) - 81, 0)
							}
						}
					}
				}
			}
	}

	/**
	 * The whole 64-bit hash fills the 8-byte array from offset 0.
	 */
	override fun digest(): ByteArray {
		val array = ByteArray(hashLength())
		ByteUtils.writeLongBigEndian(array, 0, hash)
		return array
	}

	override fun toString(): String = "FarmHash64"
}
