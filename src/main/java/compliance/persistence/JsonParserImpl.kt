package compliance.persistence

/**
 * The name compliance.persistence.JsonParserImpl for [json.JsonParserImpl].
 */
typealias JsonParserImpl = json.JsonParserImpl
