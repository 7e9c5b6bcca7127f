/*
 * Groups page operations that accept their arguments but ignore them, so callers can invoke them
 * without effect on the page.
 */
package navigation

import android.content.Intent
import callback.PageCallback
import logging.Logger

/**
 * Page operations that are not implemented: each only logs and returns the page unchanged.
 */
object PageNavigationStubs {
    /**
     * Has an empty body: unlike the setters below, it neither logs nor returns the page.
     */
    @JvmStatic
    fun onActivityResult(page: Page, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setTitle(page: Page, title: String?): Page {
        // Only this log line runs, and the title never reaches the page.
        Logger.log("Not  implements.")
        // Returning the same page lets callers keep chaining calls.
        return page
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setSubtitle(page: Page, subtitle: String?): Page {
        Logger.log("Not  implements.")
        return page
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setPageName(page: Page, pageName: String): Page {
        Logger.log("Not  implements.")
        return page
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setCallback(page: Page, callback: PageCallback): Page {
        Logger.log("Not  implements.")
        return page
    }
}
