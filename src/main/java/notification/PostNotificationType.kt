package notification

/**
 * Which notification-permission prompt PostNotificationDialog shows: the runtime permission
 * request, or the hint to turn notifications on in the system settings.
 */
enum class PostNotificationType {
    REQUEST,
    TO_SETTING
}
