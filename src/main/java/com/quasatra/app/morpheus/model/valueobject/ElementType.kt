/*
 * Pairs each element kind with the kotlinx serializer for its model class, so a type name read
 * from data can pick the serializer to decode that element. fromString turns a name into an entry,
 * ignoring case.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.KSerializer

/**
 * 元素类型枚举
 * 用于存储 ElementModel 序列化器
 */
enum class ElementType(val serializer: KSerializer<out ElementModel>) {
    /**
     * The entry named Self decodes with the ComponentElementModel serializer, so the string "self"
     * resolves to component models.
     */
    Self(ComponentElementModel.serializer()),
    QRCode(QRCodeElementModel.serializer()),
    Row(RowElementModel.serializer()),
    Box(BoxElementModel.serializer()),
    Column(ColumnElementModel.serializer()),
    MeshArea(MeshAreaElementModel.serializer()),
    Flow(FlowElementModel.serializer()),
    Group(GroupElementModel.serializer()),
    Text(TextElementModel.serializer()),
    Image(ImageElementModel.serializer()),
    Icon(IconElementModel.serializer()),
    Link(LinkElementModel.serializer()),
    Input(InputElementModel.serializer()),
    Button(ButtonElementModel.serializer()),
    Video(VideoElementModel.serializer()),
    Grid(GridElementModel.serializer()),
    Form(FormElementModel.serializer()),
    Dropdown(DropdownElementModel.serializer()),
    Carousel(CarouselElementModel.serializer()),
    ScrollBox(ScrollBoxElementModel.serializer()),
    WebView(WebViewElementModel.serializer()),
    Accordion(AccordionElementModel.serializer()),
    TabLayout(TabLayoutElementModel.serializer()),
    TabScrollBox(TabScrollBoxElementModel.serializer()),
    SwitchBox(SwitchBoxElementModel.serializer()),
    AnchorBox(AnchorBoxElementModel.serializer()),
    /**
     * Fallback entry that fromString returns for any unrecognised name.
     */
    UnSupported(UnSupportedElementModel.serializer());

    companion object {
        /**
         * 通过字符串获取元素类型
         * @param value 元素类型字符串
         * @return ElementType 或 null（当不匹配时返回 UnSupported）
         */
        fun fromString(value: String?): ElementType? {
            // A null name yields null rather than UnSupported, so callers can tell a missing type
            // from an unknown one.
            if (value == null) return null
            // Scans every entry on each call; e.g. "qrcode" gives QRCode, while "Foo" gives
            // UnSupported.
            return values().find { it.name.equals(value, ignoreCase = true) } ?: UnSupported
        }
    }
}
