package app.barcode2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * Renders a barcode on a background thread and hands the bitmap to the callback on the main thread
 * in onPostExecute.
 */
public final class BarcodeBitmapTask extends AsyncTask<String, Void, Bitmap> {
  
  public static interface Callback {

    void onSuccess(int requestCode, Bitmap bitmap, String text);

    void onFailure();

  }
  
  /** The barcode's width in pixel */
  public int width;

  /** The barcode's height in pixel */
  public int height;

  /** The rendering format. */
  public BarcodeFormat format;
  
  /** The message being encoding. */
  public String content;
  
  /** Code handed back to the callback. */
  public int requestCode;
  
  /** Receives the rendered bitmap or the failure. */
  public Callback callback;
  
  @Override
  public final Bitmap doInBackground(String... msg) {
    Bitmap bitmap = null;
    // Only the first argument is used. It is also stored so that onPostExecute can pass it back to
    // the callback.
    this.content = msg[0];
    final int height = this.height,
              width = this.width;
    final MultiFormatWriter writer = new MultiFormatWriter();
    try {
      final Hashtable<EncodeHintType,Object> hintMap = new Hashtable<>();
      // Sets a quiet margin of one module around the code.
      hintMap.put(EncodeHintType.MARGIN, 1);
      BitMatrix bitmapMatrix = writer.encode(content,
        format, width, height,
        hintMap);
      bitmap = Bitmap.createBitmap(width, height,
        Bitmap.Config.ARGB_8888);
      for (int x = 0; x < width; x++) {
        for (int y = 0; y < height; y++) {
          bitmap.setPixel(x,y, bitmapMatrix.get(x, y)
            ? Color.BLACK : Color.WHITE);
        }
      }
    } catch (Exception e) {
      Log.e(BarcodeBitmapTask.class.toString(), e.getMessage(), e);
      // The failure is reported from onPostExecute on the main thread.
      bitmap = null;
    }
    return bitmap;
  }
  
  @Override
  public final void onPostExecute(Bitmap result) {
    super.onPostExecute(result);
    if (null != callback) {
      // result is null when encoding failed.
      if (null == result) {
        callback.onFailure();
      } else {
        callback.onSuccess(requestCode, result, content);
      }
    }
  }
  
}
