// Stand-in for the host's network module: the HTTP method of a request.
package com.torbedor.app.net.api;

public enum Method {
    GET, POST
}
