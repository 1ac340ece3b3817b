package util

/** What a REST call gives when the server's answer has no body. */
class EmptyResponse
