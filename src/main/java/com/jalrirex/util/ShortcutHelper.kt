/*
 * Asks the launcher to pin a home-screen shortcut that opens MainActivity with a given URL as its
 * intent data. addShortcut is the entry point: it makes sure it runs on the UI thread, shows a
 * dialog offering to open the app settings, then calls pinShortcut. pinShortcut builds the
 * ShortcutInfoCompat and a broadcast PendingIntent that the system can send back with the result
 * intent. The private constructor means instance is the only object.
 */
package com.jalrirex.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity

import com.fz.common.utils.isMainThread
import com.franmontiel.persistentcookiejar.R
import com.jalrirex.framework.module.system.activity.MainActivity

class ShortcutHelper private constructor() {
    fun pinShortcut(context: Context, shortUrl: String, shortName: String?) {
        // A null or empty shortName falls back to the app_name string.
        val name = if (!shortName.isNullOrEmpty()) shortName else context.getString(R.string.app_name)
        val shortcutIntent = Intent(context, (MainActivity::class.java))
        shortcutIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
        shortcutIntent.data = Uri.parse(shortUrl)
        // The id is the current time in milliseconds, so each call creates a shortcut with a new
        // id instead of updating an earlier one.
        val shortcut = ShortcutInfoCompat.Builder(context, System.currentTimeMillis().toString())
            .setShortLabel(name)
            .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher_round))
            .setIntent(shortcutIntent)
            .build()
        val shortcutInfoIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcut)
        //回调，成功 or 失败
        val shortcutCallbackIntent = PendingIntent.getBroadcast(
            context,
            0,
            shortcutInfoIntent,
            if (android.os.Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, shortcutCallbackIntent.intentSender)

    }


    companion object {

        @JvmField
        val instance: ShortcutHelper = ShortcutHelper()

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun addShortcut(context: FragmentActivity, shortUrl: String, shortName: String?) {
            if (instance.isMainThread()) {
                // show() does not block, so the pin request goes out right away and does not wait
                // for the user's choice in the dialog.
                showPermissionDialog(context)
                instance.pinShortcut(context, shortUrl, shortName)
            }else{
                // Called off the main thread: run the whole flow again on the UI thread
                context.runOnUiThread {
                    addShortcut(context, shortUrl, shortName)
                }
            }
        }

        @JvmStatic
        fun showPermissionDialog(context: Context) {
            // The positive button opens the app's settings screen through SettingsHelper; the
            // negative button has no listener, so it only closes the dialog.
            val alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.alert)
                .setMessage(R.string.open_access_permission)
                .setPositiveButton(R.string.confirm) { dialogInterface, _ ->
                    SettingsHelper.openAppSettings(context)
                    dialogInterface.dismiss()
                }
                .setNegativeButton(R.string.cancel, null).create()
            alertDialog.show()
        }
    }
}
