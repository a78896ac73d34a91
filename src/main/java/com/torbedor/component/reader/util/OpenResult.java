/*
 * Plain holder for a failed open's code and message; the fields start as 0 and null.
 */
package com.torbedor.component.reader.util;

/**
 * 作用：文件打开结果
 */
public class OpenResult {
    public int failCode;
    public String failMessage;
}
