// Stand-in for the host's base activity, which the host's activity proxy extends.
package com.torbedor.base

import androidx.fragment.app.FragmentActivity

abstract class ActivityBase : FragmentActivity()
