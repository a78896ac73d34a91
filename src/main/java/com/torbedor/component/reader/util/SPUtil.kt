/*
 * Gives static, typed key-value access to settings, passing every get and set through one
 * ISPProvider looked up via the plugin router. The lookup runs once, when the companion object is
 * first used. Getters return whatever the provider gives for the key and default passed in.
 */
package com.torbedor.component.reader.util

import com.torbedor.component.reader.api.device.ISPProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

class SPUtil {
    companion object{
        var spProveder: ISPProvider
        /**
         * Runs on first access to any SPUtil function. The cast throws if the router returns null
         * or an object that is not an ISPProvider, so that first call would fail.
         */
        init {
            Router.getInstance()
            spProveder = PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/reader/SPHelperProviderImpl") as ISPProvider
        }

        fun setInt(key: String, value: Int) {
            spProveder.setInt(key, value)
        }
        fun getInt(key: String, defValue: Int): Int{
            return spProveder.getInt(key, defValue)
        }
        //设置String
        fun setString(key: String, value: String){
            spProveder.setString(key, value)
        }
        //获取String
        fun getString(key: String, defValue: String?): String?{
            return spProveder.getString(key, defValue)
        }
        //设置Float
        fun setFloat(key: String, value: Float){
            spProveder.setFloat(key, value)
        }
        //获取Float
        fun getFloat(key: String, defValue: Float): Float{
            return spProveder.getFloat(key, defValue)
        }
        //设置Boolean
        fun setBoolean(key: String, value: Boolean){
            spProveder.setBoolean(key, value)
        }
        fun getBoolean(key: String, defValue: Boolean): Boolean{
            return spProveder.getBoolean(key, defValue)
        }
        //设置Long
        fun setLong(key: String, value: Long){
            spProveder.setLong(key, value)
        }
        fun getLong(key: String, defValue: Long): Long{
            return spProveder.getLong(key, defValue)
        }
    }
}
