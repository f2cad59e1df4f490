package com.calmeto.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the AES payloads of the server (Base64 of AES/ECB/PKCS5Padding). The key of the real service
 * is not known here and none is made: it is read from the setting aes_key, and a payload that does not decrypt
 * (or no key) is taken as plain text.
 */
public class AesUtils {

    public static String aesDecrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // aes_key is a JVM system property; when unset, or not 16, 24 or 32 bytes long, this
            // throws and the content comes back unchanged.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getProperty("aes_key").getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }
}
