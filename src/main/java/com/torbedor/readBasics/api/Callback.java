/*
 * Listener that receives an Android activity result: request code, result code and returned
 * Intent.
 */
package com.torbedor.readBasics.api;

import android.content.Intent;

public interface Callback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
