/*
 * Lists the outcomes reported for a permission request: granted, denied, cancelled, or the request
 * itself.
 */
package permission

interface PermissionCallbacks {
    fun onPermissionsGranted(permissions: List<String>)
    fun onPermissionsDenied(permissions: List<String>)
    fun onRequestCancelled()
    fun onPermissionRequest(permissionRequest: PermissionRequest)
}
