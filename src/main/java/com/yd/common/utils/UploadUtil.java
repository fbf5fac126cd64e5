/*
 * Sends one file with form fields as a multipart POST using HttpURLConnection and returns the
 * response body as text.
 */
package com.yd.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UploadUtil {
    /** multipart/form-data POST: params as fields, the file as part "file". The response body, null on any error. */
    public static String uploadFile(File file, String url, Map<String, String> params) {
        // The boundary comes from nanoTime, so each call gets its own; each field part is the
        // boundary line, its disposition header, a blank line, the value and CRLF.
        String b = "--kjcj" + System.nanoTime(), head = "";
        for (Map.Entry<String, String> e : params.entrySet())
            head += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n";
        head += "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(head.getBytes("UTF-8"));
                copy(in, out);
                // The CRLF ends the file data, and the trailing "--" closes the body.
                out.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for an HTTP error status, so the method returns null then too.
            try (InputStream in = conn.getInputStream()) {
                copy(in, body);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
