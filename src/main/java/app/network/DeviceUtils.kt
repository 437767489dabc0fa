/*
 * Groups device and UI helpers. They report the connection type and phone/tablet kind as short
 * strings, measure the default display, switch full-screen mode, read a debug flag from shared
 * preferences and show long toasts. getNetworkType and getDeviceType return only the string
 * constants declared here, and isPhone/isTablet compare against those constants ignoring case.
 * Every toast helper ends in showToast. The extension members at the end wrap the same functions
 * for receiver-style calls.
 */
package app.network

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.Display
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.push.PrefsHelper
import lu.elletec.newmedia.rtl.R

object DeviceUtils {

/**
 * Returns connectionWifi only for a connected Wi-Fi network. No connection, mobile and any other
 * type all return connectionWwan.
 */
fun getNetworkType(context: Context): String {
    val info = getActiveNetworkInfo(context)
    if (!isConnected(info)) {
        return connectionWwan
    }
    // info is non-null here because isConnected returns true only when info != null.
    return when (info!!.type) {
        ConnectivityManager.TYPE_WIFI -> connectionWifi
        ConnectivityManager.TYPE_MOBILE -> connectionWwan
        else -> connectionWwan
    }
}

fun getDeviceType(context: Context): String {
    // The value comes from a boolean resource, so the resource set chosen for the current
    // configuration decides between tablet and phone.
    return if (context.resources.getBoolean(R.bool.is_tablet)) {
        deviceTypeTablet
    } else {
        deviceTypePhone
    }
}

fun getDefaultDisplay(context: Context): Display? {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return wm.defaultDisplay
}

fun getScreenHeight(context: Context): Int {
    return getScreenSize(context).y
}

/**
 * When there is no default display, the point stays at (0, 0), so getScreenWidth and
 * getScreenHeight return 0 instead of failing.
 */
fun getScreenSize(context: Context): Point {
    val display = getDefaultDisplay(context)
    val point = Point(0, 0)
    if (display == null) {
        return point
    }
    display.getSize(point)
    return point
}

fun getScreenWidth(context: Context): Int {
    return getScreenSize(context).x
}

/**
 * Returns null when there is no active network or when obtaining it throws NullPointerException.
 */
fun getActiveNetworkInfo(context: Context): NetworkInfo? {
    var networkInfo: NetworkInfo? = null
    try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkInfo = cm.activeNetworkInfo
    } catch (ex: NullPointerException) {
    }
    return networkInfo
}

fun isConnected(info: NetworkInfo?): Boolean {
    return info != null && info.isConnected
}

/**
 * Hides the bars and keeps the screen on. exitFullScreen undoes both steps, so the two calls
 * belong together.
 */
fun enterFullScreen(activity: Activity) {
    val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    // Hide the status, navigation and caption bars.
    windowInsetsController.hide(
        WindowInsetsCompat.Type.statusBars() or
            WindowInsetsCompat.Type.navigationBars() or
            WindowInsetsCompat.Type.captionBar()
    )
    // Keep screen on
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun exitFullScreen(activity: Activity) {
    val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    // Show the status, navigation and caption bars.
    windowInsetsController.show(
        WindowInsetsCompat.Type.statusBars() or
            WindowInsetsCompat.Type.navigationBars() or
            WindowInsetsCompat.Type.captionBar()
    )
    // Clear "keep screen on" flag
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

const val connectionWifi = "wifi"
const val connectionWwan = "wwan"

const val deviceTypePhone = "phone"
const val deviceTypeTablet = "tablet"

fun isPhone(context: Context): Boolean {
    return getDeviceType(context).equals(deviceTypePhone, true)
}

fun isTablet(context: Context): Boolean {
    return getDeviceType(context).equals(deviceTypeTablet, true)
}

/**
 * Opens the preferences file named after the package plus "_preferences" and reads the same debug
 * key that HeaderInterceptor reads through its injected PrefsHelper.
 */
fun isDebugModeEnabled(context: Context): Boolean {
    val prefs = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )

    return PrefsHelper(prefs).getBoolean("store_manager.app_debug_mode")
}

fun showGeneralError(context: Context?) {
    showToastResource(context, R.string.toast_general_error)
}

fun showErrorToast(context: Context?, @StringRes resourceId: Int, throwable: Throwable) {
    val message = throwable.message
    showToastResource(context, resourceId)
}

fun showToastResource(context: Context?, @StringRes resourceId: Int) {
    // With a null context, message is null as well, so showToast returns without showing anything.
    val message = context?.getString(resourceId)
    showToast(context, message)
}

fun showToast(context: Context?, message: String?) {
    if (context == null || message == null) return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * A distinct JVM getter name is needed because an extension getter named isDebugModeEnabled on
 * Context would compile to the same signature as isDebugModeEnabled(Context). The same applies to
 * the two declarations below.
 */
@get:JvmName("debugModeEnabled")
val Context.isDebugModeEnabled: Boolean get() = isDebugModeEnabled(this)

@get:JvmName("tablet")
val Context.isTablet: Boolean get() = isTablet(this)

@JvmName("showGeneralErrorToast")
fun Context?.showGeneralError() = showGeneralError(this)
}
