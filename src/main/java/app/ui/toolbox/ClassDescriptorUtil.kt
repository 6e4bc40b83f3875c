/*
 * Builds a JVM member signature string by joining a class's JVM internal name with a given method
 * or field descriptor. It uses the internal descriptor classes of Kotlin reflection.
 */
package app.ui.toolbox

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

fun ClassDescriptor.toInternalDescriptor(jvmDescriptor: String): String {
    val classFqName = DescriptorUtilsKt.getFqNameSafe(this).toUnsafe()
    // Kotlin built-ins that have a Java counterpart take the Java class's slash-separated internal
    // name; every other class gets a name computed from its descriptor.
    val mappedClassId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(classFqName)
    val name = if (mappedClassId != null) JvmClassName.byClassId(mappedClassId).internalName else DescriptorBasedTypeSignatureMappingKt.computeInternalName(this, TypeMappingConfigurationImpl.INSTANCE)
    return SignatureBuildingComponents.INSTANCE.signature(name, jvmDescriptor)
}
