/*
 * Collects the non-null titles of the extra query's layout templates into a mutable ArrayList,
 * keeping their order.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageLayoutTemplateResponse(val layoutTemplateTitles: ArrayList<String>) {
    constructor(bffLayoutTemplate: List<Android_salePage_extraQuery.LayoutTemplate>) : this(
        layoutTemplateTitles = bffLayoutTemplate.mapNotNullTo(arrayListOf()) {
            it.title
        }
    )
}
