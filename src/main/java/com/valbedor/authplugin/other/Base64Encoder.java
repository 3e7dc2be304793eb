/*
 * Encodes a whole buffer with java.util.Base64 in one step, then copies the result into output.
 * When wrapping is on, it inserts a line break after every 76 characters and after the last one.
 * outputLength gives the bytes written.
 */
package com.valbedor.authplugin.other;

/**
 * <Base64编码器> 标志位同 android.util.Base64：NO_PADDING 1、NO_WRAP 2、CRLF 4、URL_SAFE 8；
 * 换行时每76个字符（57个输入字节）一行，末行后也换行
 */
class Base64Encoder {

    final boolean padding;

    final boolean wrapLines;

    final boolean crlf;

    private final boolean urlSafe;

    byte[] output;

    int outputLength;

    Base64Encoder(int flags, byte[] output) {
        this.output = output;
        padding = (flags & 1) == 0;
        wrapLines = (flags & 2) == 0;
        crlf = (flags & 4) != 0;
        urlSafe = (flags & 8) != 0;
    }

    /**
     * 编码 input[offset, offset+len)，结果写入 output；finish 为 false 的分段编码不支持
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] data = new byte[len];
        System.arraycopy(input, offset, data, 0, len);
        java.util.Base64.Encoder encoder = urlSafe ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        if (!padding) {
            encoder = encoder.withoutPadding();
        }
        byte[] encoded = encoder.encode(data);
        int lineBreak = crlf ? 2 : 1;
        int size = encoded.length;
        if (wrapLines && len > 0) {
            // Adds one break per started 57-byte input line: 100 input bytes give 136 padded
            // characters in 2 lines, so size is 138 with LF or 140 with CRLF.
            size += ((len - 1) / 57 + 1) * lineBreak;
        }
        // A reused output may be longer than the result, so callers must read only outputLength
        // bytes.
        if (output == null || output.length < size) {
            output = new byte[size];
        }
        int pos = 0;
        for (int i = 0; i < encoded.length; i++) {
            output[pos++] = encoded[i];
            if (wrapLines && ((i + 1) % 76 == 0 || i == encoded.length - 1)) {
                if (crlf) {
                    output[pos++] = '\r';
                }
                output[pos++] = '\n';
            }
        }
        outputLength = pos;
        return true;
    }
}
