package text.styled;

/**
 * 提供創建可裝飾文字的建構方法
 */
public abstract class StyledText implements TextSource {
    /**
     * 所有裝飾文字的來源
     */
    public final TextSource source;

    /**
     * 提供延伸文字的儲存方式，根據裝飾的類別有差異
     * 例如：{@link PrefixText} 會儲存前綴文字
     * {@link SuffixText} 則儲存後綴文字
     */
    public String extraText;

    /**
     * 傳入所有 Styled Text 的源頭，
     * 裝飾的邏輯並不寫在 constructor 中。
     *
     * @param source 源頭
     */
    public StyledText(TextSource source) {
        // Decorators nest through source, so the wrapping order sets which style is outermost.
        this.source = source;
    }
}
