/*
 * Encrypts strings with an RSA public key and returns Base64 text. The Factory companion turns a
 * key string into a PublicKey and then an RsaEncryptor. encrypt goes through getCipher, which
 * builds the cipher on first use and reuses it afterwards.
 */
package app.util

import android.util.Base64

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

class RsaEncryptor(private val publicKey: PublicKey) {

    /**
     * After doFinal, a JCA Cipher returns to its initialized state, so the cached instance needs
     * no new init.
     */
    private var cipher: Cipher? = null

    fun encrypt(data: String): String {
        val cipher = getCipher()
        // Base64.DEFAULT breaks long output into lines, and trim removes only the trailing
        // newline. PKCS#1 padding limits the UTF-8 input to the key size in bytes minus 11.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT).trim();
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCipher(): Cipher {
        if (cipher == null) {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher?.init(Cipher.ENCRYPT_MODE, publicKey)
        }

        return cipher!!
    }

    companion object Factory {

        // Accepts a bare Base64 key or one wrapped in PEM header/footer lines
        fun parsePublicKey(publicKeyString: String): PublicKey? {
            try {
                // The body left after stripping must be X.509 SubjectPublicKeyInfo, as found in a
                // BEGIN PUBLIC KEY block.
                val cleanedKey = if (publicKeyString.contains("-----BEGIN PUBLIC KEY-----") ||
                    publicKeyString.contains("-----END PUBLIC KEY-----"))
                    publicKeyString.run {
                        replace("-----BEGIN PUBLIC KEY-----", "")
                    }.run {
                        replace("-----END PUBLIC KEY-----", "")
                    }
                else publicKeyString

                val bytes = Base64.decode(cleanedKey, Base64.DEFAULT)
                val x509KeySpec = X509EncodedKeySpec(bytes)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(x509KeySpec)
            } catch (ex: NoSuchAlgorithmException) {
                ex.printStackTrace()
            } catch (ex: InvalidKeySpecException) {
                ex.printStackTrace()
            }

            // Only the two caught exception types lead here; a Base64 decoding error propagates as
            // IllegalArgumentException.
            return null
        }

        /**
         * A null from parsePublicKey becomes an IllegalArgumentException here.
         */
        fun create(publicKeyString: String): RsaEncryptor {
            val publicKey: PublicKey = parsePublicKey(publicKeyString)
                ?: throw IllegalArgumentException("Invalid Public Key")

            return RsaEncryptor(publicKey)
        }
    }
}
