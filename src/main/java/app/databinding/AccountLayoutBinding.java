/*
 * Holds the account screen's views in final fields, each set once by the constructor. The
 * constructor takes each view under its layout name and stores it under a different field name,
 * and the getters return some of them under the layout names again. The base ViewDataBinding is
 * given zero local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class AccountLayoutBinding extends ViewDataBinding {

    public AccountLayoutBinding(Object _bindingComponent, View _root, RtlCompatImageView ivBack, LinearLayout llAddAccount, LinearLayout llChooseTip, RelativeLayout llTop, RecyclerView rvAccount, TextView tvLoginTips, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.backButton = ivBack;
        this.addLayout = llAddAccount;
        this.headerLayout = llChooseTip;
        this.layoutTitle = llTop;
        this.accountList = rvAccount;
        this.descText = tvLoginTips;
        this.titleText = tvTitle;
    }

    @NonNull
    public final RtlCompatImageView backButton;

    @NonNull
    public final LinearLayout addLayout;

    /**
     * The llChooseTip row, stored under this name.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * The llTop bar, which getLlTop returns.
     */
    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    // The views under their layout ids.
    public final RtlCompatImageView getIvBack() {
        return backButton;
    }

    public final LinearLayout getLlAddAccount() {
        return addLayout;
    }

    public final RelativeLayout getLlTop() {
        return layoutTitle;
    }

    public final TextView getTvTitle() {
        return titleText;
    }
}
