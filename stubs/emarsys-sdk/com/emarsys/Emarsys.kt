// Stand-in for com.emarsys.Emarsys (Emarsys SDK, not served). Only the members the app calls.
// Config, contact, push token, event handlers and Predict events are kept in memory; nothing is sent.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler
import com.emarsys.predict.api.model.PredictCartItem

object Emarsys {
    @Volatile
    var config: EmarsysConfig? = null
        private set
    @Volatile
    var contactFieldId: Int? = null
        private set
    @Volatile
    var contactFieldValue: String? = null
        private set

    @JvmStatic
    fun setup(emarsysConfig: EmarsysConfig) {
        // Only the config is stored; the SDK's setup initialises the SDK from it, while here no
        // member checks that setup was called.
        config = emarsysConfig
    }

    @JvmStatic
    fun setContact(contactFieldId: Int, contactFieldValue: String) {
        this.contactFieldId = contactFieldId
        this.contactFieldValue = contactFieldValue
    }

    @JvmStatic
    fun clearContact() {
        contactFieldId = null
        contactFieldValue = null
    }

    @JvmStatic
    val inApp: InApp = InApp()

    @JvmStatic
    val push: Push = Push()

    private val predict = Predict()

    @JvmStatic
    fun getPredict(): Predict = predict

    class InApp internal constructor() {
        @Volatile
        var eventHandler: EventHandler? = null
            private set

        fun setEventHandler(eventHandler: EventHandler) {
            this.eventHandler = eventHandler
        }
    }

    class Push internal constructor() {
        @Volatile
        var pushToken: String? = null
            private set
        @Volatile
        var notificationEventHandler: EventHandler? = null
            private set

        fun setPushToken(pushToken: String) {
            this.pushToken = pushToken
        }

        fun setNotificationEventHandler(notificationEventHandler: EventHandler) {
            this.notificationEventHandler = notificationEventHandler
        }
    }

    class Predict internal constructor() {
        /** Predict events in order, as (event name, value). */
        val trackedEvents: MutableList<Pair<String, Any>> = mutableListOf()

        private fun record(name: String, value: Any) {
            synchronized(trackedEvents) { trackedEvents.add(name to value) }
        }

        fun trackCategoryView(categoryPath: String) = record("category_view", categoryPath)

        fun trackItemView(itemId: String) = record("item_view", itemId)

        fun trackCart(items: List<PredictCartItem>) = record("cart", items.toList())

        fun trackPurchase(orderId: String, items: List<PredictCartItem>) =
            record("purchase", orderId to items.toList())
    }
}
