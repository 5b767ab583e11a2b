/*
 * On each account change, recomputes AdManager.isLoaded, then rebuilds the page list, reloads
 * explore data and refreshes the topics red dot.
 */
package app.home2

import app.account2.UserAccount
import app.common.RemoteConfigUtils
import interstitial.AdManager
import app.topics.TopicsManager
import app.util4.CookieUtil

class ProxyStateChangedAction(private val fragment: HomeTabController) : Function1<Any?, Unit> {
    override fun invoke(account: Any?) {
        account as UserAccount
        val hasLogin = CookieUtil.isLoggedIn()
        // Set to true only when proxy_call_name is non-empty and nobody is logged in; orEmpty
        // turns a null config value into an empty one.
        AdManager.isLoaded =
            RemoteConfigUtils.getString("proxy_call_name", "").orEmpty().isNotEmpty() && !hasLogin
        fragment.resetPageList(hasLogin, false)
        fragment.exploreFragment.reloadExploreData(true)
        TopicsManager.refreshRedDot(fragment.context)
    }
}
