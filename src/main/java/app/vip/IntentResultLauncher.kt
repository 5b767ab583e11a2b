package app.vip

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

class IntentResultLauncher(context: FragmentActivity) {

    /**
     * Registration happens in the constructor, since androidx requires it before the activity is
     * started. The paywall's result goes to n_2's activity branch: closed, it offers the discount;
     * otherwise it opens the member center.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        context.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            com.applovin.exoplayer2.i.n_2(context, 9) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

}
