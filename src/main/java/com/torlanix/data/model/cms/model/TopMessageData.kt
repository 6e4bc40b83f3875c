package com.torlanix.data.model.cms.model

import shophome.response.TopMessageDataResponse

/**
 * The ribbon message shown at the top of the CMS home page; an instance without values is turned
 * off.
 */
data class TopMessageData(
    val urlType: String? = null,
    val linkUrl: String? = null,
    val backgroundColor: String? = null,
    private val turnOn: Boolean = false,
    val color: String? = null,
    val text: String? = null,
) {
    fun isTurnOn(): Boolean = turnOn

    companion object {
        /**
         * A null response gives a turned-off message; a null isTurnOn counts as off.
         */
        @JvmStatic
        fun from(response: TopMessageDataResponse?): TopMessageData {
            if (response == null) return TopMessageData()
            return TopMessageData(
                urlType = response.urlType,
                linkUrl = response.linkUrl,
                backgroundColor = response.backgroundColor,
                turnOn = response.isTurnOn ?: false,
                color = response.color,
                text = response.text,
            )
        }
    }
}
