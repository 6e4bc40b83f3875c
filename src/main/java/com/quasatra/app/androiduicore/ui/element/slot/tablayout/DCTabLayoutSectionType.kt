/*
 * Names the tab layout kinds and maps an element type string onto one of them.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

/**
 * 現在の選択状態がbarに表しているTabLayoutのタイプ
 */
enum class DCTabLayoutSectionType {
    //Barとsectionが連動してない独立関係
    AnchorBox,

    //Barとsectionが連動してる関係
    SwitchBox,

    //TODO: 二種以外のタイプが出来たら実装
    Unknown;

    companion object {
        /**
         * Matches the exact, case-sensitive enum name: "SwitchBox" gives SwitchBox, while
         * "switchbox" or any other string gives Unknown.
         */
        fun fromElementType(elementType: String) =
            when (elementType) {
                DCTabLayoutSectionType.AnchorBox.name -> DCTabLayoutSectionType.AnchorBox
                DCTabLayoutSectionType.SwitchBox.name -> DCTabLayoutSectionType.SwitchBox
                else -> DCTabLayoutSectionType.Unknown
            }
    }
}
