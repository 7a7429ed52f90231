/*
 * Takes the server's answer to the validation request from SDKContext and completes or rolls back
 * initialization. A successful PropertiesObj reply is applied to debug settings and stored config,
 * then styles are parsed asynchronously. Only a successful parse sets state to initialized and
 * calls onInitSuccess on every listener.
 */
package com.cymevia.sdk

import android.content.Context
import com.cymevia.general.assets_handling.AssetUtil
import com.cymevia.general.database.ServerConfigStorage
import com.cymevia.general.utils.ConstantDef
import com.cymevia.general.utils.PropertiesObj
import com.cymevia.sdk.SDKContext.SDKState
import com.cymevia.sdk.server.APIResultCallback
import com.cymevia.sdk.server.ResultData

class ValidateSDKCallback(private val context: Context,
                          private val sdkContext: SDKContext)
    : APIResultCallback<PropertiesObj> {

    /**
     * Resets state so initialize can retry, and removes each listener before reporting, so it
     * hears this error once; removal mid-loop works because the iterator is a snapshot.
     */
    override fun onFailed(responseCode: Int) {
        sdkContext.state = SDKState.notInitialized
        sdkContext.listeners.forEach { listener: SDKInitializationListener ->
            sdkContext.listeners.remove(listener)
            listener.onInitError("Server response:" + responseCode)
        }
    }

    override fun onServerResult(result: ResultData<*>) {
        // An unsuccessful or missing status, null data or data of another type is reported through
        // onFailed with the response code.
        if (result.responseStatus?.isSuccessful != true || result.data == null || result.data !is PropertiesObj) {
            onFailed(result.responseCode)
        } else {
            val propertiesObj = result.data
            ConstantDef.setChromeDebugEnabled(propertiesObj.shouldEnableChromeDebug)
            ServerConfigStorage.getInstance().insertAppProperties(propertiesObj)
            // Initialization completes only after the styles have been parsed
            AssetUtil.parseStyleAsync(context)  {isSuccess ->
                if (isSuccess) {
                    sdkContext.state = SDKState.initialized
                    sdkContext.initCookieManager()
                    sdkContext.listeners.forEach {
                        it.onInitSuccess()
                    }
                } else {
                    sdkContext.state = SDKState.notInitialized
                    sdkContext.listeners.forEach {
                        onFailed(1001)
                    }
                }
            }
        }
    }

}
