// Stand-in for the maker's local HTTP server module: what serves a book's resources to it.
package com.torbedor.net.httpserver;

import java.io.IOException;
import java.io.OutputStream;

public interface IHttpStream {

    /**
     * Writes the whole answer (status line, headers, body) for the requested path; a negative
     * startPos asks for the whole resource, else bytes startPos (inclusive) to endPos (exclusive).
     */
    boolean writeStream(OutputStream out, String path, int startPos, int endPos) throws IOException;

    boolean isOpen();

    boolean acceptRange();
}
