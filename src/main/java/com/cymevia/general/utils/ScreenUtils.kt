package com.cymevia.general.utils

import android.content.res.Resources

object ScreenUtils {
    /**
     * Converts dp to pixels by the display's density.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float {
        // Uses the system density; for example, 50 dp at xhdpi (density 2) is 100 px.
        return dp * Resources.getSystem().displayMetrics.density
    }
}
