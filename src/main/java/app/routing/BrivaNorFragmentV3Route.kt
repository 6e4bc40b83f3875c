/*
 * Provides a navigation registration as a function object; each call makes exactly one bindEntry
 * call on the given builder and performs no other work.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Binds BrivaNorFragmentV3 by class name to BrivaNorFragmentEntryV3Spec.
 */
internal object BrivaNorFragmentV3Route : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (BrivaNorFragmentV3::class.java.name),
      entry = BrivaNorFragmentEntryV3Spec,
    )
  }
}
