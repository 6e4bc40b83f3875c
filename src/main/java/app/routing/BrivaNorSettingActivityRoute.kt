/*
 * Function object over DestinationBuilder; each invocation makes exactly one bindEntry call, keyed
 * by the activity's fully qualified Java class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity

object BrivaNorSettingActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers BrivaNorSettingActivity under its class name with
        // BrivaNorSettingActivitySpec.
        registry.bindEntry(BrivaNorSettingActivity::class.java.name, BrivaNorSettingActivitySpec)
    }
}
