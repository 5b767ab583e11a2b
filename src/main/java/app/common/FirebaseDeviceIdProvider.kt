/*
 * Supplies the Firebase instance id as the app id for version checks.
 */
package app.common

import com.google.firebase.iid.FirebaseInstanceId
import ui.dialog.AppIdProvider

class FirebaseDeviceIdProvider : AppIdProvider {
    override fun getId(): String {
        return FirebaseInstanceId.getInstance().id
    }
}
