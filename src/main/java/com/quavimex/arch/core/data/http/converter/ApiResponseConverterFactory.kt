/*
 * Lets Retrofit return an ApiResponse directly: the body is read whole as text, parsed as a JSON
 * object, and wrapped together with that raw text and its error code.
 */
package com.quavimex.arch.core.data.http.converter

import com.quavimex.arch.core.data.http.ApiResponse
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ApiResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only an exact class match is handled; any other type returns null so Retrofit asks the
        // next factory.
        return if (type == ApiResponse::class.java) {
            Converter { value ->
                val responseStr = value.string()
                val apiResponse = JSONObject(responseStr)
                // A missing error_code becomes 0.
                val errorCode = apiResponse.optInt("error_code", 0)
                ApiResponse(apiResponse, responseStr, errorCode)
            }
        } else null
    }
}
