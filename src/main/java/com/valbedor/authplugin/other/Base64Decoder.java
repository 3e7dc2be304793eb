/*
 * Decodes Base64 by filtering the input to alphabet characters and passing them to
 * java.util.Base64. The result is copied into output, which is reused when large enough, with
 * outputLength marking the valid bytes.
 */
package com.valbedor.authplugin.other;

/**
 * <Base64解码器> 标志位同 android.util.Base64（URL_SAFE 8 选字母表）；
 * 如 android.util.Base64，跳过字母表以外的字符（空白、换行），末尾的 '=' 可有可无
 */
class Base64Decoder {

    private final boolean urlSafe;

    byte[] output;

    int outputLength;

    Base64Decoder(int flags, byte[] output) {
        this.output = output;
        urlSafe = (flags & 8) != 0;
    }

    /**
     * 解码 input[offset, offset+len)，输入不合法时返回 false
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] clean = new byte[len];
        int n = 0;
        for (int i = offset; i < offset + len; i++) {
            byte b = input[i];
            boolean letter = (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9');
            boolean symbol = urlSafe ? (b == '-' || b == '_') : (b == '+' || b == '/');
            if (b == '=') {
                // Everything from the first '=' on is ignored, including any characters after the
                // padding.
                break;
            }
            if (letter || symbol) {
                clean[n++] = b;
            }
        }
        byte[] data = new byte[n];
        System.arraycopy(clean, 0, data, 0, n);
        byte[] decoded;
        try {
            decoded = (urlSafe ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder()).decode(data);
        } catch (IllegalArgumentException e) {
            // A leftover of one character after the groups of four, as with 5 clean characters, is
            // rejected here, and output and outputLength are left unchanged.
            return false;
        }
        if (output == null || output.length < decoded.length) {
            output = new byte[decoded.length];
        }
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        outputLength = decoded.length;
        return true;
    }
}
