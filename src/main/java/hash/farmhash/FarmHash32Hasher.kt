/*
 * Computes a 32-bit FarmHash of the last input given to update and writes it into a 4-byte digest.
 * Seeded parameters choose a routine by input length, and all other parameters hash the whole
 * input with hash32Body.
 */
package hash.farmhash

import app.util.ByteUtils
import core.FarmHashCore
import hashing.HashInput
import params.FarmHashParameters.Hash32Parameters

/**
 * A hasher that implements FarmHash32.
 */
internal class FarmHash32Hasher(private val parameters: Hash32Parameters) : FarmHasher<FarmHash32Hasher>() {
	private var hash = 0

	override fun hashLength() = 4

	override fun update(input: HashInput) {
		// For example, a 10-byte seeded input goes to hash32Len5to12. A 30-byte one mixes a body
		// hash from offset 24 with a start hash, and only the 13 to 24 range passes the seed.
		hash = when (parameters) {
			is Hash32Parameters.Seeded -> when (input.length) {
				in 0..4 -> hash32Len0to4(input)
				in 5..12 -> hash32Len5to12(input)
				in 13..24 -> hash32Len13to24(input, seed = parameters.seed)
				else -> FarmHashCore.Helpers.mixInts(hash32Body(input, 24, input.length - 24), hash32Start(input, 0, 24, input.length))
			}
			else -> hash32Body(input, 0, input.length)
		}
	}

	override fun digest(): ByteArray {
		val bytes = ByteArray(hashLength())
		ByteUtils.writeIntBigEndian(hash, 0, bytes)
		return bytes
	}

	override fun toString(): String = "FarmHash32"
}
