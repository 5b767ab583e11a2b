/*
 * Handles login help clicks in two modes: report mode may dump the page and then shows a help
 * dialog, while the other mode opens QAActivity.
 */
package browser;

import android.view.View;

import app.dialog.LoginHelpScreen;

import selnevia.instagram.video.downloader.photo.view.activity.QAActivity;

import app.dialog.DialogUtils;

public final class LoginReportClickListener implements View.OnClickListener {

    public final boolean isReport;
    public final LoginReportHolder owner;

    public LoginReportClickListener(LoginReportHolder owner, boolean isReport) {
        this.isReport = isReport;
        this.owner = owner;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (isReport) {
            // The page dump runs only on the click that finds pendingCount at exactly 2. The
            // increment comes after the check, so the next click sees 3.
            if (owner.pendingCount == 2) {
                owner.webView.evaluateJavascript(
                        "(function() {JSHolder.onDumpLoginReport(document.body.innerHTML);})();",
                        null
                );
            }
            owner.pendingCount++;
            DialogUtils.showDialog(new LoginHelpScreen(), owner.activity);
            return;
        }

        int i = QAActivity.INITIAL_STATE;
        QAActivity.start(owner.activity);
    }
}
