/*
 * Renders value as a barcode bitmap of the chosen format and a square size through ZXing. Callers
 * set format, size and value, and must set encoded to true; otherwise toBitmap returns null
 * without encoding anything.
 */
package app.share;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeGenerator {
    public BarcodeFormat format;
    public boolean encoded = false;
    public int size;
    public String value;

    public final Bitmap toBitmap() throws WriterException {
        BitMatrix result;
        Bitmap bitmap;
        if (!this.encoded) {
            return null;
        }
        // Characters outside Latin-1 require UTF-8 encoding
        String characterSet = null;
        // Scans until the first character above 255. For example "abc" or "café" leave the hint
        // map null so ZXing uses its default character set, while any character above 255 selects
        // UTF-8.
        int i = 0;
        while (true) {
            if (i >= this.value.length()) {
                break;
            } else if (this.value.charAt(i) > 255) {
                characterSet = "UTF-8";
                break;
            } else {
                i++;
            }
        }
        Map<EncodeHintType, Object> hints = null;
        if (characterSet != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        result = writer.encode(this.value, this.format, this.size, this.size, hints);
        int width2 = result.getWidth();
        int height2 = result.getHeight();
        // The pixel array is row-major: with a width of 300, module (5, 2) lands at index 2*300+5
        // = 605, which matches the stride of width2 passed to setPixels.
        int[] pixels2 = new int[(width2 * height2)];
        for (int y = 0; y < height2; y++) {
            int offset = y * width2;
            for (int x = 0; x < width2; x++) {
                pixels2[x + offset] = result.get(x, y) ? -16777216 : -1;
            }
        }
        bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels2, 0, width2, 0, 0, width2, height2);
        return bitmap;
    }
}
