/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 padding, and
 * returns Base64 ciphertext.
 */
package com.quavimex.arch.core.common.util

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object RSA {
    private const val RSA = "RSA"
    fun encrypt(publicKey: String, data: String): String {
        val encrypted = runCatching {
            val cipher = Cipher.getInstance("$RSA/ECB/PKCS1Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                KeyFactory.getInstance(RSA).generatePublic(X509EncodedKeySpec(BASE64.decode(publicKey)))
            )
            cipher.doFinal(data.toByteArray())
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(byteArrayOf())
        return BASE64.encodeToString(encrypted)
    }
}
