// Stand-in for the host's plug-in framework: base of the plug-in's activities; it applies the
// style named by getThemeName() from the plug-in's own resources.
package com.torbedor.modulep.proxy

import android.os.Bundle
import com.torbedor.base.ActivityBase

abstract class AppCompatBaseActivityProxy : ActivityBase() {

    abstract fun getThemeName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(resources.getIdentifier(getThemeName(), "style", packageName))
        super.onCreate(savedInstanceState)
    }
}
