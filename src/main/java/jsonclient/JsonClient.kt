package jsonclient

import json.JsonParser
import jsonbridge.JsonBridgeController
import messaging.EngineMessenger

/** The engine's JSON messages of one game activity: its messenger, bridge and parser. */
class JsonClient(
    val engineMessenger: EngineMessenger,
    val controller: JsonBridgeController,
    val jsonParser: JsonParser
)
