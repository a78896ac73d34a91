// Stand-in for the host's router: marks a generated class that binds a group's routes.
package com.torbedor.router.api

interface IBinder
