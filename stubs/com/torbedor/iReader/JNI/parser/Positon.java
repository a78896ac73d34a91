// Stand-in for the native layout engine's position detail.
package com.torbedor.iReader.JNI.parser;

public class Positon {
}
