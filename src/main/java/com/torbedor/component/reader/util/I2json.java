package com.torbedor.component.reader.util;

/**
 * 作用：将实现类转换成json字符串
 */
public interface I2json {
    /**
     * 将实现类转换为json字符串
     * @return json字符串
     */
    String toJsonStr();
}
