/*
 * Holds a ClientApi that only code in this module can create or read.
 */
package api2

import api3.ClientApi

class ClientHolder internal constructor(internal val client: ClientApi)
