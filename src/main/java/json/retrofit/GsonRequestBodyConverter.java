/*
 * Serializes a value into a JSON request body. The Gson adapter writes into an in-memory okio
 * Buffer through a UTF-8 writer, and the collected bytes are sent with an application/json UTF-8
 * media type.
 */
package json.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import okio.Buffer;
import okio.ByteString;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }
    
  @Override public final RequestBody convert(T value) throws IOException {
    Buffer e = new Buffer();
    Writer writer = new OutputStreamWriter(e.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JsonWriter also closes and flushes the underlying writer into the buffer;
    // reading before this could miss output still held in the writer.
    jsonWriter.close();

    // Reads and consumes every buffered byte, leaving the buffer empty.
    ByteString content = e.readByteString();

    return RequestBody.create(JSON_MEDIA_TYPE, content);
  }
}
