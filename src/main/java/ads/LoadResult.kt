package ads

/**
 * Why an ad could or could not be shown when a placement asked for it; reported with the ad
 * unit id.
 */
enum class LoadResult {
    SUCCESS,
    LOAD_NOT_COMPLETED,
    LOAD_FAILED,
    CACHE_EXPIRED,
    SCENE_ABSENT
}
