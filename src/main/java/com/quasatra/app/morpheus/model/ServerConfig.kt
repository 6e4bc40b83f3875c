/*
 * Holds the server settings: a required server type, a cloud environment that defaults to
 * KERNEL_DEFAULT, and optional hosts. createDefault leaves every other setting at its default.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv

data class ServerConfig(val serverType: ServerType, val cloudServerEnv: CloudServerEnv = CloudServerEnv.KERNEL_DEFAULT, val apiHost: String? = null, val staticHost: String? = null) {

    companion object {
        fun createDefault(serverType: ServerType): ServerConfig = ServerConfig(serverType)
    }
}
