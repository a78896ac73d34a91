// Stand-in for the host's network module: what a request builder handed to http().fetch can set.
package com.torbedor.app.net.api;

import java.util.Map;

public interface IHttpBuilder {

    String getUrl();

    void setUrl(String url);

    Method getMethod();

    void setMethod(Method method);

    /**
     * Query parameters; they replace any set before.
     */
    Map<String, ?> getParams();

    void setParams(Map<String, ?> params);

    /**
     * Form fields; a request with a body is sent as POST.
     */
    void setPostBody(Map<String, String> body);

    /**
     * true: the common parameters of appendUrlParams are not added.
     */
    void ignoreP(boolean ignore);

    /**
     * true: the request goes unsigned. This stand-in signs nothing, so the flag changes nothing.
     */
    void ignoreSign(boolean ignore);
}
