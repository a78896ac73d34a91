/*
 * Wraps an error code, a message and optional request parameters in an IOException, so failures
 * such as opening a book can be thrown and later written out as JSON by toJsonStr.
 */
package com.torbedor.component.reader.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.IOException;

/**
 * 作用：用于排查问题，例如打开书籍错误异常，抛出
 */
public class EngineTraceException extends IOException implements I2json {
    @JSONField(name = "Code")
    public int     mCode;
    @JSONField(name = "Message")
    public String  mMessage;
    @JSONField(name = "Params")
    public I2json  mReqParams;

    public EngineTraceException(int code, String message) {
        super(message);
        mCode = code;
        mMessage = message;
    }

    /**
     * Calls super() with no message, so getMessage() on this exception returns null; the text is
     * kept only in mMessage.
     */
    public EngineTraceException(int errCode, String message, I2json reqParams) {
        super();
        mCode = errCode;
        mMessage = message;
        mReqParams = reqParams;
    }

    /**
     * A null cause leaves mMessage empty rather than null. Otherwise mMessage holds the cause's
     * message followed by one CRLF-terminated line per stack frame.
     */
    public EngineTraceException(int code, Throwable e, I2json reqParams) {
        super();
        mCode = code;
        if (e != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(e.getMessage());
            stringBuilder.append("\r\n");
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                stringBuilder.append(stackTraceElement.toString());
                stringBuilder.append("\r\n");
            }
            mMessage = stringBuilder.toString();
        } else {
            mMessage = "";
        }
        mReqParams = reqParams;
    }

    public void setReqParams(I2json reqParams) {
        mReqParams = reqParams;
    }

    @Override
    public String toJsonStr() {
        String reqParams = "";
        if (mReqParams != null) {
            reqParams = mReqParams.toJsonStr();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Code", mCode);
        jsonObject.put("Message", mMessage);
        // Params holds the nested object's JSON text, or an empty string when unset, so it is
        // written as a quoted string rather than a nested object.
        jsonObject.put("Params", reqParams);
        return jsonObject.toJSONString();
    }
}
