package com.selmeria.http.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of passwords before they are sent (login, register, forgot and change password),
 * with the public key the server hands out at ideal-new-user/api/public/getPublicKey.
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtil() {
    }

    /**
     * Encrypts {@code plainText} (UTF-8) with RSA/ECB/PKCS1Padding under {@code publicKey}, the
     * Base64 of an X.509 (SubjectPublicKeyInfo) RSA key; PEM header lines and line breaks are
     * ignored. Returns the ciphertext as Base64 without line breaks.
     *
     * @throws Exception when the key cannot be read or the text is too long for one RSA block
     */
    public static String encryptWithPublicKey(String plainText, String publicKey) throws Exception {
        String base64 = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
