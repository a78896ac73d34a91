// Stand-in for the host's plug-in framework: base of the plug-in's view models.
package com.torbedor.modulep.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
