package com.torlanix.base.config

/**
 * The server environment the build targets, from the build info's env ("qa", "prod", ...).
 */
class EnvironmentConfig(val environmentName: String) {

    val environment: Environment = Environment.from(environmentName)

    /** "test" for the non-production environments, "release" for production. */
    val mode: String
        get() = if (environment.isEnabled()) "test" else "release"

    enum class Environment(val envId: String, val displayName: String) {
        Production("prod", "Production"),
        Qa("qa", "QA"),
        Dev("dev", "Development"),
        ;

        /** True for the test environments, where debug features such as plain-http pages are allowed. */
        fun isEnabled(): Boolean = this != Production

        companion object {
            @JvmStatic
            fun from(env: String?): Environment =
                entries.firstOrNull { it.envId.equals(env, ignoreCase = true) } ?: Production
        }
    }
}
