/*
 * Turns the e-mail settings into request input: each of the three fields is written only when its
 * Input is defined, switches first and then languageType and email, and every switch is written by
 * its own marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The e-mail part of a member's notify settings: the switches to save, the mail language and the
 * address the mails go to.
 */
data class EmailNotificationInput(
    val notificationSwitches: Input<List<EmailNotificationSwitchInput>> = Input.absent(),
    val languageType: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (notificationSwitches.defined) {
            val switches = notificationSwitches.value
            // Defined but null sends an explicit null list, an empty list sends an empty one, and
            // an absent value sends nothing.
            if (switches == null) {
                writer.writeList("notificationSwitches", null as InputFieldWriter.ListWriter?)
            } else {
                writer.writeList("notificationSwitches") { listItemWriter ->
                    for (switch in switches) listItemWriter.writeObject(switch.marshaller())
                }
            }
        }
        if (languageType.defined) writer.writeString("languageType", languageType.value)
        if (email.defined) writer.writeString("email", email.value)
    }
}
