/*
 * Encrypts and decrypts byte arrays with Triple DES in ECB mode with PKCS5 padding, building the
 * key from raw bytes on each call.
 */
package com.valbedor.authplugin.other;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {

    private static Key buildKey(byte[] key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // DESedeKeySpec uses the first 24 bytes of the key and throws InvalidKeyException when
        // fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        return keyFactory.generateSecret(spec);
    }

    public static byte[] decrypt(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key deskey = buildKey(key);
        // 实例化Cipher对象，它用于完成实际的加密操作
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // Decryption must use the same key and transformation as encrypt; a wrong key or damaged
        // data usually surfaces as BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Key deskey = buildKey(key);
        // ECB takes no IV, so equal 8-byte plaintext blocks encrypt to equal blocks; padding
        // rounds up to a whole block, e.g. 10 bytes become 16 and 16 become 24.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }
}
