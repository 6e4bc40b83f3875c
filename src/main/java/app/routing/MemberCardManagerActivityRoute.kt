package app.routing

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/**
 * Binds MemberCardManagerActivity by class name to MemberCardManagerRouteSpec.
 */
internal object MemberCardManagerActivityRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (MemberCardManagerActivity::class.java.name),
      entry = MemberCardManagerRouteSpec,
    )
  }
}
