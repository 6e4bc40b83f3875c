/*
 * Cloud environments that InfraService switches on to choose its default API base URL.
 */
package com.quasatra.app.morpheus.core.infraservice

enum class CloudServerEnv {
    AWS,
    GCP,
    KERNEL_DEFAULT
}
