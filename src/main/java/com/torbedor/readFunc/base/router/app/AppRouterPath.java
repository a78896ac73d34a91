/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbedor.readFunc.base.router.app;

public class AppRouterPath {
}
