// Stand-in for the host's router: the single router; routes themselves live in PluginRouterClient.
package com.torbedor.router.api

class Router private constructor() {

    companion object {
        private val instance = Router()

        @JvmStatic
        fun getInstance(): Router = instance
    }
}
