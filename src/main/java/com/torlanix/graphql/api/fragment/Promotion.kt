/*
 * Maps one promotion between Apollo response readers and writers. invoke reads ten fields from a
 * ResponseReader by index into RESPONSE_FIELDS, including two Timestamp custom scalars and a list
 * of strings. The marshaller writes them back in the same order. Only __typename and id are
 * required, and the array, both lambdas and FRAGMENT_DEFINITION are tied together by position.
 */
package com.torlanix.graphql.api.fragment

import app.metafield.TimestampDate
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * One promotion of a shop category: name, description, period, condition types, rule texts and
 * whether the promotion engine runs it (fragment Promotion on Promotion). Fields reconstructed from
 * what ShopCategoryPromotion reads.
 */
data class Promotion(
    val __typename: String = "Promotion",
    val id: Int,
    val name: String?,
    val description: String?,
    val startTime: TimestampDate?,
    val endTime: TimestampDate?,
    val promotionConditionDiscountType: String?,
    val promotionConditionType: String?,
    val rules: List<String>?,
    val isPromotionEngine: Boolean?,
) : GraphqlFragment {

    /**
     * id is a non-null Int and goes to writeInt as is. The casts to CustomTypeField hold only
     * while indexes 4 and 5 are built with forCustomType.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], description)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startTime)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endTime)
        writer.writeString(RESPONSE_FIELDS[6], promotionConditionDiscountType)
        writer.writeString(RESPONSE_FIELDS[7], promotionConditionType)
        // Each rule is written as a string list item; a null rules list makes the lambda write
        // nothing.
        writer.writeList(RESPONSE_FIELDS[8], rules) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeString(it) }
        }
        writer.writeBoolean(RESPONSE_FIELDS[9], isPromotionEngine)
    }

    companion object {
        /**
         * Index 1, id, is the only field besides __typename declared non-optional, which matches
         * the !! in invoke.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
            ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
            ResponseField.forList("rules", "rules", null, true, null),
            ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null),
        )

        /**
         * The selection set lists the ten fields of RESPONSE_FIELDS in the same order.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment Promotion on Promotion {
            |  __typename
            |  id
            |  name
            |  description
            |  startTime
            |  endTime
            |  promotionConditionDiscountType
            |  promotionConditionType
            |  rules
            |  isPromotionEngine
            |}
            """.trimMargin()

        /**
         * id is forced with !!, so a promotion without an id throws NullPointerException instead
         * of being built. rules stays null when the list is absent, but a null entry inside it
         * throws. For example, rules ["a", null] fails, while missing rules give null.
         */
        operator fun invoke(reader: ResponseReader): Promotion = Promotion(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1])!!,
            name = reader.readString(RESPONSE_FIELDS[2]),
            description = reader.readString(RESPONSE_FIELDS[3]),
            startTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
            endTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
            promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[6]),
            promotionConditionType = reader.readString(RESPONSE_FIELDS[7]),
            rules = reader.readList(RESPONSE_FIELDS[8]) { it.readString() }?.map { it!! },
            isPromotionEngine = reader.readBoolean(RESPONSE_FIELDS[9]),
        )
    }
}
