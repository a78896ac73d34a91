/*
 * Holds the theme setting row: a root LinearLayout and one LinearLayout found inside it. inflate
 * builds the row and passes its root to bind. bind finds the inner layout by ID and throws with
 * that ID's resource name if it is absent.
 */
package com.torbedor.app.plugin.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.app.plugin.reader.R;

/**
 * 设置菜单：主题
 */
public final class MenuBookSettingThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuTheme;

    private MenuBookSettingThemeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuTheme) {
        this.rootView = rootView;
        this.menuTheme = menuTheme;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBookSettingThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBookSettingThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, so root stays the row itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.menu_book_setting_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBookSettingThemeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before the lookup lets the code after the block report which ID was
            // missing.
            id = R.id.menu_theme;
            LinearLayout menuTheme = rootView.findViewById(id);
            if (menuTheme == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException for any root that is not a LinearLayout.
            return new MenuBookSettingThemeBinding((LinearLayout) rootView, menuTheme);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
