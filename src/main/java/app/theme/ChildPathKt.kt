package app.theme

import uz.PathNode
import uz.PathSegment

/**
 * The raw string is wrapped as a PathSegment before lookup on the node.
 */
fun resolveChild(path: String, node: PathNode): PathNode {
    val pathSegment = PathSegment.of(path)
    return node.child(pathSegment)
}
