/*
 * Decodes a response body in two steps: it reads the whole byte stream into memory as a UTF-8
 * string, then parses that string with the Gson adapter. Because of this, the raw text is still
 * available when parsing fails.
 */
package json.retrofit;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.torlanix.base.retrofit.NyJsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }
    
  @Override public final T convert(ResponseBody value) throws IOException {
    final InputStream instream = value.byteStream();
    final ByteArrayOutputStream outstream = new ByteArrayOutputStream();

    String responseString = null;
    try {
      byte[] buffer = new byte[1024];
      int length;
      while ((length = instream.read(buffer)) != -1) {
        outstream.write(buffer, 0, length);
      }
      responseString = outstream.toString("UTF-8");

      return this.adapter.fromJson(responseString);
    } catch (JsonSyntaxException e) {
      NyJsonSyntaxException exception = new NyJsonSyntaxException(e);
      exception.setBody(responseString);
      throw exception;
    } finally {
      // The body is closed on every path, whether decoding succeeds or fails.
      value.close();
    }
  }
}
