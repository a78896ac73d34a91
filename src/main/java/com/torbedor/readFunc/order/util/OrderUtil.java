/*
 * Integer constants for two order view styles: in-read is 0 and dialog is 1.
 */
package com.torbedor.readFunc.order.util;

public class OrderUtil {
    public static final int ORDER_VIEW_STYLE_TYPE_IN_READ = 0;
    public static final int ORDER_VIEW_STYLE_TYPE_DIALOG = ORDER_VIEW_STYLE_TYPE_IN_READ + 1;

}
