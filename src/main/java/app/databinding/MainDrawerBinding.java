/*
 * Holds the views of a layout built around a DrawerLayout and a left drawer: a row of icon
 * buttons, three action rows, a ViewPager2 content area with its holders, and several text labels.
 * The constructor stores each argument by position and looks up loadingToast itself by id. root
 * and selectModeBar end up as the same view. The superclass is told to track four observable
 * fields, and setHandler is declared for an implementing class to provide.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;
import observers.DrawerHandler;

public abstract class MainDrawerBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final RelativeLayout bannerContainer;

    @androidx.annotation.NonNull
    public final View bottomDivider;

    @androidx.annotation.NonNull
    public final LinearLayout footerContainer;

    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    /** The selection bar (the same view as root), shown instead of the content in selection mode. */
    public final ConstraintLayout selectModeBar;

    @androidx.annotation.NonNull
    public final View topDivider;

    @androidx.annotation.NonNull
    public final View drawerScrim;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat drawerContent;

    @androidx.annotation.NonNull
    public final DrawerLayout drawerLayout;

    @androidx.annotation.NonNull
    public final LeftDrawerLayout2 leftDrawer;

    @androidx.annotation.NonNull
    public final LinearLayout navContainer;

    @androidx.annotation.NonNull
    public final LinearLayout navItemsContainer;

    /**
     * Not set in the constructor, so it is null until something assigns it.
     */
    public DrawerHandler handler;



    @androidx.annotation.NonNull
    public final AppCompatImageView profileButton;

    @androidx.annotation.NonNull
    public final ImageView brandImage;

    @androidx.annotation.NonNull
    public final AppCompatImageView historyButton;

    @androidx.annotation.NonNull
    public final ImageView logoImage;

    @androidx.annotation.NonNull
    public final AppCompatImageView menuButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView downloadsButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView settingsButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView searchButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView backButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView closeButton;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat actionRow1;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat actionRow2;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat actionRow3;

    @androidx.annotation.NonNull
    public final RelativeLayout pagerHolder;

    @androidx.annotation.NonNull
    public final RelativeLayout pagerHolder2;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView counterText;

    @androidx.annotation.NonNull
    public final TextView statusText;

    @androidx.annotation.NonNull
    public final AppCompatTextView hintText;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final ViewPager2 contentPager;

    @androidx.annotation.NonNull
    public final FrameLayout pageFrame;

    @androidx.annotation.NonNull
    public final LinearLayout toolbarContainer;

    /** The "parsing in progress" label the browser shows while it collects a post's media. */
    @androidx.annotation.NonNull
    public final TextView loadingToast;

    /**
     * Parameters are positional, and their order does not follow the field names. The first
     * AppCompatImageView becomes historyButton, the second menuButton, and the seventh
     * closeButton.
     * Swapping two arguments of the same type still compiles but wires the wrong view.
     */
    public MainDrawerBinding(Object obj, View view,
                             ConstraintLayout constraintLayout,
                             View topDivider, View bottomDivider, DrawerLayout drawerLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, LeftDrawerLayout2 leftDrawerLayout, View drawerScrim,
                             LinearLayoutCompat linearLayoutCompat,
                             LinearLayout linearLayout,
                             LinearLayout linearLayout2,
                             RelativeLayout relativeLayout, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, LinearLayoutCompat linearLayoutCompat4, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView, ViewPager2 viewPager2, FrameLayout frameLayout) {
        // 4 is the number of local observable fields the superclass sets up slots for.
        super(obj, view, 4);
        this.historyButton = appCompatImageView;
        this.bannerContainer = relativeLayout;
        this.bottomDivider = bottomDivider;
        // The two ImageViews are assigned in swapped order: the first becomes logoImage and the
        // second brandImage.
        this.brandImage = imageView2;
        this.closeButton = appCompatImageView7;
        this.footerContainer = linearLayout3;
        this.counterText = textView3;
        // The third to sixth AppCompatImageViews become profileButton, downloadsButton,
        // settingsButton and searchButton in that order, and the eighth becomes backButton.
        this.downloadsButton = appCompatImageView4;
        this.drawerLayout = drawerLayout;
        // The first LinearLayoutCompat is drawerContent, and the next three fill actionRow1 to
        // actionRow3 in order.
        this.drawerContent = linearLayoutCompat;
        this.drawerScrim = drawerScrim;
        this.actionRow1 = linearLayoutCompat2;
        this.actionRow2 = linearLayoutCompat3;
        this.actionRow3 = linearLayoutCompat4;
        // Of the four LinearLayouts, the first two are navContainer and navItemsContainer, the
        // third is footerContainer and the fourth toolbarContainer. The first RelativeLayout,
        // which sits between the second and third LinearLayouts in the parameter list, is
        // bannerContainer.
        this.navContainer = linearLayout;
        this.navItemsContainer = linearLayout2;
        this.statusText = textView4;
        this.toolbarContainer = linearLayout4;
        // The second and third RelativeLayouts become pagerHolder and pagerHolder2.
        this.pagerHolder = relativeLayout2;
        this.pagerHolder2 = relativeLayout3;
        this.contentPager = viewPager2;
        this.pageFrame = frameLayout;
        this.backButton = appCompatImageView8;
        this.contentLayout = constraintLayout2;
        this.hintText = appCompatTextView;
        this.leftDrawer = leftDrawerLayout;
        this.logoImage = imageView;
        this.menuButton = appCompatImageView2;
        // The four TextViews map in order to titleText, subtitleText, counterText and statusText,
        // and the single AppCompatTextView maps to hintText.
        this.titleText = textView;
        this.profileButton = appCompatImageView3;
        this.settingsButton = appCompatImageView5;
        this.searchButton = appCompatImageView6;
        this.subtitleText = textView2;
        this.root = constraintLayout;
        this.selectModeBar = constraintLayout;
        this.topDivider = topDivider;
        // The only field not taken from an argument. findViewById walks the tree under view and
        // returns null if the layout has no view with that id.
        this.loadingToast = view.findViewById(selnevia.instagram.video.downloader.photo.ig.R.id.loadingToast);
    }

    /**
     * Abstract, so how a handler is stored or used is left to the implementing class.
     */
    public abstract void setHandler(@androidx.annotation.Nullable DrawerHandler drawerHandler);
}
