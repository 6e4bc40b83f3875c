package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

/**
 * The BFF schema's custom scalars and the classes they decode to; RetrofitConfigurator registers
 * one adapter for each on every Apollo client.
 */
enum class CustomType : ScalarType {
    TIMESTAMP {
        override fun typeName(): String = "Timestamp"

        override fun className(): String = "app.metafield.TimestampDate"
    },

    JSON {
        override fun typeName(): String = "JSON"

        override fun className(): String = "app.metafield.RawValue"
    },

    METAFIELDS {
        override fun typeName(): String = "Metafields"

        override fun className(): String = "com.torlanix.data.bffmodel.scalar.MetaFieldModel"
    },
}
