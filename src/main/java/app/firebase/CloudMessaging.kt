/*
 * Starts Firebase Cloud Messaging: init delegates to initCloudMessaging, which stores the
 * application context in appContext and requests the messaging token, handing completion to a
 * TaskCompleteListener.
 */
package app.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

object CloudMessaging {
    lateinit var appContext: Context

    fun init(context: Context) {
        initCloudMessaging(context)
    }

    fun initCloudMessaging(context: Context) {
        appContext = context.applicationContext

        //初始化FirebaseMessaging
        val requestTokenTask = FirebaseMessaging
            .getInstance()
            .token
        requestTokenTask.addOnCompleteListener(TaskCompleteListener())
    }
}
