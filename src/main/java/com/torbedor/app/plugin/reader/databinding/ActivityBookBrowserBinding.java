/*
 * View binding for a layout whose root is a FrameLayout holding a book container and a tip text
 * view. inflate builds the layout and hands its root to bind. bind looks up each required child by
 * id and throws NullPointerException naming the first id it cannot find.
 */
package com.torbedor.app.plugin.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.app.plugin.reader.R;

public final class ActivityBookBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout book;

  /**
   * Holds the same FrameLayout object as the private root that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tip;

  private ActivityBookBrowserBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout book,
      @NonNull FrameLayout rootView, @NonNull TextView tip) {
    this.rootView_ = rootView_;
    this.book = book;
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBookBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root; a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_book_browser, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labeled block to the throw below;
    // full success returns from inside the block.
    missingId: {
      FrameLayout book = rootView.findViewById(R.id.book);
      if (book == null) {
        id = R.id.book;
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        id = R.id.tip;
        break missingId;
      }

      return new ActivityBookBrowserBinding((FrameLayout) rootView, book, rootView_, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
