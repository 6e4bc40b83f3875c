/*
 * Top level of the notify settings input: its marshaller nests the app push part and the e-mail
 * part, each written through that part's own marshaller and only when defined.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A member's notify settings to save: the app push part and the e-mail part.
 */
data class NotificationInput(
    val appPushNotification: Input<AppPushNotificationInput> = Input.absent(),
    val emailNotification: Input<EmailNotificationInput> = Input.absent(),
) : InputType {
    /**
     * A defined part holding null passes a null marshaller, so the key goes out as null instead of
     * an object.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (appPushNotification.defined) writer.writeObject("appPushNotification", appPushNotification.value?.marshaller())
        if (emailNotification.defined) writer.writeObject("emailNotification", emailNotification.value?.marshaller())
    }
}
