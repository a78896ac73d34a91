// Stand-in for the host's account module: no one signs in here, so the account is the device's
// guest account, named after the device id.
package com.torbedor.app.account.api

import com.torbedor.app.device.api.device

fun account(): IAccount = GuestAccount

private object GuestAccount : IAccount {
    override fun getName(): String = "guest_" + device().getDeviceId(true)
}
