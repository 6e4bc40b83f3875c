/*
 * Registers one navigation target: calling it binds MemberCardManagerActivity's fully qualified
 * class name to MemberCardManagerRouteSpec on the builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal object MemberCardManagerActivityRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (MemberCardManagerActivity::class.java.name),
      entry = MemberCardManagerRouteSpec,
    )
  }
}
