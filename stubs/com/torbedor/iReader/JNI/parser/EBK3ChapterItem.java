// Stand-in for the native layout engine's catalog entry of an EBK3 book.
package com.torbedor.iReader.JNI.parser;

public class EBK3ChapterItem extends ChapterItem {
}
