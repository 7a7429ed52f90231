package com.cymevia.general.utils

/**
 * How long the SDK keeps a stored cookie.
 */
enum class StorageLife {
    /**
     * The name is part of the preferences file name, so renaming it leaves stored cookies in the
     * old file.
     */
    SESSION
}
