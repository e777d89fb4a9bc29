/*
 * Encrypts and decrypts strings with AesCbcWithIntegrity, using keys derived from a value read
 * from Firestore. getKeyFromRemote must succeed before encrypt or decrypt work. Until then getKey
 * throws, and both extensions return "". Any failure is swallowed and yields an empty string.
 */
package gov.torreria.traffic.etraffic.utils

import android.util.Log
import com.google.android.gms.common.util.Base64Utils
import com.google.firebase.firestore.FirebaseFirestore
import com.tozny.crypto.android.AesCbcWithIntegrity

object AESUtil {

    private const val FIRE_STORE_PATH = "key"

    /**
     * Stays null until the Firestore success listener assigns it.
     */
    private var key: AesCbcWithIntegrity.SecretKeys? = null

    private fun encryptSelf(value: String): String {
        return try {
            // The CipherTextIvMac string form is returned, which decryptSelf parses back.
            val message = AesCbcWithIntegrity.encrypt(value, getKey()).toString()
            message
        } catch (e: Exception) {
            ""
        }
    }

    private fun decryptSelf(value: String): String {
        return try {
            if (value.isEmpty()) {
                ""
            } else {
                AesCbcWithIntegrity.decryptString(
                    AesCbcWithIntegrity.CipherTextIvMac(value), getKey()
                )
            }

        } catch (e: Exception) {
            ""
        }
    }

    private fun getKey() = key ?: throw Exception("獲取不到密鑰")

    fun getKeyFromRemote() {
        val store = FirebaseFirestore.getInstance()
        val doc = store.collection(FIRE_STORE_PATH).document("key").get()
        doc.addOnSuccessListener {
            // The same "key" field serves as the password and, once Base64-decoded, as the salt.
            key = AesCbcWithIntegrity.generateKeyFromPassword(
                it.data?.get("key").toString(),
                Base64Utils.decode(it.data?.get("key").toString())
            )
        }.addOnFailureListener {
            Log.v("test__", "$it")
            Log.i("keykey","fail"+"$it")
        }
    }

    fun String.encrypt(): String = encryptSelf(this)

    fun String.decrypt(): String = decryptSelf(this)
}
