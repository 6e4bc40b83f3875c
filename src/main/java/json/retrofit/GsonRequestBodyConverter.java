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

import v10.e_2;
import v10.h_2;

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
    e_2 e = new e_2();
    // All bytes go through this UTF-8 writer, which matches the charset declared in
    // JSON_MEDIA_TYPE.
    Writer writer = new OutputStreamWriter(new e_2.c(e), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the buffered writer; reading the buffer before this step could miss the tail
    // of the JSON.
    jsonWriter.close();

    h_2 content = e.u(e.b);

    return RequestBody.create(JSON_MEDIA_TYPE, content);
  }
}
