/*
 * Keeps a test build's chosen backend environment in its own private preferences file, separate
 * from PreferenceUtils. setEnvironment picks a URL set from Environments by SDK type and stores
 * the SDK type and its API, waterfall and test-waterfall URLs. The getters return these stored
 * values, or a caller default when none is stored. setCampaignIds builds an override waterfall URL
 * from the stored test-waterfall template, so it should run after setEnvironment; otherwise it
 * uses the production kidoz template. isMultiEnv and isTestApp pass through flags from
 * ConstantDef.
 */
package com.cymevia.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import com.cymevia.general.utils.ConstantDef
import com.cymevia.sdk.SDKContext

internal object TestUtils {
    @JvmStatic
    fun getBundleVersion(activity: Activity): String {
        // Starts empty, so a missing package yields "" and no exception reaches the caller.
        var version: String = ""

        try {
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // Appending the Int to the empty string turns versionCode 42 into "42".
            version += pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return version
    }


    /**
     * Each entry holds a display label and one URL set per SDK type. The test-waterfall URLs
     * contain OFFER_IDS_PLACEHOLDER, which setCampaignIds later fills in.
     */
    enum class Environments(var label: String, var kidozUrls: EnvironmentUrls, var pradoUrls: EnvironmentUrls) {
        /**
         * Production reuses the URLs held on SDKType itself instead of repeating them here.
         */
        production("Prod",
                EnvironmentUrls(SDKContext.SDKType.kidoz.envUrl, SDKContext.SDKType.kidoz.waterfallUrl, "https://v.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&"),
                EnvironmentUrls(SDKContext.SDKType.prado.envUrl, SDKContext.SDKType.prado.waterfallUrl, "https://v.partnerads.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&")),

        qa("QA",
                EnvironmentUrls("https://sdk-api-test.sdkvendor.example", "https://vast-test.sdkvendor.example/api/waterfall", "https://prebid-adapter-test.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&"),
                EnvironmentUrls("https://sdk-api-test.sdkvendor.example", "https://vast-test.partnerads.example/api/waterfall", "https://prebid-adapter-test.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&")),

        ext_qa("Ext. QA",
                EnvironmentUrls("https://sdk-api-utest.sdkvendor.example", "https://vast-utest.sdkvendor.example/api/waterfall", "https://prebid-adapter-utest.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&"),
                EnvironmentUrls("https://sdk-api-utest.sdkvendor.example", "https://vast-utest.sdkvendor.example/api/waterfall", "https://prebid-adapter-utest.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&")),

        dev("Dev",
                EnvironmentUrls("https://sdk-api.devenv.sdkvendor.example", "https://devenv.sdkvendor.example/api/waterfall", "https://prebid-adapter.devenv.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&"),
                EnvironmentUrls("https://sdk-api.devenv.sdkvendor.example", "https://devenv.sdkvendor.example/api/waterfall", "https://prebid-adapter.devenv.sdkvendor.example/api/test-waterfall?offer_id=" + OFFER_IDS_PLACEHOLDER + "&"));

        companion object {
            /**
             * Matches by constant name and is case-sensitive, so "qa" gives qa but the label "QA"
             * gives production. Null also gives production, because the !! throws and the catch
             * handles it.
             */
            fun fromString(envName: String?): Environments {
                return try {
                    valueOf(envName!!)
                } catch (e: Exception) {
                    production
                }

            }

            /**
             * Labels come out in declaration order: Prod, QA, Ext. QA, Dev.
             */
            fun getEnvLabels(): ArrayList<String> {
                val envLabels = ArrayList<String>()
                for (environment in values()) {
                    envLabels.add(environment.label)
                }
                return envLabels
            }
        }
    }

    class EnvironmentUrls(var apiUrl: String, var waterfallUrl: String, var testWaterfallUrl: String)

    private const val OFFER_IDS_PLACEHOLDER: String = "{offer_id_placeholder}"

    private const val MULTI_ENV_PREFS = "MULTI_ENV_SHARED_PREFS_NAME"
    private const val WATERFALL_URL_KEY = "WATERFALL_URL_KEY"
    private const val TEST_WATERFALL_URL_KEY = "TEST_WATERFALL_URL_KEY"
    private const val API_URL_KEY = "API_URL_KEY"
    private const val SDK_TYPE_KEY = "SDK_TYPE_KEY"
    private const val RTB_TEST_MODE_KEY = "RTB_TEST_MODE_KEY"

    /**
     * setEnvironment never writes this key, so an override outlives a change of environment until
     * setCampaignIds clears it.
     */
    private const val OVERRIDE_WATERFALL_URL_KEY = "OVERRIDE_WATERFALL_URL_KEY"

    private fun getSharedPreference(context: Context): SharedPreferences {
        return context.getSharedPreferences(MULTI_ENV_PREFS, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isMultiEnv(): Boolean {
        return ConstantDef.isMultiEnv()
    }

    @JvmStatic
    fun isTestApp(): Boolean {
        // This is true whenever multi-env is on, even if ConstantDef does not mark the app as a
        // test app.
        return isMultiEnv() || ConstantDef.isTestApp()
    }

    /** overridden waterfall url **/
    fun getOverrideWaterfallUrl(context: Context, defaultValue: String?): String? {
        return getSharedPreference(context).getString(OVERRIDE_WATERFALL_URL_KEY, defaultValue)
    }

    fun setOverrideWaterfallUrl(context: Context, waterfallUrl: String?) {
        // Storing null removes the key, so later reads return the caller's default.
        getSharedPreference(context).edit().putString(OVERRIDE_WATERFALL_URL_KEY, waterfallUrl).commit()
    }

    /** waterfall urls per sdk + env **/
    fun getWaterfallUrl(context: Context, defaultValue: String?): String? {
        return getSharedPreference(context).getString(WATERFALL_URL_KEY, defaultValue)
    }

    private fun setWaterfallUrl(context: Context, waterfallUrl: String?) {
        getSharedPreference(context).edit().putString(WATERFALL_URL_KEY, waterfallUrl).commit()
    }

    /**
     * Only setCampaignIds reads this, to get the template whose placeholder it replaces.
     */
    private fun getTestWaterfallUrl(context: Context, defaultValue: String): String? {
        return getSharedPreference(context).getString(TEST_WATERFALL_URL_KEY, defaultValue)
    }

    fun setTestWaterfallUrl(context: Context, testWaterfallUrl: String?) {
        getSharedPreference(context).edit().putString(TEST_WATERFALL_URL_KEY, testWaterfallUrl).commit()
    }

    fun getEnvApiUrl(context: Context, defaultValue: String?): String? {
        return getSharedPreference(context).getString(API_URL_KEY, defaultValue)
    }

    fun setEnvApiUrl(context: Context, apiUrl: String?) {
        getSharedPreference(context).edit().putString(API_URL_KEY, apiUrl).commit()
    }

    fun getCurrentSDKType(context: Context): SDKContext.SDKType {
        // The default name is kidoz, so with nothing stored the !! sees "kidoz" and the result is
        // kidoz.
        return SDKContext.SDKType.fromString(getSharedPreference(context).getString(SDK_TYPE_KEY, SDKContext.SDKType.kidoz.name)!!)
    }

    fun setCurrentSDKType(context: Context, sdkType: SDKContext.SDKType) {
        getSharedPreference(context).edit().putString(SDK_TYPE_KEY, sdkType.name).commit()
    }

    @JvmStatic
    fun setCampaignIds(context: Context, campaignIds: String?) {
        if (TextUtils.isEmpty(campaignIds)) {
            setOverrideWaterfallUrl(context, null)
        } else {
            val defUrl = getTestWaterfallUrl(context, Environments.production.kidozUrls.testWaterfallUrl)
            // replace changes every occurrence of the placeholder, not only the first.
            setOverrideWaterfallUrl(context, defUrl!!.replace(OFFER_IDS_PLACEHOLDER, campaignIds!!))
        }
    }

    fun isRTBTestMode(context: Context): Boolean {
        return getSharedPreference(context).getBoolean(RTB_TEST_MODE_KEY, false)
    }

    fun setRTBTestMode(context: Context, state: Boolean) {
        getSharedPreference(context).edit().putBoolean(RTB_TEST_MODE_KEY, state).commit()
    }


    @JvmStatic
    fun setEnvironment(context: Context, sdkType: String, envName: String?) {
        // String overload: names that fromString does not recognise fall back to production.
        setEnvironment(context, SDKContext.SDKType.fromString(sdkType), Environments.fromString(envName))
    }

    fun setEnvironment(context: Context, sdkType: SDKContext.SDKType, environment: Environments) {
        // Each setter commits on its own, so the four writes are separate and not one atomic
        // update.
        setCurrentSDKType(context, sdkType)

        // Any SDK type other than kidoz gets the prado URL set.
        val envUrls = if (sdkType == SDKContext.SDKType.kidoz) {
            environment.kidozUrls
        } else {
            environment.pradoUrls
        }

        setEnvApiUrl(context, envUrls.apiUrl)
        setWaterfallUrl(context, envUrls.waterfallUrl)
        setTestWaterfallUrl(context, envUrls.testWaterfallUrl)
    }

    /**
     * Reads no preferences; it returns the same API URL that setEnvironment would store for this
     * SDK type and environment.
     */
    fun getEnvUrlBySdkType(sdkType: SDKContext.SDKType, environment: Environments): String {
        return if (sdkType == SDKContext.SDKType.kidoz) {
            environment.kidozUrls.apiUrl
        } else {
            environment.pradoUrls.apiUrl
        }
    }

}
