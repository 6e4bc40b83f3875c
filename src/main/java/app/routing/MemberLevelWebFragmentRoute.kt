/*
 * Registers MemberLevelWebFragment for navigation by binding its fully qualified class name to
 * MemberLevelWebRouteSpec through the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.brivanor.v3.level.MemberLevelWebFragment

internal object MemberLevelWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (MemberLevelWebFragment::class.java.name),
      entry = MemberLevelWebRouteSpec,
    )
  }
}
