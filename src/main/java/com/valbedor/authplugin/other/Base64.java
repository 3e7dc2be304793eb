package com.valbedor.authplugin.other;

import java.io.UnsupportedEncodingException;

/**
 * Utilities for encoding and decoding the Base64 representation of
 * binary data.
 */
public class Base64 {
    private Base64() { }

    /**
     * Base64-encode the given data and return a newly allocated
     * String with the result.
     *
     * @param input   the data to encode
     * @param flags   controls certain features of the encoded output.
     */
    public static String encodeToString(byte[] input, int flags) {
        try {
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is guaranteed to be available.
            throw new AssertionError(e);
        }
    }

    public static byte[] decodeString(String decodeb64, int base64) {
		return decode(decodeb64.getBytes(), base64);
	}
    
	public static byte[] decode(byte[] b64Byte, int base64) {
		return decodeRange(b64Byte, 0, b64Byte.length, base64);
	}
	
	public static byte[] decodeRange(byte[] input, int offset, int len, int flags) {
        // Sized at len*3/4, an upper bound on decoded bytes: 8 input chars give at most 6 bytes. A
        // shorter result is trimmed below.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // The buffer is returned as is only when the decoder filled it exactly. Otherwise the
        // written prefix is copied into a right-sized array.
        if (decoder.outputLength == decoder.output.length) {
            return decoder.output;
        } else {
            byte[] temp = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
            return temp;
        }
    }
	
	 public static byte[] encode(byte[] input, int flags) {
        return encodeRange(input, 0, input.length, flags);
    }
	 
	 public static byte[] encodeRange(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);

        // For len 5: 5/3*4 = 4, then +4 with padding (8 bytes) or +3 without (7 bytes).
        int output_len = len / 3 * 4;

        if (encoder.padding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 0: break;
                case 1: output_len += 2; break;
                case 2: output_len += 3; break;
            }
        }

        // one line break (two with CR) per 57 input bytes
        if (encoder.wrapLines && len > 0) {
            // For 114 bytes, (114-1)/57+1 = 2 line breaks. The len > 0 guard keeps empty input
            // free of breaks.
            int lines = (len-1) / 57 + 1;
            output_len += lines * (encoder.crlf ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);

        // The size worked out above must match what the encoder writes exactly, or the array has
        // unused or missing bytes.
        assert encoder.outputLength == output_len;

        return encoder.output;
    }
}
