/*
 * View binding for the reading-settings panel, a LinearLayout made of five included sub-layouts.
 * bind finds each sub-layout's root by id and immediately wraps it in that sub-layout's own
 * binding, so the result exposes nested bindings instead of raw views. A missing id at either
 * level ends binding with NullPointerException.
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

public final class MenuBookSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view; its own fields reach the font controls, and its getRoot
   * returns the included view.
   */
  @NonNull
  public final MenuBookSettingFontBinding font;

  @NonNull
  public final MenuBookSettingLineSpaceBinding lineSpace;

  @NonNull
  public final MenuBookSettingSectSpaceBinding sectSpace;

  @NonNull
  public final MenuBookSettingThemeBinding theme;

  @NonNull
  public final MenuBookSettingTurnPageBinding turnPage;

  private MenuBookSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuBookSettingFontBinding font, @NonNull MenuBookSettingLineSpaceBinding lineSpace,
      @NonNull MenuBookSettingSectSpaceBinding sectSpace,
      @NonNull MenuBookSettingThemeBinding theme,
      @NonNull MenuBookSettingTurnPageBinding turnPage) {
    this.rootView = rootView;
    this.font = font;
    this.lineSpace = lineSpace;
    this.sectSpace = sectSpace;
    this.theme = theme;
    this.turnPage = turnPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.menu_book_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBookSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View font = rootView.findViewById(R.id.font);
      if (font == null) {
        id = R.id.font;
        break missingId;
      }
      // Binding the child at once means a missing view inside it throws from the child's bind,
      // naming the inner id before any later sibling is checked.
      MenuBookSettingFontBinding binding_font = MenuBookSettingFontBinding.bind(font);

      View lineSpace = rootView.findViewById(R.id.line_space);
      if (lineSpace == null) {
        id = R.id.line_space;
        break missingId;
      }
      MenuBookSettingLineSpaceBinding binding_lineSpace = MenuBookSettingLineSpaceBinding.bind(lineSpace);

      View sectSpace = rootView.findViewById(R.id.sect_space);
      if (sectSpace == null) {
        id = R.id.sect_space;
        break missingId;
      }
      MenuBookSettingSectSpaceBinding binding_sectSpace = MenuBookSettingSectSpaceBinding.bind(sectSpace);

      View theme = rootView.findViewById(R.id.theme);
      if (theme == null) {
        id = R.id.theme;
        break missingId;
      }
      MenuBookSettingThemeBinding binding_theme = MenuBookSettingThemeBinding.bind(theme);

      View turnPage = rootView.findViewById(R.id.turn_page);
      if (turnPage == null) {
        id = R.id.turn_page;
        break missingId;
      }
      MenuBookSettingTurnPageBinding binding_turnPage = MenuBookSettingTurnPageBinding.bind(turnPage);

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // has already been bound.
      return new MenuBookSettingBinding((LinearLayout) rootView, binding_font, binding_lineSpace,
          binding_sectSpace, binding_theme, binding_turnPage);
    }
    // Reached only through a break above, so id always holds the id that was missing at this
    // level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
