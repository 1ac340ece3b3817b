package app.billing3

/**
 * Hands [BillingConnection] the store client's connection. The billing graph sets [connection] once
 * the store client is built; until then reading it throws, so no session starts before that.
 */
class ConnectionProvider {
    lateinit var connection: Connection

    /** The store client's connection for its environment (release or sandbox). */
    class Connection(val environmentConnection: Any)
}
