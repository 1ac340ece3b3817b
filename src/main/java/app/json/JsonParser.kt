package app.json

/**
 * The name app.json.JsonParser for [json.JsonParser], as a sub-interface so that Java can name it.
 */
interface JsonParser : json.JsonParser
