package model

/**
 * The wallet server the SDK talks to: the production one, or the sandbox used by staging builds.
 */
enum class ServerType {
    Production,
    Sandbox,
}
