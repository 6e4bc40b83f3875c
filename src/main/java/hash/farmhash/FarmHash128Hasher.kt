/*
 * Computes a 128-bit FarmHash. update overwrites the stored state with a fresh hash of the given
 * input, seeded or not according to the parameters, so only the last input reaches digest.
 */
package hash.farmhash

import app.math.Uint128
import app.util.ByteUtils
import core.FarmHashCore
import hashing.HashInput
import params.FarmHashParameters.Hash128Parameters

/**
 * A hasher that implements FarmHash128.
 */
internal class FarmHash128Hasher(private val parameters: Hash128Parameters) : FarmHasher<FarmHash128Hasher>() {

	private var state: Uint128 = Uint128(0L, 0L)

	override fun hashLength() = 16

	override fun update(input: HashInput) {
		this.state = when (parameters) {
			is Hash128Parameters.Seeded -> {
				val seed = Uint128(parameters.seed.hi, parameters.seed.lo)
				FarmHashCore.hash128WithSeed(input, seed)
			}
			else -> FarmHashCore.hash128(input)
		}
	}

	override fun digest(): ByteArray {
		val byteArray = ByteArray(hashLength())
		// The high half fills bytes 0 to 7 and the low half fills bytes 8 to 15.
		ByteUtils.writeLongBigEndian(byteArray, 0, state.hi)
		ByteUtils.writeLongBigEndian(byteArray, 8, state.lo)
		return byteArray
	}

	override fun toString(): String = "FarmHash128"
}
