package json.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory converter} which uses Gson for JSON request and response bodies.
 * It does not check the type, so it takes every type it is asked for.
 */
public final class GsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and
   * decoding from JSON use UTF-8.
   */
  public GsonConverterFactory(Gson gson) {
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    this.gson = gson;
  }
    
  @Override
  public final Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Gson caches adapters by type, so this lookup happens once per request type when the
        // service method is built, not on every call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
  }
  
  @Override
  public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // The response body is read as JSON for any declared type, since this factory never returns
    // null to pass a type on to a later factory.
    return new GsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
  }
}
