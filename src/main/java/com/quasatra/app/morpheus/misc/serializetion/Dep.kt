/*
 * Declares the string id, mainConfigId and schema shared by every Dep type.
 */
package com.quasatra.app.morpheus.misc.serializetion

interface Dep {
    val id:String
    val mainConfigId:String
    val schema:String
}
