/*
 * Holds the page-turn mode row: a root LinearLayout, an inner LinearLayout and five TextViews, one
 * per mode label. inflate builds the row from its layout, optionally adds it to a parent, and
 * passes the row's root to bind. bind looks up the six children in field order and builds the
 * holder only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.torbedor.app.plugin.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.app.plugin.reader.R;

/**
 * 翻页模式
 */
public final class MenuBookSettingTurnPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuTurnPage;

    @NonNull
    public final TextView menuTurnPageBook;

    @NonNull
    public final TextView menuTurnPageCover;

    @NonNull
    public final TextView menuTurnPageNone;

    @NonNull
    public final TextView menuTurnPageScrollX;

    @NonNull
    public final TextView menuTurnPageScrollY;

    private MenuBookSettingTurnPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuTurnPage, @NonNull TextView menuTurnPageBook, @NonNull TextView menuTurnPageCover, @NonNull TextView menuTurnPageNone, @NonNull TextView menuTurnPageScrollX, @NonNull TextView menuTurnPageScrollY) {
        this.rootView = rootView;
        this.menuTurnPage = menuTurnPage;
        this.menuTurnPageBook = menuTurnPageBook;
        this.menuTurnPageCover = menuTurnPageCover;
        this.menuTurnPageNone = menuTurnPageNone;
        this.menuTurnPageScrollX = menuTurnPageScrollX;
        this.menuTurnPageScrollY = menuTurnPageScrollY;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBookSettingTurnPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params have no container to resolve against, and
        // the row is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBookSettingTurnPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the row's root; with true the inflater would return the
        // parent, which bind would then search and cast.
        View root = inflater.inflate(R.layout.menu_book_setting_turn_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBookSettingTurnPageBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the six lookups, so at a break it holds the failing
        // view's ID. For example, if only menu_turn_page_none is absent, the first three lookups
        // succeed and the message names menu_turn_page_none.
        missingId: {
            id = R.id.menu_turn_page;
            LinearLayout menuTurnPage = rootView.findViewById(id);
            if (menuTurnPage == null) {
                break missingId;
            }

            id = R.id.menu_turn_page_book;
            TextView menuTurnPageBook = rootView.findViewById(id);
            if (menuTurnPageBook == null) {
                break missingId;
            }

            id = R.id.menu_turn_page_cover;
            TextView menuTurnPageCover = rootView.findViewById(id);
            if (menuTurnPageCover == null) {
                break missingId;
            }

            id = R.id.menu_turn_page_none;
            TextView menuTurnPageNone = rootView.findViewById(id);
            if (menuTurnPageNone == null) {
                break missingId;
            }

            id = R.id.menu_turn_page_scroll_x;
            TextView menuTurnPageScrollX = rootView.findViewById(id);
            if (menuTurnPageScrollX == null) {
                break missingId;
            }

            id = R.id.menu_turn_page_scroll_y;
            TextView menuTurnPageScrollY = rootView.findViewById(id);
            if (menuTurnPageScrollY == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, which matches the @NonNull
            // fields; the cast requires a LinearLayout root.
            return new MenuBookSettingTurnPageBinding((LinearLayout) rootView, menuTurnPage,
                    menuTurnPageBook, menuTurnPageCover, menuTurnPageNone, menuTurnPageScrollX,
                    menuTurnPageScrollY);
        }
        // Runs only after a break; getResourceName gives the full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
