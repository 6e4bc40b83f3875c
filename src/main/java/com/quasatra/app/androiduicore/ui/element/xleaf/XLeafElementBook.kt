/*
 * Names the element kinds and finds a kind from a type string.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

enum class XLeafElementBook{
    Box,
    Button,
    Link,
    Column,
    Row,
    Grid,
    MeshArea,
    TabScrollBox,
    SwitchBox;

    companion object{
        fun from(type: String?): XLeafElementBook?{
            // Case-insensitive; null or an unknown name returns null.
            return entries.find { it.name.equals(type, ignoreCase = true) }
        }
    }
}
