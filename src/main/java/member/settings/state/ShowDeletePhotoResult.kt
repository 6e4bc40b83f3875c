/*
 * Reports whether a photo deletion succeeded, as one boolean flag.
 */
package member.settings.state

data class ShowDeletePhotoResult(
    val isSuccess: Boolean
)
