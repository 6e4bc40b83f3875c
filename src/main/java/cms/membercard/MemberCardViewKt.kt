/*
 * Draws a member card from a CmsMemberCard, showing a loading indicator until the data is ready.
 * The card is a rounded box in the CMS primary colour that stacks the member details above a row
 * of points, point-value and stored-value figures. Settings flags decide which parts appear, and
 * each flag defaults to showing its part when settings are null. Tapping the bottom row posts the
 * default card's code to a SettingsViewModel scoped to the hosting activity.
 */
package cms.membercard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import app.barcode.PhoneNumberMasker
import app.compose.common.ComposeCmsColor
import app.wallet.WalletLauncher
import com.quasatra.app.androiduicore.ui.commoncomponent.LoadingComponent

import com.torlanix.data.model.cms.model.data.CmsMemberCard

@Composable
fun MemberCardView(data: CmsMemberCard) {
    val colors = ComposeCmsColor.current
    // The cast throws a ClassCastException unless the composable is hosted in a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity

    // Scoping to the activity lets this card share one SettingsViewModel instance with anything
    // else in the same activity that asks for it.
    val viewModel = ViewModelProvider(activity)[SettingsViewModel::class.java]

    if (data.isLoading) {
        LoadingComponent()
    } else {
        // Padding comes first, so the 16dp and 12dp margins stay outside the coloured rounded
        // area.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .background(
                    colors.primaryColor,
                    RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val avatarUrl = data.avatarUrl
                val settings = data.settings
                // The name is masked when info security is enabled in the settings
                val name =
                    if (data.fullName.isNotEmpty()) PhoneNumberMasker.maskString(
                        data.fullName,
                        settings?.IsInfoSecurityEnable ?: false
                    ) ?: "" else ""
                val memberCardName = data.crmMemberTier?.memberCardName ?: ""
                val isShowMemberPhoto = settings?.isShowMemberPhoto ?: true
                val achieveAmount = data.crmMemberTier?.achieveAmount
                val gapAmount = data.crmMemberTier?.gapAmount
                val imageUrl = data.memberDefaultCard.imageUrl

                MemberInfo(
                    modifier = Modifier.fillMaxWidth(),
                    avatarUrl = avatarUrl,
                    name = name,
                    level = memberCardName,
                    showAvatar = isShowMemberPhoto,
                    consumption = achieveAmount,
                    yearlyLimit = gapAmount,
                    defaultCardUrl = imageUrl
                )

                val isShowPointToDollars = settings?.isShowPointsToDollars ?: true
                val point = data.point
                val pointsToDollars = data.pointToDollars
                val isShowPointInfo = settings?.IsShowLoyaltyPointInfo ?: true
                val walletAmount = data.walletAmount
                // Stored value shows only when both checks pass: the setting, which is true when
                // settings are null, and the wallet feature flag.
                val isShowStoredValue =
                    (settings?.isEnableStoredValue ?: true) && WalletLauncher.WalletLauncherFeature.isEnabled()

                MemberCardBottomView.Content(
                    modifier = Modifier.fillMaxWidth(),
                    points = point,
                    rate = pointsToDollars,
                    price = walletAmount,
                    showRate = isShowPointToDollars,
                    isMember = isShowPointInfo,
                    showPrice = isShowStoredValue,
                    onClick = {
                        data.memberDefaultCard?.code?.let {
                            // The code is posted only when both the default card and its code are
                            // non-null; otherwise the tap does nothing.
                            viewModel.liveEventLazy.value.value = it
                        }
                    }
                )
            }
        }
    }
}
