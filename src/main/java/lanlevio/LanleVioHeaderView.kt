/*
 * Shows a header with information text and a button asking for notification permission, which is
 * visible only while notifications are off. refreshNotificationButton reads the current
 * notification state and shows or hides the button. Tapping the button sets openAppDetailOption,
 * and the next onResume then runs refreshNotificationButton again, so the button goes away once
 * the user turns notifications on outside the app. appendInfoStrings fills the text only while it
 * is still blank.
 */
package lanlevio

import android.app.NotificationManager
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.clicks.ActionClickListener
import app.lifecycle.LifecycleLinearLayout
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2

class LanleVioHeaderView @JvmOverloads constructor(
    val mContext: Context,
    val attr: AttributeSet? = null,
) : LifecycleLinearLayout(mContext, attr) {

    private val rootLayout = LayoutInflater.from(this.context).inflate(
        LayoutIds.viewholder_trace_notification_header,
        this,
        true
    )

    private val informationText: TextView by lazy {
        rootLayout.findViewById(IdResources.notification_information)
    }

    private val notificationButton: TextView by lazy {
        rootLayout.findViewById(IdResources.button_notification_permission)
    }

    /**
     * Id of the channel whose display name equals the channel_name string; null when no channel
     * has that name.
     */
    internal val channelId: String?

    init {
        // Reading notificationButton here forces its lazy lookup during construction, after the
        // layout has been inflated.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(notificationButton)

        channelId = NotificationManagerCompat.from(context).notificationChannels
            .firstOrNull { it.name == mContext.getString(StringRes2.channel_name) }
            ?.id
    }

    private var openAppDetailOption = false
    /**
     * False when notifications are off for the whole app, or when the channel named channel_name
     * has IMPORTANCE_NONE; true when no channel matches or the context is null.
     */
    private val isNotificationEnable: Boolean
        get() = context?.let(fun Context.(): Boolean {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            if (!notificationManagerCompat.areNotificationsEnabled()) return false
            val channel = notificationManagerCompat.notificationChannels.find {
                it.name == mContext.getString(StringRes2.channel_name)
            }
            val importance = channel?.importance ?: return true

            return importance != NotificationManager.IMPORTANCE_NONE
        }) ?: true
    fun refreshNotificationButton() {
        // The click listener is attached only on the branch that shows the button.
        notificationButton.isVisible = if (!isNotificationEnable) {
            notificationButton.setOnClickListener {
                openAppDetailOption = true
                ActionClickListener(this, 1).onClick(it)
            }
            true
        } else {
            false
        }
    }

    fun appendInfoStrings(infoString: List<SpannableString>) {
        // Filling only while the text is blank keeps repeated calls from appending the same
        // strings twice.
        if (informationText.text.isBlank()) {
            for (i in infoString) {
                informationText.append(i)
            }
        }
        openAppDetailOption = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // The state is checked again only after the button was tapped, because the user may have
        // changed the setting while away from the app.
        if (openAppDetailOption) {
            refreshNotificationButton()
        }
        super.onResume(owner)
    }

}
