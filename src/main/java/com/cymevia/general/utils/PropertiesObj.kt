package com.cymevia.general.utils

import org.json.JSONObject

/**
 * The app properties that the SDK's API server returns; style is the SDK style as JSON text.
 */
class PropertiesObj(val shouldEnableChromeDebug: Boolean, val style: String?) {
    /**
     * Missing keys give false and a null style rather than an exception.
     */
    constructor(json: JSONObject) : this(json.optBoolean("shouldEnableChromeDebug"), json.optString("style", null))
}
