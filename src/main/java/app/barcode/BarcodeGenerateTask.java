/*
 * Encodes one string into a barcode bitmap off the main thread, then reports the result on the
 * main thread. Callers set format, width, height and callback before execute. doInBackground
 * encodes the first parameter and saves it in content. onPostExecute posts a GenBarCodeEvent with
 * the bitmap and that content, then tells the helper behind the callback whether a bitmap is
 * ready.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

import java.util.Hashtable;

import de.greenrobot.event.EventBus;

public final class BarcodeGenerateTask extends AsyncTask<String, Void, Bitmap> {

	public BarcodeCallback callback;
	public BarcodeFormat format;
	public int width;
	public int height;
	public String content;

	@Override
	public final Bitmap doInBackground(String... params) {
		content = params[0];
		int h = this.height;
		int w = this.width;
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		Bitmap bitmap;
		try {
			Hashtable<EncodeHintType, Object> hasTable = new Hashtable<>();
			// Asks the writer for a margin of 1 around the symbol.
			hasTable.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = multiFormatWriter.encode(content, format, width, height, hasTable);
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// Each set matrix cell becomes a black pixel and every other cell a white one, over
			// the w by h size passed to encode.
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			EventBus.getDefault().post(new ErrorHandle(e.getMessage()));
			// On failure an ErrorHandle event carries the message, and the null bitmap sends
			// onPostExecute to onHide.
			bitmap = null;
		}
		return bitmap;
	}

	@Override
	public final void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		EventBus.getDefault().post(new GenBarCodeEvent(bitmap, content));
		if (callback != null) {
			// callback must be a ConsumeCallbackAdapter; the listener is read from its host when
			// the task finishes.
			BarcodeDialogHelper.BarcodeCallback listener = ((ConsumeCallbackAdapter) callback).host.getCallback();
			if (listener != null && bitmap != null && content != null)
				listener.onBitmapReady(bitmap);
			else
				listener.onHide();
		}
	}

	public interface BarcodeCallback {
	}
}
