package app.theme

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * The raw string is wrapped as a Name before lookup on the FqName.
 */
fun resolveChild(path: String, node: FqName): FqName {
    val pathSegment = Name.identifier(path)
    return node.child(pathSegment)
}
