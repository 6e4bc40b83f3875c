package app.barcode2;

import app.coupon.offline.BarcodeResultCallback;

import com.google.zxing.BarcodeFormat;

public final class BarcodeGenerator {
  
  /**
   * Same as {@link #generate}: renders the message as a barcode of the given format and size and
   * reports the bitmap, or the failure, to resultCallback.
   */
  public void createBarcode(String message, String format, int width, int height,
      BarcodeResultCallback resultCallback) {
    generate(message, format, width, height, resultCallback);
  }

  public static void generate(final String message, String format, int width,
      int height, BarcodeResultCallback resultCallback) {
    // A null or empty format reports failure at once, and no task is started.
    if (format == null || format.equals("")) {
      resultCallback.onFailure();
      return;
    }
    // valueOf throws for unknown format names, and the catch below reports that as a failure.
    try {
      // create the barcode parameters
      BarcodeFormat barcodeFormat = BarcodeFormat.valueOf
          (
            format.toUpperCase()
          );
      // start the generation routine in the background
      BarcodeBitmapTask task = new BarcodeBitmapTask();
      task.width = width;
      task.height = height;
      task.format = barcodeFormat;
      task.requestCode = 8;
      task.callback = resultCallback;
      task.execute(message);
    } catch (Exception e) {
      resultCallback.onFailure();
    }
  }
  
}
