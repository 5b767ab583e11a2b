package common;

import android.view.View;

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * Click on the VIP badge that the main screen shows to members. kind picks the branch; target
 * must match its cast.
 */
public final class VipLayoutClick implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public VipLayoutClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 9: a member taps the VIP badge and gets the member center.
            case 9:
            default: {
                MainActivity activity = (MainActivity) target;
                MemberCenterActivity.Launcher.INSTANCE.launch(activity);
            }
        }
    }
}
