/*
 * Marker type that reuses every book download callback without adding members.
 */
package com.torbedor.readFunc.download.listener;

public interface ChapterDownListener extends BookDownListener {

    
}
