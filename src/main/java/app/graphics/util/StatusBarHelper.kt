/*
 * Switches the status bar between dark and light text according to the ROM type that RomDetector
 * reports. miui gets a reflective setExtraFlags call and meizu gets a reflected bit in the window
 * attributes. The other two types get systemUiVisibility. setStatusBarDarkText is the only public
 * entry and ignores the helpers' Boolean results. A type matching none of the four branches leaves
 * the bar unchanged.
 */
package app.graphics.util

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

object StatusBarHelper {

    /**
     * 设置全局的状态栏亮色模式
     */
    private fun setLightStatusBarUi(activity: Activity, darkText: Boolean) {
        val window = activity.window
        val decor = window.decorView
        if (darkText) {
            // 魔改乐视手机蛋疼，状态栏无黑色模式(亮色模式)
            if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.startsWith("Le")) {
                return
            }

            // Assigns the whole visibility value, so other system UI flags on the decor view, such
            // as the fullscreen flags DisplayUtils sets, are dropped.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * 通过 Flyme 提供的 meizuFlags 设置魅族状态栏字体颜色是否为深色
     */
    private fun setMeizuStatusBarDark(activity: Activity?, dark: Boolean): Boolean {
        // Reads the static flag bit and the instance field meizuFlags by reflection, sets or
        // clears that bit, and reassigns the attributes so the window applies it; a null activity
        // or any exception gives false.
        var result = false
        if (activity != null) {
            try {
                val lp = activity.window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                activity.window.attributes = lp
                result = true
            } catch (e: Exception) {
            }

        }
        return result
    }

    /**
     * 设置 Miui 的状态栏字体颜色是否为深色
     */
    private fun setMiuiStatusBarDark(activity: Activity, dark: Boolean): Boolean {
        var result: Boolean
        val clazz = activity.window.javaClass
        try {
            // setExtraFlags takes a value and a mask: dark passes the flag as both, light passes 0
            // with the flag as mask, clearing just that bit.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val extraFlagField = clazz.getMethod("setExtraFlags",
                    Int::class.java!!, Int::class.java!!)
            if (dark) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(activity.window, darkModeFlag.getInt(layoutParams),
                        darkModeFlag.getInt(layoutParams))
            } else {
                //清除黑色字体
                extraFlagField.invoke(activity.window, 0, darkModeFlag.getInt(layoutParams))
            }
            result = true
        } catch (e: Exception) {
            result = false
            e.printStackTrace()
        }

        return result
    }

    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUI、Flyme和其他Android
     */
    fun setStatusBarDarkText(activity: Activity, darkText: Boolean) {
        var darkText = darkText
        val detector = RomDetector.instance
        val romType = detector.detect()

        if (romType == RomDetector.RomType.miui()) {
            // At SDK level 19 or below, dark text is forced off for both miui and meizu.
            if (Build.VERSION.SDK_INT <= 19) {
                darkText = false
            }

            setMiuiStatusBarDark(activity, darkText)
        } else if (romType == RomDetector.RomType.meizu()) {
            if (Build.VERSION.SDK_INT <= 19) {
                darkText = false
            }
            setMeizuStatusBarDark(activity, darkText)
        } else if (romType == RomDetector.RomType.defaultRom()) {
            setLightStatusBarUi(activity, darkText)
        } else if (romType == RomDetector.RomType.otherRom()) {
            setLightStatusBarUi(activity, darkText)
        }
    }
}
