package web

/**
 * Whether pages from the in-app browser may be uploaded; set from the remote value
 * "is_upload_web_open" when the main screen is created. Off until then.
 */
object WebUpload {
    @JvmField
    var enabled = false
}
