/*
 * Function object binding MemberCardPrivacyPolicyFragment's Java class name to
 * MemberCardPrivacyPolicyRouteSpec, whose item list carries LoginInterceptor's class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment

object MemberCardPrivacyPolicyFragmentRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        registry.bindEntry(MemberCardPrivacyPolicyFragment::class.java.name, MemberCardPrivacyPolicyRouteSpec)
    }
}
