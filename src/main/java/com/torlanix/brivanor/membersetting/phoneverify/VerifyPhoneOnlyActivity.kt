/*
 * An activity that hosts a phone verification step in Compose, with a top bar whose back action
 * finishes it. Its content stacks a FragmentContainerView with a fixed resource id beneath an
 * optional embedded PhoneVerifyView form. When the launch arguments ask to skip verification, a
 * login/register route is sent once into that container and the form is never composed. Otherwise
 * the form is shown until it reports a valid phone, which flips a saved flag that removes it from
 * composition.
 */
package com.torlanix.brivanor.membersetting.phoneverify

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.navArgs
import app.compose.common.dpToSp
import app.compose.common.styleTopAppBar
import app.route.login.LoginRegisterRouteAction
import app.router3.RoutingIds
import app.theme.setNyThemeContent
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.nineyirouter.NyRouter
import login.phoneverify.InfoContainerLambda
import login.phoneverify.PhoneVerifyView

/**
 * Reads its launch arguments through navArgs, so it has to be started with extras matching
 * VerifyPhoneOnlyActivityArgs.
 */
class VerifyPhoneOnlyActivity : NyActionBarActivity() {

    /**
     * Wraps the view-based PhoneVerifyView in a column, with an optional anti-fraud hint below it;
     * onCheckPhoneValidListener is forwarded to the view's valid-phone listener.
     */
    @Composable
    fun VerifyPhoneView(
        contentPadding: PaddingValues,
        onCheckPhoneValidListener: () -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The factory runs only when this AndroidView first enters composition, so its
            // settings are applied once. The view receives the activity for all three constructor
            // arguments and the same container id the Scaffold content uses.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                factory = {
                    val phoneVerifyView = PhoneVerifyView(this@VerifyPhoneOnlyActivity, this@VerifyPhoneOnlyActivity, this@VerifyPhoneOnlyActivity)
                    phoneVerifyView.fragmentContainerId = R.id.verify_phone_only_fragment_container
                    phoneVerifyView.shouldSetPassword = args.shouldSetPassword
                    phoneVerifyView.shouldShowHint = false
                    phoneVerifyView.setOnCheckPhoneValidListener { onCheckPhoneValidListener() }
                    phoneVerifyView
                },
            )

            // The hint is added only while this config flag is true at composition time; with it
            // off the column holds just the form.
            if (ConfigManager.isAntiFraudHintEnabled) {
                Text(
                    fontSize = 12.dp.dpToSp(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    text = buildAnnotatedString {
                        // Two styled spans are appended back to back with no separator, red head
                        // text followed by black-40 body text.
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.cms_color_regularRed),
                            ),
                        ) {
                            append(getString(R.string.anti_fraud_head))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.cms_color_black_40),
                            ),
                        ) {
                            append(getString(R.string.anti_fraud_content))
                        }
                    },
                )
            }
        }
    }

    /**
     * Resolved lazily on first access, which here happens inside composition or the
     * VerifyPhoneView factory, both after super.onCreate.
     */
    val args: VerifyPhoneOnlyActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything below runs inside the app theme wrapper, and the Scaffold supplies the
        // padding used by both embedded views.
        setNyThemeContent {
            Scaffold(
                topBar = {
                    styleTopAppBar(
                        onNavigationClick = { finish() },
                        title = getString(R.string.verify_phone_only_page_verify_phone),
                    )
                },
                content = { contentPadding ->
                    val container = R.id.verify_phone_only_fragment_container

                    // Set once the phone number has been verified; hides the phone form
                    val shouldGoToSetPassword = rememberSaveable {
                        // The state is saved across configuration changes, so after rotation
                        // the phone form stays hidden.
                        mutableStateOf(false)
                    }

                    Surface {

                        // Surface lays its children out in a Box, so this container sits
                        // underneath the phone form drawn after it, and both use the same padding.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(contentPadding),
                            factory = {
                                return@AndroidView FragmentContainerView(this).apply {
                                    // This id must match the one given to PhoneVerifyView and to
                                    // InfoContainerLambda, because both refer to the container by
                                    // this id.
                                    id = container
                                }
                            },
                        )

                        // When the caller asks to skip phone verification, the form route is
                        // started once when the activity is first created; the phone form is
                        // never shown on this path.
                        if (args.shouldGoToSetPasswordDirectly) {
                            // Keyed on Unit, so it fires once per entry into composition, and the
                            // null check skips navigation for a recreated activity, so the route
                            // is not pushed a second time.
                            LaunchedEffect(Unit) {
                                if (savedInstanceState == null) {
                                    // Finds the route by id, attaches the country, profile and
                                    // phone arguments with three fixed flags, attaches the
                                    // container-id lambda, then navigates with a null callback.
                                    NyRouter.findRouteByResId(RoutingIds.routingLoginRegisterFragment)
                                        .applyExtras(
                                            LoginRegisterRouteAction(
                                                args.countryCode,
                                                args.countryProfileId,
                                                args.phone,
                                                false,
                                                false,
                                                true,
                                            ),
                                        )
                                        .applyExtras { InfoContainerLambda(container)(this) }
                                        .navigateWithCallback(this@VerifyPhoneOnlyActivity, null)
                                }
                            }
                        } else if (!shouldGoToSetPassword.value) {
                            // The callback sets the saved flag, so on the next recomposition this
                            // branch is skipped and the form leaves composition, leaving only the
                            // fragment container.
                            VerifyPhoneView(contentPadding) {
                                shouldGoToSetPassword.value = true
                            }
                        }
                    }
                },
            )
        }
    }
}
