/*
 * View binding for the font-settings row: two ImageView controls for add and reduce, a size label
 * and a typeface label, all under a LinearLayout root. inflate produces the layout and passes its
 * root to bind. bind collects the four children by id or throws NullPointerException naming the
 * first absent one.
 */
package com.torbedor.app.plugin.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.app.plugin.reader.R;

public final class MenuBookSettingFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuFontAdd;

  @NonNull
  public final ImageView menuFontReduce;

  @NonNull
  public final TextView menuFontSize;

  @NonNull
  public final TextView menuFontTypeface;

  /**
   * Private, so instances come only from bind, which first confirms that every field is non-null.
   */
  private MenuBookSettingFontBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuFontAdd, @NonNull ImageView menuFontReduce,
      @NonNull TextView menuFontSize, @NonNull TextView menuFontTypeface) {
    this.rootView = rootView;
    this.menuFontAdd = menuFontAdd;
    this.menuFontReduce = menuFontReduce;
    this.menuFontSize = menuFontSize;
    this.menuFontTypeface = menuFontTypeface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBookSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBookSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when parent is given, so the view handed to bind is always this
    // layout's own root.
    View root = inflater.inflate(R.layout.menu_book_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBookSettingFontBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every failed lookup sets id and breaks to the throw; only full
    // success returns from inside.
    missingId: {
      ImageView menuFontAdd = rootView.findViewById(R.id.menu_font_add);
      if (menuFontAdd == null) {
        id = R.id.menu_font_add;
        break missingId;
      }

      ImageView menuFontReduce = rootView.findViewById(R.id.menu_font_reduce);
      if (menuFontReduce == null) {
        id = R.id.menu_font_reduce;
        break missingId;
      }

      TextView menuFontSize = rootView.findViewById(R.id.menu_font_size);
      if (menuFontSize == null) {
        id = R.id.menu_font_size;
        break missingId;
      }

      TextView menuFontTypeface = rootView.findViewById(R.id.menu_font_typeface);
      if (menuFontTypeface == null) {
        id = R.id.menu_font_typeface;
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than as a missing id.
      return new MenuBookSettingFontBinding((LinearLayout) rootView, menuFontAdd, menuFontReduce,
          menuFontSize, menuFontTypeface);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
