/*
 * A file-per-key object cache in the app cache directory, stored with Java serialization. Public
 * calls hold one static lock, so instances made by separate get calls for the same directory don't
 * interleave writes and reads. Writes go to a temporary file and are then renamed over the target.
 * Read failures are logged and reported as null.
 */
package com.dorderex.utils.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 简单的文件缓存：每个 key 一个文件，放在应用缓存目录下的 ACache 目录，值是序列化的对象。
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    /** 所有实例共用一把锁（同一目录） */
    private static final Object LOCK = new Object();

    /**
     * All instances from get() point at the same directory under the application cache dir.
     */
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // The application context is used, so holding an ACache does not keep an Activity alive.
        return new ACache(new File(context.getApplicationContext().getCacheDir(), DIR_NAME));
    }

    /**
     * 保存对象；value 为 null 时等同 remove
     */
    public void put(String key, Serializable value) {
        synchronized (LOCK) {
            write(key, value);
        }
    }

    private void write(String key, Serializable value) {
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        // When the directory can't be created, the value is dropped silently.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        File file = fileOf(key);
        // Hex-only cache names never contain '.', so a ".tmp" name can't clash with another key's
        // file.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(tmp));
            out.writeObject(value);
            out.close();
            out = null;
            // If the rename fails (for example, because the target exists on some file systems),
            // the old file is deleted and the rename is tried again.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written temp file is removed so it isn't left in the directory.
            tmp.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取对象；没有或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            return read(key);
        }
    }

    private Object read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The caller must cast the result; a class that has changed since it was written fails
            // to deserialize and gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public boolean remove(String key) {
        synchronized (LOCK) {
            // Returns false when no file existed for the key.
            return fileOf(key).delete();
        }
    }

    /** 文件名为 key 的 UTF-8 字节的十六进制，不同 key 不会撞名 */
    private File fileOf(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(Charset.forName("UTF-8"))) {
            // Each byte becomes two lowercase hex digits, so "ab" (0x61, 0x62) maps to the file
            // name "6162".
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(cacheDir, name.toString());
    }
}
