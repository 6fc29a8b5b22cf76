/*
 * Builds a string from the SHA1 digests of the app's own signing certificates, each Base64-encoded
 * and separated by colons. It returns an empty string if the package or algorithm cannot be found.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

object SignatureHasher {
    /**
     * Returns the Base64 SHA1 digests of the app's signatures, joined by ':',
     * or an empty string on failure.
     */
    @JvmStatic
    fun getAppSignatures(ctx: Context): String {
        return try {
            val pkgName = ctx.packageName
            val pm = ctx.packageManager
            val signatures: Array<Signature> = pm.getPackageInfo(
                pkgName,
                PackageManager.GET_SIGNATURES
            ).signatures


            val appSignatureHash = StringBuilder()
            // One digest object is reused. Each digest() call resets it, so every signature is
            // hashed on its own.
            val signatureDigest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                signatureDigest.update(signature.toByteArray())
                appSignatureHash.append(
                    Base64.encodeToString(
                        signatureDigest.digest(),
                        Base64.DEFAULT
                    )
                )
                appSignatureHash.append(":")
            }

            // This drops the trailing colon. The guard skips the trim when there are no signatures
            // and the builder is still empty.
            if (appSignatureHash.isNotEmpty())
                appSignatureHash.setLength(appSignatureHash.length - 1)

            appSignatureHash.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
