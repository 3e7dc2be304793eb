/*
 * Turns the PIN and the card number into two 16-hex-digit fields, XORs them pair by pair into 8
 * bytes, and encrypts those bytes with the 24-byte key that Utils.desKey builds from the key
 * argument.
 */
package com.valbedor.authplugin.other;

import com.valbedor.authplugin.util.Utils;

/**
 * <银行卡密码加密> ANSI X9.8 PIN 块（密码与卡号异或），用服务器下发的 encryptKey 做 3DES 加密后 Base64
 */
public class PasswordEncrypter {

    public static String encrypt(String pin, String cardNo, String key) throws Exception {
        StringBuilder pinField = new StringBuilder();
        // The PIN length goes first as two decimal digits, then the PIN, then F padding: "123456"
        // gives "06123456FFFFFFFF".
        pinField.append(pin.length() < 10 ? "0" : "").append(pin.length()).append(pin);
        while (pinField.length() < 16) {
            pinField.append('F');
        }
        String digits = cardNo.replaceAll("\\D", "");
        // 卡号去掉校验位后的最右12位
        String account = digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1)
                : digits;
        // The card "6222021234567890" gives the account "202123456789", so this field becomes
        // "0000202123456789".
        StringBuilder panField = new StringBuilder("0000");
        for (int i = account.length(); i < 12; i++) {
            panField.append('0');
        }
        panField.append(account);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Any non-hex character in the PIN makes parseInt throw, and the exception leaves
            // encrypt.
            int p = Integer.parseInt(pinField.substring(i * 2, i * 2 + 2), 16);
            int a = Integer.parseInt(panField.substring(i * 2, i * 2 + 2), 16);
            block[i] = (byte) (p ^ a);
        }
        return Base64.encodeToString(TripleDesCipher.encrypt(block, Utils.desKey(key)), android.util.Base64.NO_WRAP);
    }
}
