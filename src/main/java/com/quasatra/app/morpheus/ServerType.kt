/*
 * Lists the two server environments, production and development.
 */
package com.quasatra.app.morpheus

enum class ServerType {
    Production,
    Development,
}
