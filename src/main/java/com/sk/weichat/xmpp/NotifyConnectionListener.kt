/*
 * Callbacks for the stages of an XMPP connection: connecting, connected, authenticated, closed
 * normally, or closed on an error.
 */
package com.sk.weichat.xmpp

import org.jivesoftware.smack.XMPPConnection

interface NotifyConnectionListener {
    fun notifyConnecting()

    fun notifyAuthenticated(connection: XMPPConnection)

    fun notifyConnected(connection: XMPPConnection)

    fun notifyConnectionClosed()

    fun notifyConnectionClosedOnError(e: Exception)

}
