/*
 * Encrypts a string with the RSA public key held in the raw resource rsa_key and returns the
 * ciphertext as Base64. encryptValue gets the key from getPublicKey, which parses the text that
 * getKeyAsString reads from the resource. Every call therefore re-reads the resource and rebuilds
 * the key.
 */
package com.jalnoria.eber.refactor.utils.cipher

import android.content.Context
import com.ridery.R
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

class CipherHelper(private val context: Context) {

    private val transformationMethod: String = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    private val stringHeaderToReplace: String = "-----BEGIN PUBLIC KEY-----"
    private val stringFooterToReplace: String = "-----END PUBLIC KEY-----"

    private fun getKeyAsString(): String {
        val stringBuilder = StringBuilder()
        var inputStream: InputStream?
        var bufferedReader: BufferedReader?
        inputStream = context.resources.openRawResource(R.raw.rsa_key)
        bufferedReader = BufferedReader(InputStreamReader(inputStream!!))
        var line: String? = bufferedReader.readLine()
        while (line != null) {
            // Lines are joined with no separator, because the basic Base64 decoder rejects line
            // breaks in its input.
            stringBuilder.append(line)
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
        return stringBuilder.toString().replace(stringHeaderToReplace, "").replace(stringFooterToReplace, "")
    }

    private fun getPublicKey(): PublicKey {
        val kf = KeyFactory.getInstance("RSA")
        return kf.generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(getKeyAsString())))
    }

    fun encryptValue(value: String): String {
        val cipher: Cipher = Cipher.getInstance(transformationMethod)
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())
        // With SHA-256 OAEP, the plaintext may be at most the key size minus 66 bytes, for example
        // 190 bytes with a 2048-bit key; longer input makes doFinal throw.
        val encryptedBytes = cipher.doFinal(value.toByteArray())

        // OAEP padding is randomized, so encrypting the same value twice gives different Base64
        // strings.
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }
}
