/*
 * View binding for the line-spacing row, which pairs increase and decrease ImageViews with a
 * TextView showing the current size inside a LinearLayout root. Its inflate and bind flow mirrors
 * the font row's binding: inflate detached, optionally add the result to the parent, then look up
 * the children by id in order.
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

public final class MenuBookSettingLineSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuLineSpaceAdd;

  @NonNull
  public final ImageView menuLineSpaceReduce;

  @NonNull
  public final TextView menuLineSpaceSize;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private MenuBookSettingLineSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuLineSpaceAdd, @NonNull ImageView menuLineSpaceReduce,
      @NonNull TextView menuLineSpaceSize) {
    this.rootView = rootView;
    this.menuLineSpaceAdd = menuLineSpaceAdd;
    this.menuLineSpaceReduce = menuLineSpaceReduce;
    this.menuLineSpaceSize = menuLineSpaceSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBookSettingLineSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBookSettingLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_book_setting_line_space, parent, false);
    // attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBookSettingLineSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run add, reduce, then size, and the first missing one decides which id the
      // exception names; for example, it names menu_line_space_reduce when only the last two are
      // absent.
      ImageView menuLineSpaceAdd = rootView.findViewById(R.id.menu_line_space_add);
      if (menuLineSpaceAdd == null) {
        id = R.id.menu_line_space_add;
        break missingId;
      }

      ImageView menuLineSpaceReduce = rootView.findViewById(R.id.menu_line_space_reduce);
      if (menuLineSpaceReduce == null) {
        id = R.id.menu_line_space_reduce;
        break missingId;
      }

      TextView menuLineSpaceSize = rootView.findViewById(R.id.menu_line_space_size);
      if (menuLineSpaceSize == null) {
        id = R.id.menu_line_space_size;
        break missingId;
      }

      // The root is cast only at this point; a root that is not a LinearLayout throws
      // ClassCastException.
      return new MenuBookSettingLineSpaceBinding((LinearLayout) rootView, menuLineSpaceAdd,
          menuLineSpaceReduce, menuLineSpaceSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
