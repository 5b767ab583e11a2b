/*
 * Maps numeric error codes to English messages through a HashMap in the annotation's companion,
 * reachable as ErrorCodes.messagesByCode. By their messages, 11xx codes cover login, 22xx account
 * or region access, 33xx page data that could not be found, and 77xx unsupported URLs.
 */
package app.error

@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorCodes {
    companion object ErrorMessages {
        /**
         * Looking up an unlisted code returns null. The map is mutable, so its entries can be
         * changed at runtime.
         */
        val messagesByCode: HashMap<Int, String> = hashMapOf(
            Pair(1101, "ins account not log in"),
            Pair(1102, "ins login info is invalid"),
            Pair(2201, "this account is private"),
            Pair(2202, "This video is not available in your country"),
            Pair(3301, "webpage can't found share data"),
            Pair(3302, "webpage can't found media info"),
            Pair(3303, "webpage can't found profile info"),
            Pair(3304, "webpage can't found user save media info"),
            Pair(3305, "user save media info is empty"),
            Pair(3306, "share data can't found user id"),
            Pair(7701, "this url is not support"),
            Pair(7702, "audio url is not support"),
            Pair(7703, "home page url is not support"),
            Pair(7704, "help url is not support")
        )
    }
}
