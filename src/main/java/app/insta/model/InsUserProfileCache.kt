/*
 * Keeps one shared profile per userName, for the whole process. mergeProfile stores the first
 * profile seen for a name. Later profiles with that name only fill the cached profile's blank
 * picture url, owner id and full name. The cached instance is then returned.
 */
package app.insta.model

object InsUserProfileCache {
    /** The cache itself, under the name some callers read it by. */
    val instance: InsUserProfileCache get() = this

    /**
     * Keyed by userName. mergeProfile, the only writer here, runs under the object's lock.
     */
    val profileCache =HashMap<String, InsUserProfile>()
   @Synchronized fun mergeProfile(newProfile: InsUserProfile): InsUserProfile {
        val userName = newProfile.userName
        // A null or empty userName can't be a key, so the profile comes back uncached and
        // unchanged.
        if (userName != null && userName.length != 0) {
           val  cachedProfile = profileCache[userName]
            if (cachedProfile == null) {
                profileCache[userName] = newProfile
                return newProfile
            }
            val cacheLastPicUrl = cachedProfile.profilePicUrl
            // A field already set in the cache is never overwritten. Cached url "a" with new url
            // "b" keeps "a", while cached "" with new "b" becomes "b".
            if (cacheLastPicUrl == null || cacheLastPicUrl.length == 0) {
                val lastPicUrl = newProfile.profilePicUrl
                if (lastPicUrl != null && lastPicUrl.length != 0) {
                    cachedProfile.profilePicUrl = newProfile.profilePicUrl
                }
            }
            val cachedOwnerId = cachedProfile.ownerId
            if (cachedOwnerId == null || cachedOwnerId.length == 0) {
                val lastOwnerId = newProfile.ownerId
                if (lastOwnerId != null && lastOwnerId.length != 0) {
                    cachedProfile.ownerId = newProfile.ownerId
                }
            }
            val cachedFullName = cachedProfile.fullName
            if (cachedFullName == null || cachedFullName.length == 0) {
                val lastFullName = newProfile.fullName
                if (lastFullName != null && lastFullName.length != 0) {
                    cachedProfile.fullName = newProfile.fullName
                }
            }
            // Callers get the cached object, so later merges show up in it. The new profile's
            // isPrivate and isTag are not copied over.
            return cachedProfile
        }
        return newProfile
    }
}
