/*
 * Turns the app push settings into request input: the marshaller writes notificationSwitches only
 * when its Input is defined, and each switch in the list is then written by that switch's own
 * marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The app push part of a member's notify settings: the list of switches to save.
 */
data class AppPushNotificationInput(
    val notificationSwitches: Input<List<AppPushNotificationSwitchInput>> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (notificationSwitches.defined) {
            val switches = notificationSwitches.value
            // A defined but null value is sent as an explicit null list, unlike an absent one,
            // which writes no key at all.
            if (switches == null) {
                writer.writeList("notificationSwitches", null as InputFieldWriter.ListWriter?)
            } else {
                writer.writeList("notificationSwitches") { listItemWriter ->
                    for (switch in switches) listItemWriter.writeObject(switch.marshaller())
                }
            }
        }
    }
}
