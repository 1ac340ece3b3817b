package app.json

/**
 * The name app.json.JsonParserImpl for [json.JsonParserImpl].
 */
typealias JsonParserImpl = json.JsonParserImpl
