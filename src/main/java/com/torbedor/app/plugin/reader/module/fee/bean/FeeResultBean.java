/*
 * Subclass of ReadOrder that adds no fields or methods of its own.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

public class FeeResultBean extends ReadOrder {
}
