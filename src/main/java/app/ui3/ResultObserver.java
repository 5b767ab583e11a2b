/*
 * Routes observed values to one of four targets. Task updates go to the PersonalFeedFragment batch
 * with a matching source URL. Login changes refresh the account listener, analytics, the tip view
 * and the browser page. A new UserAccount is stored on the drawer header and announced to its
 * listener, and any other id refreshes a festival dialog's countdown.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import app.account.AccountManager;

import app.account2.UserAccount;

import app.databinding.FragmentBrowserBinding;

import app.home2.BrowserFragment;

import app.home2.LoginStatusLog;

import app.util4.CookieUtil;

import app.vip.VipFestivalDialog;

import browser.BrowserPages;

import com.google.firebase.analytics.FirebaseAnalytics;

import drawer.MainTabsController;

import drawer2.DrawerHeaderAdapter;

import selnevia.instagram.video.downloader.photo.data.BatchBean;

import java.util.Objects;

import logging.AppLogger;

import bean.TaskVO;

/**
 * Shared observer whose classId picks the target: 0 PersonalFeedFragment, 1 MainTabsController, 2
 * DrawerHeaderAdapter, any other value a VipFestivalDialog.
 */
public final class ResultObserver implements Observer {
    public final int classId;
    public final Object target;

    public ResultObserver(Object object, int n) {
        this.classId = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object value) {
        int n = this.classId;
        Object owner = this.target;
        // The class id selects which observer body runs.
        switch (n) {
            case 0: {
                PersonalFeedFragment fragment = (PersonalFeedFragment) owner;
                TaskVO taskVO = (TaskVO) value;
                BatchBean bean = null;
                // Here the value must be a non-null TaskVO with non-null media info, since both
                // are read for every candidate batch.
                for (BatchBean candidate : fragment.getBatches()) {
                    if (Objects.equals(candidate.getTimelineDataNode().getTitle(), taskVO.getMediaInfo().getSourceUrl())) {
                        bean = candidate;
                        break;
                    }
                }
                if (bean != null) {
                    bean.setTaskVO(taskVO);
                    Objects.requireNonNull(taskVO);
                    fragment.onTaskUpdated(taskVO);
                }
                return;
            }
            case 1: {
                MainTabsController helper = (MainTabsController) owner;
                // The activity's account listener is told first, before the cookie check and the
                // page reload below.
                helper.getActivity().accountListener.onAccountChanged();
                boolean hasCookie = CookieUtil.hasLoginCookie();
                BrowserFragment fragment = helper.getBrowser();
                // Login success is logged to Firebase and the app logger only while the browser
                // fragment is resumed and a login cookie exists.
                if (fragment.isResumed() && hasCookie) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("browser_login_success", null);
                        androidx.activity.k_2.k("browser_login_success", null, AppLogger.LOGGER);
                    }
                }
                boolean loggedIn = AccountManager.INSTANCE.isLoggedIn();
                AppLogger.LOGGER.log(new LoginStatusLog(loggedIn));
                // With no binding there is no tip view, so only the reload logic below runs.
                FragmentBrowserBinding binding = fragment.binding;
                View view;
                if (binding != null) {
                    view = binding.loginTipView;
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
                }
                // Reloads unless the login page is already shown while logged in.
                if (!hasCookie || !Objects.equals(fragment.currentPage, BrowserPages.LOGIN)) {
                    // A missing cookie clears currentPage before loadPage. A cookie on a non-login
                    // page reloads with currentPage kept.
                    if (!hasCookie) {
                        fragment.currentPage = null;
                    }
                    fragment.loadPage();
                }
                return;
            }
            case 2: {
                DrawerHeaderAdapter adapter = (DrawerHeaderAdapter) owner;
                UserAccount account = (UserAccount) value;
                // The account is stored before the listener fires, so the listener reads the new
                // value. A null listener just skips the notice.
                adapter.userAccount = account;
                DrawerHeaderAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    listener.onUserChanged();
                }
                return;
            }
            default: {
                VipFestivalDialog dialog = (VipFestivalDialog) owner;
                // Any unlisted id lands here, so the target must then be a VipFestivalDialog.
                dialog.refreshCountdown();
                return;
            }
        }
    }
}
