/*
 * Checks how ReadTheme.Companion.valueById maps stored ids to themes, and that Night is the one
 * theme reporting night mode.
 */
package com.torbedor.app.plugin.reader.module.theme;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** ReadTheme: the theme a stored id gives and which themes are night themes. */
public class ReadThemeTest {

    @Test
    public void storedIdGivesItsTheme() {
        // Two ids, 200 and 201, both map to Night.
        assertEquals(ReadTheme.Night, ReadTheme.Companion.valueById(200));
        assertEquals(ReadTheme.Night, ReadTheme.Companion.valueById(201));
        assertEquals(ReadTheme.Huyan, ReadTheme.Companion.valueById(102));
        assertEquals(ReadTheme.White, ReadTheme.Companion.valueById(101));
        // A null id, or one that matches no theme such as 0, falls back to White.
        assertEquals(ReadTheme.White, ReadTheme.Companion.valueById(null));
        assertEquals(ReadTheme.White, ReadTheme.Companion.valueById(0));
    }

    @Test
    public void onlyNightIsANightTheme() {
        for (ReadTheme theme : ReadTheme.values()) {
            assertEquals(theme.name(), theme == ReadTheme.Night, theme.getTheme().isNightMode());
            // Each theme's own id maps back to that theme, which also means no two themes share an
            // id.
            assertEquals(theme, ReadTheme.Companion.valueById(theme.getTheme().getThemeId()));
        }
    }
}
