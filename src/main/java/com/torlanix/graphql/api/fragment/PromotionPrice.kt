/*
 * Maps one timed promotion price between Apollo response readers and writers. invoke reads six
 * nullable fields after __typename by index into RESPONSE_FIELDS, decoding startDateTime and
 * endDateTime as Timestamp custom scalars into TimestampDate. The marshaller writes them back in
 * the same order, and Mapper wraps invoke for Apollo.
 */
package com.torlanix.graphql.api.fragment

import app.metafield.TimestampDate
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * 即時價格: one promotion price of a sale page (fragment PromotionPrice on PromotionPrice).
 */
data class PromotionPrice(
    val __typename: String = "PromotionPrice",
    val promotionEngineId: Int?,
    val memberCollectionId: String?,
    val price: Double?,
    val startDateTime: TimestampDate?,
    val endDateTime: TimestampDate?,
    val label: String?,
) : GraphqlFragment {

    /**
     * Every field except __typename may be null and is written as read. startDateTime and
     * endDateTime go through writeCustom, which encodes them as the TIMESTAMP custom type.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], promotionEngineId)
        writer.writeString(RESPONSE_FIELDS[2], memberCollectionId)
        writer.writeDouble(RESPONSE_FIELDS[3], price)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
        writer.writeString(RESPONSE_FIELDS[6], label)
    }

    companion object {
        /**
         * Indexes are shared by marshaller and invoke; 4 and 5 must stay Timestamp custom fields.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("promotionEngineId", "promotionEngineId", null, true, null),
            ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("label", "label", null, true, null),
        )

        /**
         * The selection set names the same seven fields as RESPONSE_FIELDS; a field must be in
         * both to be both requested and read.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment PromotionPrice on PromotionPrice {
            |  __typename
            |  promotionEngineId
            |  memberCollectionId
            |  price
            |  startDateTime
            |  endDateTime
            |  label
            |}
            """.trimMargin()

        /**
         * Only __typename is forced with !!. price comes in as Double, so a price of 120 reads as
         * 120.0, and a missing price stays null rather than 0.0.
         */
        operator fun invoke(reader: ResponseReader): PromotionPrice = PromotionPrice(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            promotionEngineId = reader.readInt(RESPONSE_FIELDS[1]),
            memberCollectionId = reader.readString(RESPONSE_FIELDS[2]),
            price = reader.readDouble(RESPONSE_FIELDS[3]),
            startDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
            endDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
            label = reader.readString(RESPONSE_FIELDS[6]),
        )

        /**
         * Wraps the companion invoke as the ResponseFieldMapper that builds a PromotionPrice from
         * a reader.
         */
        fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { invoke(it) }
    }
}
