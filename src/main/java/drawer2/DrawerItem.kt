package drawer2

import selnevia.instagram.video.downloader.photo.ig.R

/**
 * The rows of the main screen's left drawer, in display order. DrawerItemHandler acts on a row
 * by its ordinal (0 saved media ... 8 developer), so LINE, the separator, comes last where it
 * shifts no row.
 */
enum class DrawerItem(val iconRes: Int, val titleRes: Int) {
    MY_SAVED_MEDIA(R.drawable.drawer_ic_saved_media, R.string.my_saved_media),
    PREFERENCES(R.drawable.drawer_ic_preferences, R.string.my_preferences),
    HOW_TO_GUIDE(R.drawable.drawer_ic_guide, R.string.how_to_use),
    RECOMMEND_FRIEND(R.drawable.drawer_ic_recommend, R.string.share_app),
    QA(R.drawable.drawer_ic_qa, R.string.qa),
    FEEDBACK(R.drawable.drawer_ic_feedback, R.string.table_feedback),
    SETTINGS(R.drawable.drawer_ic_settings, R.string.settings),
    EXIT(R.drawable.drawer_ic_exit, R.string.exit),
    DEVELOPER(R.drawable.drawer_ic_developer, R.string.developer),
    LINE(0, 0);

    /** Whether the row shows its red "new" dot. */
    var showRedDot: Boolean = false
}
