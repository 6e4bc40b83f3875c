/*
 * Maps a tag filter tree between Apollo response readers and writers. The companion invoke reads a
 * flag and a list of Group objects, and each Group reads its id, name, flag and a list of Key
 * objects. Each level's marshaller writes its fields back in the order it read them, using its own
 * private RESPONSE_FIELDS. At the top level isGroupShowMore and groups may be null, but below it
 * every field and list element is required, so a null there throws while reading.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The product tag filter of a list result: tag groups, each with its tags (keys), and whether the
 * list of groups, or of a group's keys, is cut short behind a "show more".
 */
data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean?,
    val groups: List<Group>?,
) : GraphqlFragment {

    /**
     * Groups hold no null elements, so each item is written through its own marshaller with no
     * null check. A null groups list makes the lambda write nothing.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isGroupShowMore)
        writer.writeList(RESPONSE_FIELDS[2], groups) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }

    data class Group(
        val __typename: String = "ItemTagGroup",
        val groupId: String,
        val groupDisplayName: String,
        val isKeyShowMore: Boolean,
        val keys: List<Key>,
    ) {
        /**
         * RESPONSE_FIELDS here is Group's own five-entry array, so index 4 is keys, not the outer
         * groups field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], groupId)
            writer.writeString(RESPONSE_FIELDS[2], groupDisplayName)
            writer.writeBoolean(RESPONSE_FIELDS[3], isKeyShowMore)
            writer.writeList(RESPONSE_FIELDS[4], keys) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Every entry is non-optional, matching the non-null properties that invoke fills with
             * !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupId", "groupId", null, false, null),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, false, null),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, false, null),
                ResponseField.forList("keys", "keys", null, false, null),
            )

            /**
             * Every field is required; a missing one throws through the !!.
             */
            operator fun invoke(reader: ResponseReader): Group = Group(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                groupId = reader.readString(RESPONSE_FIELDS[1])!!,
                groupDisplayName = reader.readString(RESPONSE_FIELDS[2])!!,
                isKeyShowMore = reader.readBoolean(RESPONSE_FIELDS[3])!!,
                keys = reader.readList<Key>(RESPONSE_FIELDS[4]) { listItemReader ->
                    listItemReader.readObject<Key> { Key(it) }
                }!!.map { it!! },
            )

            fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Key(
        val __typename: String = "ItemTagKey",
        val keyId: String,
        val keyDisplayName: String,
    ) {
        /**
         * Uses Key's own three-entry array; keyId and keyDisplayName are non-null, so the writer
         * never receives null for them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], keyId)
            writer.writeString(RESPONSE_FIELDS[2], keyDisplayName)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("keyId", "keyId", null, false, null),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, false, null),
            )

            /**
             * keyId and keyDisplayName are both forced with !!, so a key missing either one throws
             * NullPointerException. The exception propagates out through Group's invoke, which
             * builds its keys with this function.
             */
            operator fun invoke(reader: ResponseReader): Key = Key(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                keyId = reader.readString(RESPONSE_FIELDS[1])!!,
                keyDisplayName = reader.readString(RESPONSE_FIELDS[2])!!,
            )

            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Unlike the nested arrays, isGroupShowMore and groups are optional here, so a result with
         * no tag data reads as nulls instead of failing.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, true, null),
            ResponseField.forList("groups", "groups", null, true, null),
        )

        /**
         * trimMargin strips the indentation up to each bar. The nested selection sets must mirror
         * the three RESPONSE_FIELDS arrays level by level.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment ProductTag on ItemTag {
            |  __typename
            |  isGroupShowMore
            |  groups {
            |    __typename
            |    groupId
            |    groupDisplayName
            |    isKeyShowMore
            |    keys {
            |      __typename
            |      keyId
            |      keyDisplayName
            |    }
            |  }
            |}
            """.trimMargin()

        /**
         * A missing groups field leaves groups null, but a null element inside a present list
         * throws at it!!. For example, groups [g1, null] fails, while absent groups give null.
         */
        operator fun invoke(reader: ResponseReader): ProductTag = ProductTag(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            isGroupShowMore = reader.readBoolean(RESPONSE_FIELDS[1]),
            groups = reader.readList<Group>(RESPONSE_FIELDS[2]) { listItemReader ->
                listItemReader.readObject<Group> { Group(it) }
            }?.map { it!! },
        )

        fun Mapper(): ResponseFieldMapper<ProductTag> = ResponseFieldMapper { invoke(it) }
    }
}
