package app.deviceparams

/** How a REST call is sent. */
enum class RequestMethod { GET, POST }
