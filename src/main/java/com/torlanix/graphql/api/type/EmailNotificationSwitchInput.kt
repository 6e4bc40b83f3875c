package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * One Email notification switch to save: its [type] and whether it is on. Absent fields are left
 * out of the request.
 */
data class EmailNotificationSwitchInput(
    val type: Input<EmailNotificationEnum> = Input.absent(),
    val isEnable: Input<Boolean> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (type.defined) writer.writeString("type", type.value?.rawValue)
        if (isEnable.defined) writer.writeBoolean("isEnable", isEnable.value)
    }
}
