/*
 * Draws an error screen as a top-aligned, horizontally centred column with an illustration, a
 * title, a description and a line carrying the given error code. Text sizes and line heights are
 * given in dp and passed through dpToSp.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.R
import com.quasatra.app.androiduicore.presentation.style.dpToSp

@Composable
fun ErrorPage(errorCode: String, modifier: Modifier = Modifier) {
    // The caller's modifier sets the column's size and padding. ErrorHandler passes fillMaxSize
    // with 20 dp of horizontal padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the image as decorative for accessibility. It sits 54
        // dp below the top as a 160 dp square.
        Image(
            painter = painterResource(R.drawable.error_maintain),
            contentDescription = null,
            modifier = Modifier.padding(top = 54.dp).size(160.dp)
        )
        // The title is black at weight W500. The two lines below step down to gray_700 at 14 and
        // gray_500 at 12.
        Text(
            text = stringResource(R.string.error_page_title),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            color = colorResource(R.color.black),
            fontSize = dpToSp(20.dp),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(30.dp),
        )
        Text(
            text = stringResource(R.string.error_page_desc),
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            color = colorResource(R.color.gray_700),
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(20.dp),
        )
        // errorCode is passed as the format argument of the error_code string resource.
        Text(
            text = stringResource(R.string.error_code, errorCode),
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            color = colorResource(R.color.gray_500),
            fontSize = dpToSp(12.dp),
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(18.dp)
        )
    }
}
