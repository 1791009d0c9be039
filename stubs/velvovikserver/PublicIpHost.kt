// Replacement for the public-IP service (icanhazip.com) that the mediation SDK asks for the device's
// address. Through the hosts file of the tests and the start command every caller reaches it over
// this machine's loopback interface, so that is the address it answers with.
package velvovikserver

import server.ReplacementHosts
import java.net.InetAddress

object PublicIpHost {
    const val HOST = "icanhazip.com"

    fun install(hosts: ReplacementHosts = ReplacementHosts.start()): ReplacementHosts =
        hosts.route(HOST, "/") { call ->
            if (call.method != "GET") ReplacementHosts.Reply.status(405)
            else ReplacementHosts.Reply(200, "text/plain", (InetAddress.getLoopbackAddress().hostAddress + "\n").toByteArray())
        }
}
