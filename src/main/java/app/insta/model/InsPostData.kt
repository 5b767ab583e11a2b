package app.insta.model

import com.google.gson.Gson

class InsPostData {
    @JvmField
    var basicInfo: InsPostBasicInfo? = null
    @JvmField
    var userProfile: InsUserProfile? = null

    /**
     * Stays null until assigned, rather than starting as an empty list.
     */
    @JvmField
    var nodes: ArrayList<InsPostDataNode>? = null
    var parseClient = ""
    override fun toString(): String {
        return "InsPostData(basicInfo=" + basicInfo + ", userProfile=" + userProfile + ", nodes=" + nodes + ", parseClient='" + parseClient + ", isUseTwoSpace=" + isUseTwoSpace + "')"
    }

    var isUseTwoSpace = false

    /** The post with its info, owner and media as a JSON object string. */
    fun json(): String = Gson().toJson(this)
}
