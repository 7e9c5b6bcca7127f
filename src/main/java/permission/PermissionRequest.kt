/*
 * Carries the permissions and request code, and holds the activity weakly so a pending request
 * cannot keep it alive.
 */
package permission

import android.app.Activity
import java.lang.ref.WeakReference

class PermissionRequest constructor(
    activity: Activity,
    val permissions: List<String>,
    val requestCode: Int,
) {
    val activity: WeakReference<Activity> = WeakReference(activity)

}
