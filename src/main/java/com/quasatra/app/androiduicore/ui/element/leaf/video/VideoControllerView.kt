/*
 * Draws a video controller overlay in Compose: a full-area tap target that shows or hides the
 * controls, an optional poster image, and an animated layer with play/pause, elapsed time,
 * buffered and playback sliders, a full-screen button and a mute button. Every read and action
 * goes through the nullable VideoState, so with a null state the controls draw in their default
 * look and taps do nothing. Each control action also calls showController, so using a control
 * keeps the overlay up. A LaunchedEffect keyed on the state polls updateState and updateTimer once
 * per PLAYER_CONTROLS_UPDATE_INTERVAL, and restarts when a different state object is passed.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quasatra.app.androiduicore.R
import kotlinx.coroutines.delay
import image.BrandImage

/**
 * Play Controller View.
 * It includes buttons for Pause/Play, Mute/Unmute and FullScreen.
 * Plus play/pause, slider (buffer progress in background and
 * controller) and elapsed time.
 *
 * @param modifier modifier for the root (VideoController) layout
 * @param state object can control the VideoController
 * @param fullScreenButtonType display the icon of button for enter and exit full screen
 * @param onClickFullScreenButton execute when click on full screen button
 */
@Composable
fun PlayerController(
    modifier: Modifier = Modifier,
    state:  VideoState?=null,
    fullScreenButtonType: FullScreenButtonType=  FullScreenButtonType.EnterFullScreen,
    onClickFullScreenButton: () -> Unit ={

    },
    ) {

    // The spacer uses the caller's modifier, so it covers the same area as the poster and
    // controls, and a tap on empty space flips controller visibility. It is emitted first, so in a
    // stacking parent the later children draw above it.
    Spacer(
        modifier = modifier.noIndicationClickable {
            // A null state or null flag counts as hidden, so the tap goes to showController, which
            // the safe call skips when state is null.
            if (state?.isControllerVisible?.value==true) {
                state.hideController()
            } else {
                state?.showController()
            }
        },

        )

    // The poster shows only when state is non-null and the flag is true. That null check lets
    // state.posterUrl be read without a safe call.
    if (state?.isPosterVisible?.value==true) { // show poster
        BrandImage(
            imageUrl = state.posterUrl, // poster url
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
        )
    }



    // With no state, visibility falls back to true, so the preview shows the full set of controls
    // instead of an empty overlay.
    AnimatedVisibility(
        visible = state?.isControllerVisible?.value?:true,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {

        // Control Layout
        Box(
            modifier=Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Middle Buttons Row (Play/Pause),
            val icPlay = if (state?.isPlaying?.value == true) {
                // The icon shows the action a tap would take: pause while playing, play otherwise.
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }

            // Uses the no-ripple clickable, so tapping the large centre icon shows no press
            // highlight.
            Image(
                painter = painterResource(id = icPlay),
                contentDescription = "play/pause",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center)
                    .noIndicationClickable{
                        // Shows the controller before toggling, so pressing play keeps the
                        // controls on screen.
                        state?.showController()
                        state?.togglePlay()
                    },
                contentScale = ContentScale.Crop
            )

            // Bottom Row - (Elapsed Time, Slider & FullScreen)
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .align(Alignment.BottomCenter)
                    .background(BackgroundColor)
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                    ),

                horizontalArrangement = Arrangement.Start
            ) {
                // Elapsed Time
                Text(
                    text = state?.currentPosition?.value.formatMinSec(),
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .align(Alignment.CenterVertically)
                        .animateEnterExit(
                            enter = slideInVertically(initialOffsetY = { it }),
                            exit = slideOutVertically(targetOffsetY = { it }),
                        ),
                    color = Color.White,
                    fontSize = 15.sp,
                )

                // Slider (buffer progress in background and controller)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp, end = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Buffered Bar
                    Slider(
                        value = state?.bufferedPercentage?.value?.toFloat()?:0f,
                        onValueChange = {/* No Action */ },
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = false,
                        valueRange = 0f..100f,
                        colors = SliderDefaults.colors(
                            disabledThumbColor = Color.Transparent,
                            disabledActiveTrackColor = DisabledColor,
                        )
                    )

                    // Controller Bar
                    Slider(
                        value = state?.playbackPercentage?.value?:0f,
                        onValueChange = {
                            state?.seek(it)
                            state?.showController()
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        valueRange = 0f..100f,
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = Color.White,
                        )
                    )
                }

                // FullScreen Button
                val icFullscreen = when (fullScreenButtonType) {
                    // As a when expression, these two branches must cover every
                    // FullScreenButtonType, so no else branch is needed.
                    FullScreenButtonType.EnterFullScreen -> {
                        R.drawable.ic_fullscreen_enter // Enter FullScreen - ⤢
                    }
                    // The exit icon is chosen when the player is already full screen, so the same
                    // slot both enters and leaves it.
                    FullScreenButtonType.ExitFullScreen -> {
                        R.drawable.ic_fullscreen_exit // Exit FullScreen - ⨯
                    }
                }

                // The 45dp size comes before the 10dp horizontal padding, which leaves the icon
                // 25dp wide. It uses the standard clickable, so unlike the play icon it shows a
                // ripple.
                Image(
                    painter = painterResource(id = icFullscreen),
                    contentDescription = "fullscreen",
                    modifier = Modifier
                        .size(45.dp)
                        .padding(horizontal = 10.dp)
                        .clickable {
                            // The controller is shown before the caller's callback runs, so it is
                            // already set visible when the mode switches.
                            state?.showController()
                            onClickFullScreenButton()
                        },
                    contentScale = ContentScale.Crop
                )
            }

            // Mute Button
            IconButton(
                onClick = {
                    state?.toggleMute()
                    state?.showController()
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(30.dp)
            ) {
                // Reads isMute each time it recomposes, so the icon follows toggleMute once the
                // state value changes.
                val icMute = if (state?.isMute?.value == true) {
                    R.drawable.ic_mute // Mute
                } else {
                    R.drawable.ic_sound // Sound
                }

                Image(
                    painter = painterResource(id = icMute),
                    contentDescription = "mute",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    // Update Controls
    LaunchedEffect(state) {
        // wait for initial play duration
        delay(PLAYER_CONTROLS_UPDATE_INTERVAL)

        // Update every second
        while (true) {
            // Each tick first refreshes the player-derived values, then advances the timer by the
            // same interval the loop waits. For example, after three ticks updateTimer has
            // received 1000 three times.
            state?.updateState()
            state?.updateTimer(PLAYER_CONTROLS_UPDATE_INTERVAL)
            // The loop has no exit. It ends only when the effect is cancelled, either by leaving
            // composition or by a change of state key, and the cancellation lands at a delay call.
            // With a null state it keeps ticking but calls nothing.
            delay(PLAYER_CONTROLS_UPDATE_INTERVAL)
        }
    }
}



/**
 * Controller visibility period in milliseconds; 3000 ms is three seconds.
 */
const val PLAYER_CONTROLS_VISIBILITY: Long = 3000 // 3 Seconds

/**
 * Poll period in milliseconds. It is also the step passed to updateTimer, so the first update
 * arrives 1000 ms after the effect starts.
 */
const val PLAYER_CONTROLS_UPDATE_INTERVAL: Long = 1000 // 1 Second

/**
 * ARGB colour with alpha 0x80 (128 of 255), which is about 50% translucent black, so the video
 * stays visible behind the bottom bar.
 */
val BackgroundColor = Color(0x80000000)
/**
 * Opaque grey, used as the disabled active track of the buffered-progress slider.
 */
val DisabledColor = Color(0xFF9E9E9E)

@Preview(showBackground = true)
@Composable
private fun PreviewPlayerController() {
    // Passes a null state, so the preview shows the default visible layout and no action has any
    // effect.
    PlayerController(modifier = Modifier.fillMaxSize(), state = null)
}

// Clickable without a visual indication
private fun Modifier.noIndicationClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered inside composed, so each modified element keeps one interaction source across
    // recompositions instead of getting a new one each time.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication removes the ripple, while taps still reach onClick.
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}
