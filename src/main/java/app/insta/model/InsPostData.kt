package app.insta.model

class InsPostData {
    var basicInfo: InsPostBasicInfo? = null
    var userProfile: InsUserProfile? = null

    /**
     * Stays null until assigned, rather than starting as an empty list.
     */
    var nodes: ArrayList<InsPostDataNode>? = null
    var parseClient = ""
    override fun toString(): String {
        return "InsPostData(basicInfo=" + basicInfo + ", userProfile=" + userProfile + ", nodes=" + nodes + ", parseClient='" + parseClient + ", isUseTwoSpace=" + isUseTwoSpace + "')"
    }

    var isUseTwoSpace = false
}
