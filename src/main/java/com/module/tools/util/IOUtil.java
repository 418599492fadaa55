/*
 * Reads a whole file into memory in 8 KB chunks; both streams close even when a read throws, and
 * the IOException reaches the caller.
 */
package com.module.tools.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole files.
 */
public class IOUtil {

    public static byte[] toByteArray2(String path) throws IOException {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            // read may return fewer bytes than the buffer holds, so only n bytes are copied each
            // pass.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
