/*
 * Encrypts and decrypts config payloads with AES in ECB mode with PKCS5 padding under one fixed
 * key, and makes MD5 hex digests.
 */
package com.g.gysdk.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配置请求的加解密与摘要
 */
public final class CipherUtils {
    private static final byte[] KEY = "gysdk.config.key".getBytes();

    public static byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    /**
     * Any failure, e.g. decrypting data whose length is not a multiple of 16 or whose padding is
     * wrong, returns null instead of throwing; encryption pads to the next multiple of 16, so 21
     * bytes become 32.
     */
    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5，小写十六进制32位
     */
    public static String digest(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            // text.getBytes uses the platform charset; %02x prints negative bytes as unsigned,
            // e.g. -1 as ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
