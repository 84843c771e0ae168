/*
 * Encrypts and decrypts with AES in CBC mode with PKCS padding. encrypt turns the string into
 * UTF-8 bytes, encrypts them and Base64-encodes the result, and decrypt reverses those steps. Both
 * routes, and the public encryptBytes, go through cipherOperation. It builds a new Cipher on every
 * call, so the object keeps no state between calls. The key and IV arrive as strings and are used
 * as their UTF-8 bytes.
 */
package com.quavimex.arch.core.common.util

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.JvmStatic

object AES {
    @JvmStatic
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Example: 5 bytes of content pad to one 16-byte block, which encodes to 24 Base64 characters.
     * Exactly 16 bytes gains a full padding block, giving 32 bytes and 44 characters.
     */
    fun encrypt(content: String, key: String, iv: String): String {
        val contentBytes: ByteArray = content.toByteArray()
        val keyBytes: ByteArray = key.toByteArray()
        return BASE64.encodeToString(encryptBytes(contentBytes, keyBytes, iv))
    }

    @JvmStatic
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun decrypt(content: String, key: String, iv: String): String {
        // Expects unwrapped Base64. Malformed text throws IllegalArgumentException before any
        // cipher work.
        val contentBytes = BASE64.decode(content)
        val keyBytes: ByteArray = key.toByteArray()
        // A wrong key or IV usually shows up as a BadPaddingException when the last block is
        // unpadded.
        return String(decryptBytes(contentBytes, keyBytes, iv))
    }

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun encryptBytes(contentBytes: ByteArray, keyBytes: ByteArray, iv: String): ByteArray =
        cipherOperation(contentBytes, keyBytes, iv, Cipher.ENCRYPT_MODE)

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    private fun decryptBytes(contentBytes: ByteArray, keyBytes: ByteArray, iv: String): ByteArray =
        cipherOperation(contentBytes, keyBytes, iv, Cipher.DECRYPT_MODE)

    @JvmStatic
    @Throws(
        UnsupportedEncodingException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    private fun cipherOperation(
        contentBytes: ByteArray,
        keyBytes: ByteArray,
        iv: String,
        operation: Int
    ): ByteArray {

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // AES accepts only 16, 24 or 32 key bytes after UTF-8 encoding. Any other length makes
        // cipher.init throw InvalidKeyException.
        val key: Key = SecretKeySpec(keyBytes, "AES")
        // CBC needs exactly 16 IV bytes, or init throws InvalidAlgorithmParameterException.
        // Decryption must use the same IV as encryption.
        val ivParams = IvParameterSpec(iv.toByteArray())
        cipher.init(operation, key, ivParams)
        // Processes the whole input in one call, adding padding when encrypting and removing it
        // when decrypting.
        return cipher.doFinal(contentBytes)
    }
}
