package app.picker

import android.net.Uri
import java.util.ArrayList

/* 选择器选项 */
class PickerOptions {

    /**
     * Defaults are no title, no preselected URIs, single selection, disabled, and any MIME type.
     */
    var title: String? = null

    var selectedUris:ArrayList<Uri>? = null

    var multiple = false

    var enabled = false

    /**
     * 可选类型,默认为任意文件
     */
    var mimeType: String = "*/*"
}
