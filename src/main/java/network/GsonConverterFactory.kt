/*
 * Supplies Retrofit converters that write request bodies as UTF-8 JSON with the given media type
 * and read response bodies as JSON through Gson type adapters. Retrofit asks the factory once per
 * endpoint type; a String response type bypasses Gson and returns the raw body text. Instances
 * come only from create, which passes a non-null Gson.
 */
package network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonConverterFactory private constructor(private val gson: Gson?, private val mediaType: MediaType) : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<out Annotation?>, retrofit: Retrofit):
            Converter<*, RequestBody> {
        val adapter = gson?.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonRequestBodyConverter(gson, adapter, mediaType)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // Exact type match: a String return type gets the raw body text instead of JSON parsing.
        return if (type == String::class.java) {
            StringResponseBodyConverter.INSTANCE
        } else {
            val adapter: TypeAdapter<Any> = gson!!.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
            GsonResponseBodyConverter(gson, adapter)
        }
    }

    internal class GsonRequestBodyConverter<T> (private val gson: Gson?, private val adapter: TypeAdapter<T>, private val mediaType: MediaType) :
        Converter<T, RequestBody> {
        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson!!.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing flushes the writer stack into the buffer; reading the buffer before this
            // could yield partial JSON.
            jsonWriter.close()
            return RequestBody.create(mediaType, buffer.readByteString())
        }

        companion object {
            private val UTF_8 = Charset.forName("UTF-8")
        }
    }

    internal class GsonResponseBodyConverter<T>(private val gson: Gson?,
                                                private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            // use closes the response body even when parsing throws; the body is read fully into
            // memory before Gson parses it.
            value.use {
                val inputStream = value.bytes().inputStream()
                val reader = BufferedReader(InputStreamReader(inputStream))
                val jsonReader = gson!!.newJsonReader(reader)
                val result = adapter.read(jsonReader)
                reader.close()
                inputStream.close()
                return result
            }
        }
    }

    class StringResponseBodyConverter : Converter<ResponseBody, String> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): String {
            // Reads the whole body as text; string() also closes the body afterwards.
            return value.string()
        }

        companion object {
            /**
             * One shared converter is enough since it holds no state.
             */
            val INSTANCE = StringResponseBodyConverter()
        }
    }

    companion object {
        /**
         * Only way to build the factory, as the constructor is private.
         */
        fun create(gson: Gson, mediaType: MediaType): GsonConverterFactory {
            return GsonConverterFactory(gson, mediaType)
        }
    }

}
