package app.tab

/**
 * The main screen's tab pages (home, browser, downloads) are TopicFragments: the pager adapter
 * takes that type and calls onEnter/onLeave on them.
 */
typealias TabFragment = app.discover.TopicFragment
