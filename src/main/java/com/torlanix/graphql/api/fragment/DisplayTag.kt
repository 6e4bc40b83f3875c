/*
 * Maps one display tag group between Apollo response readers and writers. The companion invoke
 * reads the group name and a nullable list of Key objects. Each Key reads its id, two Timestamp
 * custom scalars and a nested PicUrl, and each marshaller writes the same fields back in the same
 * order. Each of the three classes keeps its own private RESPONSE_FIELDS array, and inside a class
 * the marshaller and invoke pick fields by the same index. So the array order, both lambdas and
 * FRAGMENT_DEFINITION must change together.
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
 * 標籤設定: one display tag group of a sale page with its keys (fragment DisplayTag on
 * DisplayTagGroup).
 */
data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val group: String?,
    val keys: List<Key?>?,
) : GraphqlFragment {

    /**
     * Writes __typename, group and keys in field order. A null element is passed to writeObject as
     * a null marshaller, and a null keys list makes the lambda write nothing, so the nulls that
     * invoke keeps are carried back out.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], group)
        writer.writeList(RESPONSE_FIELDS[2], keys) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    /**
     * One tag of the group, shown between startTime and endTime with its square badge picture.
     */
    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: String?,
        val startTime: TimestampDate?,
        val endTime: TimestampDate?,
        val picUrl: PicUrl?,
    ) {
        /**
         * Inside Key, RESPONSE_FIELDS resolves to Key's own companion array, not the outer one, so
         * indexes 2 and 3 are the Timestamp fields and 4 is picUrl. The casts to CustomTypeField
         * hold only while those entries are built with forCustomType.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startTime)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endTime)
            // A null picUrl passes a null marshaller to writeObject.
            writer.writeObject(RESPONSE_FIELDS[4], picUrl?.marshaller())
        }

        companion object {
            /**
             * Only __typename is non-optional; every other Key field may be absent and then reads
             * as null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forObject("picUrl", "picUrl", null, true, null),
            )

            /**
             * __typename is the one field forced with !!, so a Key without it throws
             * NullPointerException. picUrl is built by handing the nested reader to the PicUrl
             * companion invoke.
             */
            operator fun invoke(reader: ResponseReader): Key = Key(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                startTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                endTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                picUrl = reader.readObject<PicUrl>(RESPONSE_FIELDS[4]) { PicUrl(it) },
            )

            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class PicUrl(
        val __typename: String = "DisplayTagPicUrl",
        val ratioOneToOne: String?,
    ) {
        /**
         * Uses PicUrl's own two-entry array, so index 1 is ratioOneToOne.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], ratioOneToOne)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("ratioOneToOne", "ratioOneToOne", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PicUrl = PicUrl(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                ratioOneToOne = reader.readString(RESPONSE_FIELDS[1]),
            )

            fun Mapper(): ResponseFieldMapper<PicUrl> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("group", "group", null, true, null),
            ResponseField.forList("keys", "keys", null, true, null),
        )

        /**
         * trimMargin strips each line's indentation up to the bar, along with the blank first and
         * last lines. The nested selection sets must list the same fields that the three
         * RESPONSE_FIELDS arrays read.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment DisplayTag on DisplayTagGroup {
            |  __typename
            |  group
            |  keys {
            |    __typename
            |    id
            |    startTime
            |    endTime
            |    picUrl {
            |      __typename
            |      ratioOneToOne
            |    }
            |  }
            |}
            """.trimMargin()

        /**
         * Each list item is read as an object through Key's invoke. A null item stays null in the
         * list, since the type is Key?, and a missing keys field leaves keys null rather than
         * empty.
         */
        operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            group = reader.readString(RESPONSE_FIELDS[1]),
            keys = reader.readList<Key>(RESPONSE_FIELDS[2]) { listItemReader ->
                listItemReader.readObject<Key> { Key(it) }
            },
        )

        fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { invoke(it) }
    }
}
