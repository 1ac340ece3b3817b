package compliance.persistence

/**
 * The name compliance.persistence.JsonParser for [json.JsonParser].
 */
typealias JsonParser = json.JsonParser
