/*
 * Holds the views of the paragraph-spacing setting row: a root LinearLayout, two ImageViews and a
 * size TextView. The inflate overloads build the row from its layout and pass the root to bind.
 * bind looks up each child by ID and returns the holder only when all are found, so callers get
 * non-null fields or an exception.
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

/**
 * 段落间距
 */
public final class MenuBookSettingSectSpaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView menuSectSpaceAdd;

    @NonNull
    public final ImageView menuSectSpaceReduce;

    @NonNull
    public final TextView menuSectSpaceSize;

    private MenuBookSettingSectSpaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuSectSpaceAdd, @NonNull ImageView menuSectSpaceReduce, @NonNull TextView menuSectSpaceSize) {
        this.rootView = rootView;
        this.menuSectSpaceAdd = menuSectSpaceAdd;
        this.menuSectSpaceReduce = menuSectSpaceReduce;
        this.menuSectSpaceSize = menuSectSpaceSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBookSettingSectSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params have no container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBookSettingSectSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the row's own root; with true the inflater would
        // return the parent, which bind would then search and cast.
        View root = inflater.inflate(R.layout.menu_book_setting_sect_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBookSettingSectSpaceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the first missing
        // view; lookups run in field order and stop at the first failure.
        missingId: {
            id = R.id.menu_sect_space_add;
            ImageView menuSectSpaceAdd = rootView.findViewById(id);
            if (menuSectSpaceAdd == null) {
                break missingId;
            }

            id = R.id.menu_sect_space_reduce;
            ImageView menuSectSpaceReduce = rootView.findViewById(id);
            if (menuSectSpaceReduce == null) {
                break missingId;
            }

            id = R.id.menu_sect_space_size;
            TextView menuSectSpaceSize = rootView.findViewById(id);
            if (menuSectSpaceSize == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new MenuBookSettingSectSpaceBinding((LinearLayout) rootView, menuSectSpaceAdd,
                    menuSectSpaceReduce, menuSectSpaceSize);
        }
        // Reached only after a break; getResourceName turns the numeric ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
