/*
 * Maps the `SearchResultResponse` GraphQL fragment to and from Apollo's response reader and
 * writer. The companion's `invoke` reads each field through `RESPONSE_FIELDS` by index, and
 * `marshaller` writes the fields back at the same indices, so the array order binds reading and
 * writing together. Each nested wrapper (`TelreMex`, `PriceRange`, `Paging`, `Tags`) first reads
 * its own `__typename`. It then passes the same reader to its `Fragments` class, which parses the
 * named fragment from that same object. Required values are forced with `!!`, so a missing one
 * makes parsing throw `NullPointerException` instead of producing a partial object.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Nullability here mirrors the optional flags in `RESPONSE_FIELDS`: only `priceRange` and `tags`
 * may be null, and every other property must be present in the response.
 */
public data class SearchResultResponse(
  public val __typename: String = "SearchResultResponse",
  public val telreMex: List<TelreMex>,
  public val priceRange: PriceRange?,
  public val paging: Paging,
  public val provider: String,
  public val copyrightNotice: String,
  public val tags: Tags?
) {
  /**
   * Writes fields in the same index order that `invoke` reads them, so output produced here can be
   * parsed back into an equal instance.
   */
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // An empty telreMex is written as an empty list, not null, so a round trip through invoke
    // still succeeds.
    writer.writeList(RESPONSE_FIELDS[1], telreMex) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    // A null `priceRange` passes a null marshaller, so the field is written as JSON null, which
    // its optional flag allows.
    writer.writeObject(RESPONSE_FIELDS[2], priceRange?.marshaller())
    // `paging` is non-null, so its marshaller is always written.
    writer.writeObject(RESPONSE_FIELDS[3], paging.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], provider)
    writer.writeString(RESPONSE_FIELDS[5], copyrightNotice)
    // Like `priceRange`, a null `tags` is written as null.
    writer.writeObject(RESPONSE_FIELDS[6], tags?.marshaller())
  }

  public companion object {
    /**
     * The fourth argument of each entry is the optional flag. Here it is true only at index 2
     * (`priceRange`) and index 6 (`tags`), matching the nullable constructor parameters.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("telreMex", "telreMex", null, false, null),
      ResponseField.forObject("priceRange", "priceRange", null, true, null),
      ResponseField.forObject("paging", "paging", null, false, null),
      ResponseField.forString("provider", "provider", null, false, null),
      ResponseField.forString("copyrightNotice", "copyrightNotice", null, false, null),
      ResponseField.forObject("tags", "tags", null, true, null)
    )

    /**
     * `trimMargin` strips everything up to and including each leading `|`, leaving the raw GraphQL
     * text. Every nested selection asks for `__typename` and then a fragment spread, which is the
     * shape the nested wrapper classes read.
     */
    public val FRAGMENT_DEFINITION: String =
        """
        |fragment SearchResultResponse on SearchResultResponse {
        |  __typename
        |  telreMex {
        |    __typename
        |    ...SalePageFromSearch
        |  }
        |  priceRange {
        |    __typename
        |    ...PriceRangeFromSearch
        |  }
        |  paging {
        |    __typename
        |    ...Paging
        |  }
        |  provider
        |  copyrightNotice
        |  tags {
        |    __typename
        |    ...ProductTag
        |  }
        |}
        """.trimMargin()

    /**
     * Adapts `invoke` to Apollo's `ResponseFieldMapper` interface for callers that need a mapper
     * object.
     */
    public fun Mapper(): ResponseFieldMapper<SearchResultResponse> = ResponseFieldMapper {
      SearchResultResponse.invoke(it)
    }

    /**
     * Reads fields in index order. Each `!!` turns an absent required field into a
     * `NullPointerException` thrown while parsing.
     */
    public operator fun invoke(reader: ResponseReader): SearchResultResponse = SearchResultResponse(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      telreMex = reader.readList<TelreMex>(RESPONSE_FIELDS[1]) {
        // Each list element is read as an object and parsed by `TelreMex.invoke` against that
        // element's own reader.
        it.readObject<TelreMex> {
          TelreMex.invoke(it)
        }
      }!!.map {
        // Rejects null elements. For example, a `telreMex` list of `[a, null]` throws at the
        // second item rather than yielding a list with a gap.
        it!!
      },
      priceRange = reader.readObject<PriceRange>(RESPONSE_FIELDS[2]) {
        // Without `!!`, a missing or null `priceRange` simply leaves the property null.
        PriceRange.invoke(it)
      },
      paging = reader.readObject<Paging>(RESPONSE_FIELDS[3]) {
        // `paging` is required, so the `!!` after this block throws if it is absent.
        Paging.invoke(it)
      }!!,
      provider = reader.readString(RESPONSE_FIELDS[4])!!,
      copyrightNotice = reader.readString(RESPONSE_FIELDS[5])!!,
      tags = reader.readObject<Tags>(RESPONSE_FIELDS[6]) {
        // `tags` stays null when the response omits it.
        Tags.invoke(it)
      }
    )
  }

  /**
   * Wraps one search item: its own `__typename` plus the `SalePageFromSearch` fragment parsed from
   * the same JSON object.
   */
  public data class TelreMex(
    public val __typename: String = "SalePageFromSearch",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into this same writer, not as a nested object, so they sit
      // beside `__typename` at one level, as they were read.
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<TelreMex> = ResponseFieldMapper {
        TelreMex.invoke(it)
      }

      /**
       * `Fragments.invoke` is given this same reader, so the fragment's fields are read from the
       * object that held `__typename`.
       */
      public operator fun invoke(reader: ResponseReader): TelreMex = TelreMex(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    public data class Fragments(
      public val salePageFromSearch: SalePageFromSearch
    ) {
      /**
       * `writeFragment` merges the fragment's own fields into the current object.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(salePageFromSearch.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        /**
         * If `readFragment` returns null, the `!!` throws, so a `TelreMex` always holds a parsed
         * `SalePageFromSearch`.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          salePageFromSearch = reader.readFragment<SalePageFromSearch>(RESPONSE_FIELDS[0]) {
            SalePageFromSearch.invoke(it)
          }!!
        )
      }
    }
  }

  /**
   * Same wrapper shape as `TelreMex`, carrying the `PriceRangeFromSearch` fragment for the
   * optional price range.
   */
  public data class PriceRange(
    public val __typename: String = "PriceRangeFromSearch",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper {
        PriceRange.invoke(it)
      }

      /**
       * The outer `invoke` calls this only when `priceRange` is present; otherwise it never runs.
       */
      public operator fun invoke(reader: ResponseReader): PriceRange = PriceRange(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    public data class Fragments(
      public val priceRangeFromSearch: PriceRangeFromSearch
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(priceRangeFromSearch.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        /**
         * A null fragment result throws here, even though the enclosing `priceRange` field itself
         * is optional.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          priceRangeFromSearch = reader.readFragment<PriceRangeFromSearch>(RESPONSE_FIELDS[0]) {
            PriceRangeFromSearch.invoke(it)
          }!!
        )
      }
    }
  }

  /**
   * Same wrapper shape, carrying the top-level `Paging` fragment.
   */
  public data class Paging(
    public val __typename: String = "Paging",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper {
        Paging.invoke(it)
      }

      public operator fun invoke(reader: ResponseReader): Paging = Paging(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    /**
     * The fully qualified name is required because, inside this class, a bare `Paging` resolves to
     * the enclosing nested `SearchResultResponse.Paging` rather than the fragment type.
     */
    public data class Fragments(
      public val paging: com.torlanix.graphql.api.fragment.Paging
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(paging.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          paging = reader.readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[0]) {
            com.torlanix.graphql.api.fragment.Paging.invoke(it)
          }!!
        )
      }
    }
  }

  /**
   * Same wrapper shape, carrying the `ProductTag` fragment for the optional `tags` field.
   */
  public data class Tags(
    public val __typename: String = "ItemTag",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper {
        Tags.invoke(it)
      }

      /**
       * Called only when `tags` is non-null in the response.
       */
      public operator fun invoke(reader: ResponseReader): Tags = Tags(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    public data class Fragments(
      public val productTag: ProductTag
    ) {
      /**
       * Writes the `ProductTag` fields into the current `tags` object.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(productTag.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }

        /**
         * The `!!` makes a non-null `tags` value always hold a parsed `ProductTag`.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          productTag = reader.readFragment<ProductTag>(RESPONSE_FIELDS[0]) {
            ProductTag.invoke(it)
          }!!
        )
      }
    }
  }
}
