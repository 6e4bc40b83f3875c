/*
 * Builds fixed item content for a lazy store list: a full-width divider, a 20 dp spacer, and bold
 * headers for available and unavailable stores. Private factories create each lambda once, when
 * the object is first accessed, and the public vals keep those instances for reuse.
 */
package app.coupon.storechoose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes

internal object StoreChooseLambdas{
    /**
     * Draws the default divider across the full item width.
     */
    val DividerLambda: @Composable LazyItemScope.() -> Unit =
        { Divider(modifier= Modifier.fillMaxWidth() )
        }
    /**
     * Returns a new lambda on every call, so each val assigned from it holds its own instance.
     */
    private fun SpacerItem(): @Composable LazyItemScope.() -> Unit ={
        Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))

    }

    /**
     * Header text sits on a white background with 12 dp side padding and 16 dp top padding, and
     * its font size comes from passing 15 dp through dpToSp.
     */
    private fun AvailableStoresTitleItem():@Composable LazyItemScope.() -> Unit ={
        Text(text = stringResource(CouponStrings.coupon_store_selector_available_stores_title),
            color = colorResource(ColorRes.cms_text_default_color),
            modifier = Modifier.background(colorResource(ColorRes.cms_color_white))
                .fillMaxWidth().padding(start = 12.dp,top=16.dp,end=12.dp),
            fontSize= 15.dp.dpToSp(),
            fontWeight=FontWeight.Bold)
    }

    val SpacerLambda=SpacerItem()
    val AvailableStoresTitleLambda= AvailableStoresTitleItem()
    /**
     * A separate instance with the same 20 dp height as SpacerLambda.
     */
    val SecondSpacerLambda=SpacerItem()
    /**
     * Styled the same as the available-stores header, with only the string resource different, so
     * a style change must be made in both.
     */
    private fun UnavailableStoresTitleItem(): @Composable LazyItemScope.() -> Unit ={
        Text(text = stringResource(CouponStrings.coupon_store_selector_not_available_stores_title),
            color = colorResource(ColorRes.cms_text_default_color),
            modifier = Modifier.background(colorResource(ColorRes.cms_color_white))
                .fillMaxWidth().padding(start = 12.dp,top=16.dp,end=12.dp),
            fontSize= 15.dp.dpToSp(),
            fontWeight=FontWeight.Bold)

    }

    val UnavailableStoresTitleLambda=
        UnavailableStoresTitleItem()

}
