/*
 * Renders one 48dp-tall row that shows an account's phone binding. The left side holds a phone
 * icon and either a prompt string or the country code with the processed number. The right side
 * holds a status button chosen from two flags of AccountBindingStatusWrapper: an unbound phone
 * offers verification, a bound phone without a password offers password setup, and any other case
 * shows a verified label. Both actions navigate to the verify-phone route and differ only in the
 * arguments they pass.
 */
package brivanor.accountbinding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.image.StringUtils
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.routing.RouteMetaFactory
import com.torlanix.app.startup3.BrivaNorStringRes
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs

@Composable
fun CellphoneStatus(
    status: AccountBindingStatusWrapper
) {
    // The context is read here, in composable scope, because the click lambdas below are not
    // composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = DrawableRes2.icon_login_phone),
                contentDescription = "cellphone",
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .padding(end = 6.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.Black)
            )

            // An empty cellphone falls back to the generic cellphone setting string. Otherwise,
            // for example, countryCode 886 and cellphone 912345678 give "+886 " followed by
            // whatever StringUtils.maskSensitive returns for 912345678.
            val statusString = if (status.cellphone.isEmpty()) {
                context.getString(BrivaNorStringRes.member_setting_cellphone)
            } else {
                "+${status.countryCode} ${StringUtils.maskSensitive(status.cellphone)}"
            }

            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                text = statusString,
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 14.dp.dpToSp()
            )
        }

        // 右側按鈕依當前狀態顯示
        when {
            // Branches are tested in order, so an unbound phone always gets the verify action
            // whatever isSetPassword holds, and the password branch is reached only when isBound
            // is true.
            !status.isBound -> {
                ActionButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .noIndicationClickable(true) {
                            // Only a single positional true is passed here; unlike the password
                            // branch, this call supplies no phone or country fields.
                            RouteMetaFactory.createVerifyPhoneOnlyRoute(
                                VerifyPhoneOnlyActivityArgs(true)
                            ).navigate(context, null)
                        },
                    text = stringResource(id = BrivaNorStringRes.member_zone_account_binding_verify)
                )
            }

            !status.isSetPassword -> {
                ActionButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .noIndicationClickable(true) {
                            // The same route as the unbound case receives the direct-to-password
                            // flag along with this row's phone, country code and country profile
                            // id.
                            RouteMetaFactory.createVerifyPhoneOnlyRoute(
                                VerifyPhoneOnlyActivityArgs(
                                    shouldGoToSetPasswordDirectly = true,
                                    phone = status.cellphone,
                                    countryCode = status.countryCode,
                                    countryProfileId = status.countryProfileId
                                )
                            ).navigate(context, null)
                        },
                    text = stringResource(id = BrivaNorStringRes.member_zone_account_binding_set_password)
                )
            }

            else -> {
                // Reached only when the phone is bound and a password is set, and this label has
                // no click handler.
                NormalButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    text = stringResource(id = BrivaNorStringRes.member_zone_account_binding_already_verified)
                )
            }
        }
    }
}
