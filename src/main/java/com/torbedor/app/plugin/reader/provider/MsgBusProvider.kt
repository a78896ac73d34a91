/*
 * A message bus built on LiveData. Each MsgObserver is wrapped in an Observer that is kept in a
 * map, so removeObserver can find and detach it later. Messages go out through postValue, and each
 * wrapper filters them by its force flag before calling update.
 */
package com.torbedor.app.plugin.reader.provider

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.torbedor.app.plugin.reader.msg.UnPeekLiveData
import com.torbedor.readFunc.base.api.IMsgBusProvider
import com.torbedor.readFunc.base.msg.MsgObserver

class MsgBusProvider : UnPeekLiveData<MsgObserver.MsgData<Any, Any>, LifecycleOwner>(), IMsgBusProvider<Any, Any, LifecycleOwner> {

    private val msgObservers = mutableMapOf<MsgObserver<Any, Any>, Observer<MsgObserver.MsgData<Any, Any>>>()

    override fun addObserve(owner: LifecycleOwner?, msgObserver: MsgObserver<Any, Any>?, forceCallback: Boolean) {
        // A message posted with ignoreUnforced true reaches only observers that were added with
        // forceCallback true.
        val observer = Observer<MsgObserver.MsgData<Any, Any>> { msgData ->
            if(forceCallback || !msgData.ignoreUnforced){
                msgObserver!!.update(msgData.what, msgData.errMsg, msgData.value)
            }
        }
        msgObservers[msgObserver!!] = observer
        // With an owner, the observer follows that lifecycle. Without one, it stays registered
        // until removeObserver is called.
        if (owner != null){
            super.observe(owner, observer)
        }else{
            super.observeForever(observer)
        }
    }

    override fun removeObserver(msgObserver: MsgObserver<Any, Any>) {
        // Removing an observer that was never added does nothing.
        val observer = msgObservers.remove(msgObserver) ?: return
        super.removeObserver(observer)
    }

    override fun postMsg(what: Any?, data: Any?, ignoreUnforced: Boolean) {
        // errMsg is always null for messages posted here.
        val msgData = MsgObserver.MsgData<Any, Any>(what, null, data)
        msgData.ignoreUnforced = ignoreUnforced
        super.postValue(msgData)
    }
}
