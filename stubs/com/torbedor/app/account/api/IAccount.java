// Stand-in for the host's account module: the signed-in account.
package com.torbedor.app.account.api;

public interface IAccount {

    String getName();
}
