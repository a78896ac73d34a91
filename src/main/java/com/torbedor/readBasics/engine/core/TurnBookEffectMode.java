/*
 * Lists page-turn effects with the integer codes that LayoutCore passes to the native core. Lookup
 * by code scans the values in declaration order and falls back to PAGE_FLIP_SIMULATION for unknown
 * codes, e.g. 5 gives simulation.
 */
package com.torbedor.readBasics.engine.core;

public enum TurnBookEffectMode {
    /**
     * 模拟翻书(覆盖)
     */
    PAGE_FLIP_SIMULATION(1),
    PAGE_FLIP_HORIZONTAL_SWIPE(2),
    PAGE_FLIP_VERTICAL_SCROLL(3),
    PAGE_FLIP_NONE(0),
    PAGE_FLIP_HORIZONTAL_TRANSLATION(8)
    ;

    private int bookEffectMode;

    public int getBookEffectMode() {
        return bookEffectMode;
    }

    TurnBookEffectMode(int bookEffectMode) {
        this.bookEffectMode = bookEffectMode;
    }

    public static TurnBookEffectMode getTurnBookEffectFromValue(int mode) {
        for (TurnBookEffectMode t : TurnBookEffectMode.values()) {
            if (t.bookEffectMode == mode) {
                return t;
            }
        }
        return TurnBookEffectMode.PAGE_FLIP_SIMULATION;
    }

}
