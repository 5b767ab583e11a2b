package app.vip

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

class IntentResultLauncher(context: FragmentActivity) {

    /**
     * Registration happens in the constructor, since androidx requires it before the activity is
     * started. The result is ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

}
