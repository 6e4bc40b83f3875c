// Stand-in for com.quantumgraph.sdk.QG (QGraph / Appier AIQUA SDK, not served). Only the members the
// app calls. Events and user attributes are kept in memory and nothing is sent; a recommendation
// request is answered at once with a failure and an empty response; no push is handled by QG.
package com.quantumgraph.sdk

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class QG private constructor() {

    /** Logged events in order: name, parameters, value to sum, currency or order id. */
    val loggedEvents: MutableList<LoggedEvent> = mutableListOf()
    val userAttributes: MutableMap<String, Any?> = mutableMapOf()

    class LoggedEvent(val name: String, val parameters: JSONObject?, val valueToSum: Double?, val valueToSumCurrency: String?)

    private fun record(event: LoggedEvent) {
        synchronized(loggedEvents) { loggedEvents.add(event) }
    }

    private fun setAttribute(key: String, value: Any?) {
        synchronized(userAttributes) { userAttributes[key] = value }
    }

    fun logEvent(eventName: String) = record(LoggedEvent(eventName, null, null, null))

    fun logEvent(eventName: String, parameters: JSONObject?) = record(LoggedEvent(eventName, parameters, null, null))

    fun logEvent(eventName: String, parameters: JSONObject?, valueToSum: Double?, valueToSumCurrency: String?) =
        record(LoggedEvent(eventName, parameters, valueToSum, valueToSumCurrency))

    fun logRecommendationClicked(scenarioId: String, modelId: Long, productId: String, recId: String) {
        val parameters = JSONObject()
            .put("scenarioId", scenarioId)
            .put("modelId", modelId)
            .put("productId", productId)
            .put("recId", recId)
        record(LoggedEvent("qg_rec_clicked", parameters, null, null))
    }

    fun setCustomUserParameter(key: String, value: Any?) = setAttribute(key, value)

    fun setEmail(email: String?) = setAttribute("email", email)

    fun setPhoneNumber(phoneNumber: String?) = setAttribute("phone_number", phoneNumber)

    fun setFirstName(firstName: String?) = setAttribute("first_name", firstName)

    fun setLastName(lastName: String?) = setAttribute("last_name", lastName)

    fun setName(name: String?) = setAttribute("name", name)

    fun setUserId(userId: String?) = setAttribute("user_id", userId)

    fun getRecommendationWithScenarioId(scenarioId: String, queryParameters: JSONObject?, handler: CompletionHandler) {
        handler.run(JSONObject(), FAILURE, "QG recommendations are not available", scenarioId)
    }

    fun getRecommendationWithScenarioId(
        scenarioId: String,
        productId: String?,
        queryParameters: JSONObject?,
        handler: CompletionHandler,
    ) {
        handler.run(JSONObject(), FAILURE, "QG recommendations are not available", scenarioId)
    }

    /** A push is QG's only when QG shows it; nothing is shown here. */
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean = false

    companion object {
        const val FAILURE = "failure"

        private val instance = QG()

        @Volatile
        var appKey: String? = null
            private set
        @Volatile
        var senderId: String? = null
            private set

        @JvmStatic
        fun getInstance(context: Context): QG = instance

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String) {
            this.appKey = appKey
        }

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String, senderId: String) {
            this.appKey = appKey
            this.senderId = senderId
        }

        /** Reports the FCM token to QG; with no FCM token and no QG server there is nothing to send. */
        @JvmStatic
        fun logFcmId(context: Context) {
        }
    }
}
