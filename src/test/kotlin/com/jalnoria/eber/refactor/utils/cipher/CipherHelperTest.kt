/*
 * Encrypts one JSON request twice with CipherHelper, then decrypts one result with the private key
 * read from the stub backend's Store class. The two ciphertexts must differ, and decryption must
 * give back the exact original text.
 */
package com.jalnoria.eber.refactor.utils.cipher

import java.security.KeyFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the app encrypts with res/raw/rsa_key.pem must open with the private half that the
 * backend stand-in holds (stubs/backend Store).
 */
@RunWith(RobolectricTestRunner::class)
class CipherHelperTest {

    /**
     * Mirrors the backend side: Base64 ciphertext in, plain text out, using RSA with OAEP padding.
     */
    private fun backendDecrypt(base64: String): String {
        // Read by reflection. get(null) works because the field is static, and it holds a PKCS#8
        // key as Base64 text.
        val field = Class.forName("backend.Store").getDeclaredField("PRIVATE_KEY")
        field.isAccessible = true
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(field.get(null) as String)))
        // The OAEP parameters set SHA-256 for both the digest and MGF1. The transformation name
        // alone leaves MGF1 on SHA-1 in the default JCE provider, so decryption succeeds only if
        // CipherHelper used these same settings.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(
            Cipher.DECRYPT_MODE, key,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        )
        return String(cipher.doFinal(Base64.getDecoder().decode(base64)))
    }

    @Test
    fun encryptedRequestsOpenWithTheBackendKeyAndDifferEachTime() {
        val helper = CipherHelper(RuntimeEnvironment.getApplication())
        val request = """{"phone":"+584121234567","password":"secret1"}"""

        val first = helper.encryptValue(request)
        val second = helper.encryptValue(request)

        // OAEP padding is randomized, so the same plain text must give a different ciphertext each
        // call.
        assertNotEquals(first, second)
        // One decrypted result is enough to show that the public and private halves match.
        assertEquals(request, backendDecrypt(first))
    }
}
