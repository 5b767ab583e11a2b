package app.picker

import android.net.Uri
import java.util.ArrayList

/* 选择器选项 */
class PickerOptions {

    /**
     * Defaults are no title, no preselected URIs, single selection, disabled, and any MIME type.
     */
    var title: String? = null

    /** The app the share goes to; share() reads it from title. */
    var packageName: String?
        get() = title
        set(value) {
            title = value
        }

    var selectedUris:ArrayList<Uri>? = null

    var multiple = false

    var enabled = false

    /**
     * 可选类型,默认为任意文件
     */
    var mimeType: String = "*/*"
}
