/*
 * Checks TestUtils's environment and test-mode settings, plus PreferenceUtils's stored ints, under
 * Robolectric's application context. setEnvironment stores an SDK type and an environment name,
 * and the URL getters then return the addresses for that pair; an unknown environment name falls
 * back to the type's envUrl. Campaign ids build an override waterfall URL, and setting them to an
 * empty string makes that override null.
 */
package com.cymevia.sdk.utils

import android.app.Activity
import com.cymevia.sdk.SDKContext.SDKType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun environmentsAreStoredPerSdkType() {
        TestUtils.setEnvironment(context, "prado", "qa")
        assertEquals(SDKType.prado, TestUtils.getCurrentSDKType(context))
        assertEquals("https://sdk-api-test.sdkvendor.example", TestUtils.getEnvApiUrl(context, null))
        assertEquals("https://vast-test.partnerads.example/api/waterfall", TestUtils.getWaterfallUrl(context, null))

        TestUtils.setEnvironment(context, "kidoz", "unknown")
        // "unknown" matches no environment, so the API URL becomes kidoz's own envUrl.
        assertEquals(SDKType.kidoz.envUrl, TestUtils.getEnvApiUrl(context, null))
    }

    @Test
    fun campaignIdsOverrideTheWaterfallUrl() {
        TestUtils.setEnvironment(context, "prado", "qa")
        TestUtils.setCampaignIds(context, "12,34")
        // The ids are placed into offer_id exactly as given, commas included, and the URL ends
        // with a trailing ampersand.
        assertEquals("https://prebid-adapter-test.sdkvendor.example/api/test-waterfall?offer_id=12,34&",
            TestUtils.getOverrideWaterfallUrl(context, null))

        TestUtils.setCampaignIds(context, "")
        assertNull(TestUtils.getOverrideWaterfallUrl(context, null))
    }

    @Test
    fun testModeBundleVersionAndFlags() {
        TestUtils.setRTBTestMode(context, true)
        assertTrue(TestUtils.isRTBTestMode(context))
        // The bundle version is read from a plain built activity, and here it is expected to be
        // "1".
        assertEquals("1", TestUtils.getBundleVersion(Robolectric.buildActivity(Activity::class.java).get()))
        assertFalse(TestUtils.isMultiEnv() || TestUtils.isTestApp())
    }

    @Test
    fun preferenceUtilsKeepsAnInt() {
        // An unset key returns the default 7; after setInt, the stored 3 is returned instead.
        assertEquals(7, PreferenceUtils.getInt(context, "count", 7))
        PreferenceUtils.setInt(context, "count", 3)
        assertEquals(3, PreferenceUtils.getInt(context, "count", 7))
    }
}
