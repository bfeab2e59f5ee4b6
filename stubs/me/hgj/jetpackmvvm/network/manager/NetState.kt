// Stand-in for JetpackMvvm's NetState (library not served), written from its callers.
package me.hgj.jetpackmvvm.network.manager

/**
 * A change of the device's connection: isSuccess is true when it is connected again.
 */
class NetState(val isSuccess: Boolean)
