package com.torlanix.base.config

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

object ConfigPrefsDelegateFactory {
    // Builds a read-only property reference from its owner class, name and JVM getter signature.
    @JvmStatic
    fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
        // Routed through Reflection so kotlin-reflect, when present, can supply a full
        // implementation.
        return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
    }
}
