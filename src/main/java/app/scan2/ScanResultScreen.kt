/*
 * Draws the scan result screen as a Compose Scaffold whose body depends on three inputs, checked
 * in order. While showProgress is true, only a progress indicator appears. Otherwise a box in the
 * header colour shows one of two things. It shows an empty view when notFound is set or there is
 * no result. If not, it shows a column with product information and, when the result allows it,
 * store prices. The caller decides all three states, and the composable keeps no state of its own.
 */
package app.scan2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.progressBarContent
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColors
import app.promotion.StringRes2
import com.torlanix.data.model.scan.poya.ScanResultData
import scan.view.EmptyView
import scan.view.InformationCard
import scan.view.PriceCard

@Composable
fun ScanResultLayout(
    showProgress:Boolean,
    scanResult:ScanResultData?,
    notFound:Boolean
) {
    Scaffold(
        topBar = { ScanResultComposables.scanResultActivityLambda() },
        content = { paddingValues ->
            when {
                // Progress takes priority: while showProgress is true, scanResult and notFound are
                // ignored.
                showProgress -> progressBarContent()
                else -> {
                    val c = scanResult
                    // The box fills the whole body and is painted with the common header colour,
                    // so the empty view is centred within that area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(Color(ThemeColors.getCommonHeaderColor())),
                        contentAlignment = Alignment.TopStart
                    ) {
                        when {
                            // notFound takes precedence, so when it is true the empty view appears
                            // even if scanResult is non-null.
                            notFound || c==null -> EmptyView(modifier = Modifier.align(alignment = Alignment.Center))
                            else -> {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = stringResource(StringRes2.product_information),
                                        color = colorResource(id = ColorRes2.cms_text_default_color),
                                        fontSize = 14.dp.dpToSp()
                                    )

                                    InformationCard(
                                        productName = c.name,
                                        internationalCode = c.internationalCode,
                                        actionName = c.salePage.link,
                                        content = c.salePage.content
                                    )
                                    // The price heading, the price list and the hint all depend on
                                    // isShowPrice. When it is false, only the product information
                                    // is shown.
                                    if (c.isShowPrice) {
                                        Text(
                                            text = stringResource(StringRes2.store_price),
                                            color = colorResource(id = ColorRes2.cms_text_default_color),
                                            fontSize = 14.dp.dpToSp()
                                        )

                                        // Keeps only stores where at least one item has a price or
                                        // a price prefix. For example, a store whose items all
                                        // have both values null is dropped. A store with a single
                                        // item that carries only a prefix stays.
                                        val list =
                                            c.storePrices.filter { it.items.any { item -> item.price != null || item.pricePrefix != null } }

                                        // PriceCard gets the filtered list, which is empty if no
                                        // store qualifies.
                                        PriceCard(priceList = list)

                                        Text(
                                            text = stringResource(StringRes2.scan_result_hint),
                                            color = colorResource(id = ColorRes2.cms_color_black_20),
                                            fontSize = 12.dp.dpToSp()
                                        )
                                    }
                                }
                            }
                        }
                    }


                }
            }
        }
    )
}
