/*
 * View binding for the reader's browsing menu. Unlike the other bindings here, inflate requires a
 * parent, inflates the layout straight into it and binds against that parent, so the parent
 * becomes the root. bind looks up thirteen child views in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package com.torbedor.app.plugin.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.app.plugin.reader.R;
import com.torbedor.app.plugin.reader.ui.view.SeekBarView;

public final class MenuBookBrowserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView menuBack;

  @NonNull
  public final ConstraintLayout menuBottomArea;

  @NonNull
  public final TextView menuCatalog;

  @NonNull
  public final View menuEmptyArea;

  @NonNull
  public final TextView menuModel;

  @NonNull
  public final TextView menuNextChap;

  @NonNull
  public final TextView menuPreChap;

  /**
   * A ViewStub stays in the hierarchy only until it is inflated; after that, this field still
   * points at the detached stub.
   */
  @NonNull
  public final ViewStub menuSettingGroup;

  @NonNull
  public final TextView menuSettingToggle;

  @NonNull
  public final ConstraintLayout menuTopArea;

  @NonNull
  public final TextView menuTts;

  @NonNull
  public final SeekBarView seekReadProgress;

  private MenuBookBrowserBinding(@NonNull View rootView, @NonNull View line,
      @NonNull ImageView menuBack, @NonNull ConstraintLayout menuBottomArea,
      @NonNull TextView menuCatalog, @NonNull View menuEmptyArea, @NonNull TextView menuModel,
      @NonNull TextView menuNextChap, @NonNull TextView menuPreChap,
      @NonNull ViewStub menuSettingGroup, @NonNull TextView menuSettingToggle,
      @NonNull ConstraintLayout menuTopArea, @NonNull TextView menuTts,
      @NonNull SeekBarView seekReadProgress) {
    this.rootView = rootView;
    this.line = line;
    this.menuBack = menuBack;
    this.menuBottomArea = menuBottomArea;
    this.menuCatalog = menuCatalog;
    this.menuEmptyArea = menuEmptyArea;
    this.menuModel = menuModel;
    this.menuNextChap = menuNextChap;
    this.menuPreChap = menuPreChap;
    this.menuSettingGroup = menuSettingGroup;
    this.menuSettingToggle = menuSettingToggle;
    this.menuTopArea = menuTopArea;
    this.menuTts = menuTts;
    this.seekReadProgress = seekReadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing parent as the root argument attaches the inflated views to it, which is why this
   * method has no attachToParent switch.
   */
  @NonNull
  public static MenuBookBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this explicit check fails with a
    // clear message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.menu_book_browser, parent);
    // Binding against parent means the lookups search every view under parent, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static MenuBookBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so if both menu_back and menu_tts were absent, the message
    // would name menu_back.
    missingId: {
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      ImageView menuBack = rootView.findViewById(R.id.menu_back);
      if (menuBack == null) {
        id = R.id.menu_back;
        break missingId;
      }

      ConstraintLayout menuBottomArea = rootView.findViewById(R.id.menu_bottom_area);
      if (menuBottomArea == null) {
        id = R.id.menu_bottom_area;
        break missingId;
      }

      TextView menuCatalog = rootView.findViewById(R.id.menu_catalog);
      if (menuCatalog == null) {
        id = R.id.menu_catalog;
        break missingId;
      }

      View menuEmptyArea = rootView.findViewById(R.id.menu_empty_area);
      if (menuEmptyArea == null) {
        id = R.id.menu_empty_area;
        break missingId;
      }

      TextView menuModel = rootView.findViewById(R.id.menu_model);
      if (menuModel == null) {
        id = R.id.menu_model;
        break missingId;
      }

      TextView menuNextChap = rootView.findViewById(R.id.menu_next_chap);
      if (menuNextChap == null) {
        id = R.id.menu_next_chap;
        break missingId;
      }

      TextView menuPreChap = rootView.findViewById(R.id.menu_pre_chap);
      if (menuPreChap == null) {
        id = R.id.menu_pre_chap;
        break missingId;
      }

      // The lookup expects the ViewStub itself under this id, so it depends on the stub not having
      // been replaced yet.
      ViewStub menuSettingGroup = rootView.findViewById(R.id.menu_setting_group);
      if (menuSettingGroup == null) {
        id = R.id.menu_setting_group;
        break missingId;
      }

      TextView menuSettingToggle = rootView.findViewById(R.id.menu_setting_toggle);
      if (menuSettingToggle == null) {
        id = R.id.menu_setting_toggle;
        break missingId;
      }

      ConstraintLayout menuTopArea = rootView.findViewById(R.id.menu_top_area);
      if (menuTopArea == null) {
        id = R.id.menu_top_area;
        break missingId;
      }

      TextView menuTts = rootView.findViewById(R.id.menu_tts);
      if (menuTts == null) {
        id = R.id.menu_tts;
        break missingId;
      }

      // The inferred generic type casts the found view; a view of another class under this id
      // raises ClassCastException instead of the missing-id error.
      SeekBarView seekReadProgress = rootView.findViewById(R.id.seek_read_progress);
      if (seekReadProgress == null) {
        id = R.id.seek_read_progress;
        break missingId;
      }

      // All thirteen lookups have succeeded here. The given root is stored as it is, with no cast,
      // because the field is a plain View.
      return new MenuBookBrowserBinding(rootView, line, menuBack, menuBottomArea, menuCatalog,
          menuEmptyArea, menuModel, menuNextChap, menuPreChap, menuSettingGroup, menuSettingToggle,
          menuTopArea, menuTts, seekReadProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
