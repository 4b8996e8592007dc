package app.graphics.util

import android.os.Build

/**
 * Tells which vendor ROM the device runs, so that StatusBarHelper picks the vendor's own way of
 * showing dark status-bar icons (MIUI and Flyme have their own flags).
 */
class RomDetector private constructor() {

    /**
     * The constructor is private, so the four instances below are the only ones and can be
     * compared by identity.
     */
    class RomType private constructor(private val name: String) {
        override fun toString() = name

        companion object {
            private val MIUI = RomType("miui")
            private val MEIZU = RomType("meizu")
            private val DEFAULT = RomType("default")
            private val OTHER = RomType("other")

            fun miui() = MIUI
            fun meizu() = MEIZU
            fun defaultRom() = DEFAULT
            fun otherRom() = OTHER
        }
    }

    fun detect(): RomType = when {
        // Order matters: the MIUI property is checked first, then the Flyme display string, then
        // the manufacturer.
        !systemProperty("ro.miui.ui.version.name").isNullOrEmpty() -> RomType.miui()
        // Build.DISPLAY may be null. The comparison with true treats that as not Flyme.
        Build.DISPLAY?.contains("Flyme", ignoreCase = true) == true -> RomType.meizu()
        Build.MANUFACTURER.equals("Google", ignoreCase = true) -> RomType.defaultRom()
        else -> RomType.otherRom()
    }

    /**
     * SystemProperties is reached by reflection. Any failure reads as an absent property, and
     * detection falls through to the next check.
     */
    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }

    companion object {
        val instance = RomDetector()
    }
}
