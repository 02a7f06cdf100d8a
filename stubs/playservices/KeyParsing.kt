// Stand-ins for Tink's key-parser interface and its private AES-GCM variant mapping (renamed package playservices).
package playservices

import com.google.crypto.tink.Key
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.proto.OutputPrefixType
import java.security.GeneralSecurityException

/** Parses a key serialization into a key. */
interface KeyParser {
    @Throws(GeneralSecurityException::class)
    fun b_5(serialization: Serialization): Key
}

object AesGcmParamsUtil {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toVariant(outputPrefixType: OutputPrefixType): AesGcmParameters.Variant =
        when (outputPrefixType) {
            OutputPrefixType.TINK -> AesGcmParameters.Variant.TINK
            OutputPrefixType.CRUNCHY, OutputPrefixType.LEGACY -> AesGcmParameters.Variant.CRUNCHY
            OutputPrefixType.RAW -> AesGcmParameters.Variant.NO_PREFIX
            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
        }
}
