// Replacement for Net (com.drake.net), which no registry serves: turns a response into the type a
// request asks for.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {

    fun <R> onConvert(succeed: Type, response: Response): R

    /** Gives the body of a successful response as a String, or the Response itself. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R {
            if (succeed == Response::class.java) return response as R
            if (!response.isSuccessful) {
                throw ConvertException(response, "HTTP ${response.code} ${response.message}")
            }
            if (succeed == String::class.java) return response.body?.string() as R
            throw ConvertException(response, "no conversion to $succeed")
        }
    }
}
