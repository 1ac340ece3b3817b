package app.json

/**
 * The name app.json.JsonSerializer for [json.JsonParser].
 */
typealias JsonSerializer = json.JsonParser
