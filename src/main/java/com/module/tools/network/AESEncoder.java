package com.module.tools.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding shared with the server: AES-128/CBC/PKCS5 over UTF-8 text, Base64 on the wire.
 * Each text travels with a signature (the time in seconds when it was made); key and IV are the two
 * halves of SHA-256(SECRET + ":" + signature), so the signature selects the key.
 */
public class AESEncoder {

    private static final String SECRET = "ralrorex.ball.wire";

    /**
     * Encrypts a request body: the result is the JSON text {"signature":s,"data":"..."}, the same
     * pair the server sends back in its replies.
     */
    public static String encryptArgs(String args) {
        long signature = System.currentTimeMillis() / 1000;
        return "{\"signature\":" + signature + ",\"data\":\"" + encrypt(signature, args) + "\"}";
    }

    public static String encrypt(long signature, String data) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, signature).doFinal((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts data sent with the given signature. Empty data, or data that is not ciphertext of
     * this scheme (a reply already decrypted once), comes back unchanged.
     */
    public static String decrypt(long signature, String data) {
        if (data == null || data.isEmpty()) {
            return data;
        }
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, signature).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return data;
        }
    }

    private static Cipher cipher(int mode, long signature) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((SECRET + ":" + signature).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(hash, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
        return cipher;
    }
}
