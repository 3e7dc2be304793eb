/*
 * Computes the 16-byte MD5 digest of a string's UTF-8 bytes.
 */
package com.valbedor.authplugin.other;

import java.security.MessageDigest;

public class Md5Util {

    public static byte[] md5(String source) {
        // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
		byte[] re = null;
		try {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    // 计算后获得字节数组
		    md.update(source.getBytes("utf-8"));
		    re = md.digest();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Null when hashing fails, including for a null source.
		return re;
		
    }
}
