// Stand-in for the maker's local HTTP server module: HTTP/1.1 response heads written to a stream.
package com.torbedor.net.httpserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class HttpConnection {

    /**
     * The MIME type by the file name's extension, application/octet-stream when unknown.
     */
    public static String getContentType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }

    public static void send404Response(OutputStream out, String path) throws IOException {
        byte[] body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
        writeHead(out, "404 Not Found", "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n");
        out.write(body);
        out.flush();
    }

    /**
     * Head of a whole resource of the given length.
     */
    public static void sendOkResponse(OutputStream out, long length, String contentType) throws IOException {
        writeHead(out, "200 OK", "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Accept-Ranges: bytes\r\n");
    }

    /**
     * Head of the part from start (inclusive) to end (exclusive), length bytes, of a resource
     * with remaining bytes from start on.
     */
    public static void sendOkResponse(OutputStream out, long length, String contentType, int start, int end,
                                      int remaining) throws IOException {
        writeHead(out, "206 Partial Content", "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Content-Range: bytes " + start + "-" + (end - 1) + "/" + ((long) start + remaining) + "\r\n"
                + "Accept-Ranges: bytes\r\n");
    }

    private static void writeHead(OutputStream out, String status, String headers) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Connection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
    }
}
