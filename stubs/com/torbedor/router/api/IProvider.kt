// Stand-in for the host's router: marks a class that a route path can give.
package com.torbedor.router.api

interface IProvider
