package app.routing

import com.torlanix.brivanor.v3.level.MemberLevelWebFragment

/**
 * Binds MemberLevelWebFragment by class name to MemberLevelWebRouteSpec.
 */
internal object MemberLevelWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (MemberLevelWebFragment::class.java.name),
      entry = MemberLevelWebRouteSpec,
    )
  }
}
