/*
 * Reads and writes one GraphQL fragment result through Apollo's ResponseReader and
 * ResponseFieldMarshaller. Each companion invoke pulls fields from a reader in RESPONSE_FIELDS
 * order and builds an immutable data class, and each marshaller writes the same fields back in the
 * same order. The top-level object nests a PriceRange object, a Tags object and a list of TelreMex
 * entries. Tags and TelreMex each hand off to a Fragments holder, which reads the spread fragment,
 * ProductTag or SalePage, from the reader that also supplied the parent's __typename. Each class
 * keeps its own private field table, so its indices are local to that class.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField

/**
 * Required fields use non-null Kotlin types, and the nullable properties match the entries marked
 * nullable in RESPONSE_FIELDS.
 */
data class TelreMexResponse(
    val __typename: String = "TelreMexResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val telreMex: List<TelreMex?>?,
    val shopCategoryId: Int,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int,
    val priceRange: PriceRange?,
    val tags: Tags?
) {
    /**
     * Fields are written only when Apollo calls marshal, using the values this instance holds at
     * that time. Index i in every write must point at the RESPONSE_FIELDS entry of the same name.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller() { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], dataSource)
            writer.writeString(RESPONSE_FIELDS[2], listModeDef)
            writer.writeString(RESPONSE_FIELDS[3], orderByDef)
            // A null list goes to writeList unchanged and the forEach is skipped. A null element
            // writes a null object, so [a, null, b] keeps its three slots and their order.
            writer.writeList(RESPONSE_FIELDS[4], telreMex, { list, listItemWriter ->
                list?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            writer.writeInt(RESPONSE_FIELDS[5], shopCategoryId)
            writer.writeString(RESPONSE_FIELDS[6], shopCategoryName)
            writer.writeString(RESPONSE_FIELDS[7], statusDef)
            writer.writeInt(RESPONSE_FIELDS[8], totalSize)
            // A null priceRange writes null for the object instead of a nested marshaller, and
            // tags on the next line is handled the same way.
            writer.writeObject(RESPONSE_FIELDS[9], priceRange?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[10], tags?.marshaller())
        }
    }

    /**
     * Both bounds are optional, and nothing checks that min is at most max. For example, {max:
     * 99.5, min: null} becomes PriceRange(max = 99.5, min = null).
     */
    data class PriceRange(
        val __typename: String = "PriceRangeFromMWeb",
        val max: Double?,
        val min: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeDouble(RESPONSE_FIELDS[1], max)
                writer.writeDouble(RESPONSE_FIELDS[2], min)
            }
        }

        companion object {
            /**
             * These indices are local to PriceRange: 0 is __typename, 1 is max and 2 is min.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("max", "max", null, true, null),
                ResponseField.forDouble("min", "min", null, true, null)
            )

            /**
             * __typename is forced non-null with !!, so a missing type name throws
             * NullPointerException instead of yielding a partial PriceRange. On this path the
             * constructor's default __typename is never used.
             */
            operator fun invoke(reader: ResponseReader): PriceRange {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val max: Double? = reader.readDouble(RESPONSE_FIELDS[1])
                val min: Double? = reader.readDouble(RESPONSE_FIELDS[2])
                return PriceRange(
                    __typename = __typename,
                    max = max,
                    min = min
                )
            }

            /**
             * Wraps invoke for Apollo calls that take a ResponseFieldMapper instead of a reader
             * callback, and each call returns a new mapper.
             */
            fun Mapper(): ResponseFieldMapper<PriceRange> {
                return ResponseFieldMapper() { reader ->
                    invoke(reader)
                }
            }
        }
    }

    /**
     * Stores the type name of the tags object together with a Fragments holder that carries the
     * ProductTag data.
     */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment marshaller writes into this same writer, so the ProductTag fields
                // sit flat beside __typename rather than in a nested object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Tags {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Runs after __typename has been read, and receives the same reader rather than
                // one for a child field.
                val fragments: Fragments = Fragments.invoke(reader)
                return Tags(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Tags> {
                return ResponseFieldMapper() { reader ->
                    invoke(reader)
                }
            }
        }

        /**
         * Holds exactly one ProductTag, and the property is non-null, so every Tags value carries
         * fragment data.
         */
        data class Fragments(
            val productTag: ProductTag
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller() { writer ->
                    writer.writeFragment(productTag.marshaller())
                }
            }

            companion object {
                // The fragment spread reads its fields from the same reader.
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment returns null, the !! throws NullPointerException, so every
                    // tags object that is read must produce a ProductTag.
                    val productTag: ProductTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        ProductTag.invoke(reader)
                    }!!
                    return Fragments(
                        productTag = productTag
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper() { reader ->
                        invoke(reader)
                    }
                }
            }
        }
    }

    data class TelreMex(
        val __typename: String = "SalePage",
        val fragments: Fragments
    ) {
        /**
         * Follows the same pattern as Tags.marshaller: the type name comes first, then the
         * SalePage fragment fields are written flat into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller() { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Called once for each list element that listReader.readObject hands over, using the
             * reader it supplies for that element.
             */
            operator fun invoke(reader: ResponseReader): TelreMex {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments: Fragments = Fragments.invoke(reader)
                return TelreMex(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<TelreMex> {
                return ResponseFieldMapper() { reader ->
                    invoke(reader)
                }
            }
        }

        /**
         * Holds the SalePage data for one list entry; because the property is non-null, a TelreMex
         * entry cannot be built without it.
         */
        data class Fragments(
            val salePage: SalePage
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller() { writer ->
                    writer.writeFragment(salePage.marshaller())
                }
            }

            companion object {
                // The fragment spread reads its fields from the same reader.
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As in Tags.Fragments, a null fragment result throws through !!. The
                    // exception escapes the top-level invoke, so the whole TelreMexResponse read
                    // fails rather than one element being dropped.
                    val salePage: SalePage = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        SalePage.invoke(reader)
                    }!!
                    return Fragments(
                        salePage = salePage
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper() { reader ->
                        invoke(reader)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Order must stay aligned with the indices used in marshaller and invoke; entry 4 is
         * telreMex and entry 10 is tags, so inserting a field shifts every later index.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("dataSource", "dataSource", null, true, null),
            ResponseField.forString("listModeDef", "listModeDef", null, true, null),
            ResponseField.forString("orderByDef", "orderByDef", null, true, null),
            ResponseField.forList("telreMex", "telreMex", null, true, null),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, false, null),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, null),
            ResponseField.forString("statusDef", "statusDef", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, false, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null)
        )
        /**
         * Query text of the fragment. Adding a field means changing this text, RESPONSE_FIELDS,
         * the constructor, invoke and marshaller together so they stay in step.
         */
        val FRAGMENT_DEFINITION: String = "fragment TelreMexResponse on TelreMexResponse {\n" +
            "  __typename\n" +
            "  dataSource\n" +
            "  listModeDef\n" +
            "  orderByDef\n" +
            "  telreMex {\n" +
            "    __typename\n" +
            "    ... SalePage\n" +
            "  }\n" +
            "  shopCategoryId\n" +
            "  shopCategoryName\n" +
            "  statusDef\n" +
            "  totalSize\n" +
            "  priceRange {\n" +
            "    __typename\n" +
            "    max\n" +
            "    min\n" +
            "  }\n" +
            "  tags {\n" +
            "    __typename\n" +
            "    ...ProductTag\n" +
            "  }\n" +
            "}"

        /**
         * Reads the eleven fields in table order and builds the result. The required fields
         * __typename, shopCategoryId and totalSize go through !!, so a null from the reader throws
         * NullPointerException, while nullable fields are passed on as read.
         */
        operator fun invoke(reader: ResponseReader): TelreMexResponse {
            val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
            val dataSource: String? = reader.readString(RESPONSE_FIELDS[1])
            val listModeDef: String? = reader.readString(RESPONSE_FIELDS[2])
            val orderByDef: String? = reader.readString(RESPONSE_FIELDS[3])
            // The outer lambda runs once per element, and readObject's nullable result gives the
            // List<TelreMex?>? type. For example, three entries with the second one null give
            // [TelreMex, null, TelreMex].
            val telreMex: List<TelreMex?>? = reader.readList(RESPONSE_FIELDS[4]) { listReader ->
                    listReader.readObject { reader ->
                        TelreMex.invoke(reader)
                    }
                }
            val shopCategoryId: Int = reader.readInt(RESPONSE_FIELDS[5])!!
            val shopCategoryName: String? = reader.readString(RESPONSE_FIELDS[6])
            val statusDef: String? = reader.readString(RESPONSE_FIELDS[7])
            // totalSize is required, so it may differ from the number of entries in telreMex,
            // which may also be null.
            val totalSize: Int = reader.readInt(RESPONSE_FIELDS[8])!!
            // The result is nullable, matching the optional priceRange entry in the field table;
            // tags on the next read works the same way.
            val priceRange: PriceRange? = reader.readObject(RESPONSE_FIELDS[9]) { reader ->
                PriceRange.invoke(reader)
            }
            val tags: Tags? = reader.readObject(RESPONSE_FIELDS[10]) { reader ->
                Tags.invoke(reader)
            }
            return TelreMexResponse(
                __typename = __typename,
                dataSource = dataSource,
                listModeDef = listModeDef,
                orderByDef = orderByDef,
                telreMex = telreMex,
                shopCategoryId = shopCategoryId,
                shopCategoryName = shopCategoryName,
                statusDef = statusDef,
                totalSize = totalSize,
                priceRange = priceRange,
                tags = tags
            )
        }

        /**
         * Serves Apollo APIs that need a ResponseFieldMapper by passing the reader it is given
         * straight to invoke.
         */
        fun Mapper(): ResponseFieldMapper<TelreMexResponse> {
            return ResponseFieldMapper() { reader ->
                invoke(reader)
            }
        }
    }
}
