// Stand-in for the native layout engine's input codes; the engine takes their ordinals.
package com.torbedor.iReader.JNI.ui;

public class JNIEnum {
    public enum TouchAction {
        TouchAction_Unknow, TouchAction_Down, TouchAction_Move, TouchAction_Up
    }

    public enum KeyCode {
        KeyCode_Unknow, Keycode_Back, KeyCode_Menu, KeyCode_Search, KeyCode_Volume_Down, KeyCode_Volume_Up
    }

    public enum KeyAction {
        KeyAction_Unknow, KeyAction_Down, KeyAction_Up
    }
}
