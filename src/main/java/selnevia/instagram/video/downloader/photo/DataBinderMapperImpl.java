/*
 * Turns a layout id and its inflated root view into the matching ViewDataBinding, and answers the
 * reverse lookups that DataBinderMapper declares. getDataBinder maps the layout id through
 * layoutIds to an internal number from 1 to 106 and picks one of three factory methods by blocks
 * of 50. That method checks the root view's tag against "layout/<name>_0" before it builds the
 * binding. getLayoutId maps a tag string back to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names a variable id through InnerBrLookup. The static tables, switch cases
 * and tag strings must be kept in step by hand.
 */
package selnevia.instagram.video.downloader.photo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountActivityBinding;
import app.databinding.AccountCardBinding;
import app.databinding.AccountItemBinding;
import app.databinding.ActionBarBinding;
import app.databinding.ActionMenuBinding;
import app.databinding.AdContainerBinding;
import app.databinding.BannerListBinding;
import app.databinding.BrowserBinding;
import app.databinding.ComposeBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ContentActionBinding;
import app.databinding.ContentCardBinding;
import app.databinding.DeleteAccountDialogBinding;
import app.databinding.DeleteDialogBinding;
import app.databinding.DialogBinding;
import app.databinding.DownloadDialogBinding;
import app.databinding.DownloadProgressBinding;
import app.databinding.EmailFormBinding;
import app.databinding.EmptyBinding;
import app.databinding.EmptyListBinding;
import app.databinding.ErrorPageBinding;
import app.databinding.ExploreBinding;
import app.databinding.ExtractTipsBinding;
import app.databinding.FeatureListBinding;
import app.databinding.FeedbackDialogBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.FolderItemBinding;
import app.databinding.GuideBinding;
import app.databinding.GuideLayoutsBinding;
import app.databinding.HistoryListBinding;
import app.databinding.HomeBinding;
import app.databinding.IconItemBinding;
import app.databinding.ImageDialogBinding;
import app.databinding.InputDialogBinding;
import app.databinding.InputDialogBinding2;
import app.databinding.ItemHeaderBindingImpl;
import app.databinding.ItemNameBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.LinkDialogBinding;
import app.databinding.ListBinding2;
import app.databinding.ListBinding3;
import app.databinding.ListStateBinding;
import app.databinding.ListStateBinding2;
import app.databinding.LoginBinding;
import app.databinding.LoginMessageBinding;
import app.databinding.LoginNoticeDialogBinding;
import app.databinding.LoginProfileBinding;
import app.databinding.MainBinding;
import app.databinding.MainBinding3;
import app.databinding.MainDrawerBinding2;
import app.databinding.MainListBinding;
import app.databinding.MainListBinding2;
import app.databinding.MainTabsBinding;
import app.databinding.MediaDetailBinding;
import app.databinding.MenuBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.MoreOptionsBinding;
import app.databinding.ZenroToBinding2;
import app.databinding.MyCollectionBinding;
import app.databinding.OkDialogBinding;
import app.databinding.OperationDialogBinding;
import app.databinding.OptionsBinding;
import app.databinding.PagerScreenBindingImpl;
import app.databinding.PatchGuideHostBindingImpl;
import app.databinding.PermissionBinding;
import app.databinding.PersonalFeedBindingImpl;
import app.databinding.PostItemBindingImpl;
import app.databinding.PremiumBinding;
import app.databinding.PremiumBinding2;
import app.databinding.PremiumWatchBinding;
import app.databinding.PreviewBinding;
import app.databinding.PreviewPagerBinding;
import app.databinding.ProcessBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProfilePreviewBinding;
import app.databinding.QuestionListBinding;
import app.databinding.SavedMediaBinding;
import app.databinding.ScrollContentBindingImpl;
import app.databinding.SearchActivityBinding;
import app.databinding.SelectListDialogBinding;
import app.databinding.SettingsBinding;
import app.databinding.SpeedListBinding;
import app.databinding.StatisticsBinding;
import app.databinding.StepCardBinding;
import app.databinding.StepGuideBinding;
import app.databinding.StepsBinding;
import app.databinding.StoragePermissionBinding;
import app.databinding.SubTypeTabsBinding;
import app.databinding.SubscriptionBinding2;
import app.databinding.TabPagerBinding;
import app.databinding.TabPagerBinding3;
import app.databinding.TabPagerBinding4;
import app.databinding.TabStateBinding;
import app.databinding.ThumbItemBinding;
import app.databinding.TitledListBindingImpl;
import app.databinding.TopicsDialogBinding;
import app.databinding.UserItemBinding;
import app.databinding.VideoControlBinding;
import app.databinding.VideoInfoBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.WatchAdDialogBinding;
import app.databinding.WatchAdPageBinding;
import app.databinding.WebProgressBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewCardBinding;
import app.databinding.WelcomeBinding;

/**
 * Holds no instance state of its own. Every table is static, so any number of instances answer the
 * same way, and the three factory methods are static too and are reached through getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id this module binds to an internal number. SparseIntArray.get returns 0 for
   * a missing key, which is why numbering starts at 1 and why getDataBinder treats 0 as not found.
   * The initial capacity of 106 matches the 106 entries put below, so the array does not need to
   * grow while the static block fills it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(106);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. Numbers run from 1 to 106 without gaps. Adding a layout
    // means giving it 107 here, adding a case 107 to createBinding2 (since (107 - 1) / 50 = 2) and
    // adding its tag to InnerLayoutIdLookup. Without the entry here the layout gets 0 and a null
    // binding; without the case it also gets null.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_account, 1);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_batch_download, 2);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_continue_pay, 3);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_download_recommend, 4);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_feedback, 5);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_guide, 6);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_guide_patch, 7);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_login, 8);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_main, 9);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_member_center, 10);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_multi_player, 11);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_multi_preview, 12);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_personal, 13);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_personal_feed, 14);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_post_gallery_detail, 15);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_qa, 16);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_search, 17);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_set_photo_wallpaper, 18);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_settings, 19);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_splash, 20);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_storage_permission_tr, 21);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_test_parse, 22);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.activity_vip_guid, 23);
    // container_guide and container_patch_guide take 24 and 25, still inside the first block,
    // because (25 - 1) / 50 = 0.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.container_guide, 24);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.container_patch_guide, 25);
    // Numbers follow the alphabetical order of the layout names. Keeping that order when inserting
    // a new name would mean renumbering every later entry, every case label and possibly a block
    // boundary, while appending at 107 changes nothing that already exists.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_confirm, 26);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_delete, 27);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_delete_account, 28);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_detect, 29);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_download_guide, 30);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_edit, 31);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_exit_full, 32);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_explore, 33);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_feedback, 34);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_file_location, 35);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_file_operation, 36);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_guide, 37);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_guide_new, 38);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_language, 39);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_link_detected, 40);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_login_ins_notice, 41);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_need_vpn, 42);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_parse_progress, 43);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_privacy, 44);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_recommend_friend, 45);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_rename, 46);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_select_media, 47);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_speed_selected, 48);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_story, 49);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_system_permission, 50);
    // Number 51 opens the second block: (51 - 1) / 50 = 1, so this layout and the 49 after it are
    // built by createBinding1. Number 50, just above, still goes to createBinding because 49 / 50
    // = 0.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_topics_preferences, 51);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_universal, 52);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_vip_login, 53);
    // fragment_browser is 54, and all the fragment_ entries, 54 to 64, fall in the second block.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_browser, 54);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_collect, 55);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_explore, 56);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_frequently, 57);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_topics, 58);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_download, 59);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_download_list, 60);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_home_ins, 61);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_multi, 62);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_multi_advert, 63);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_trending_list, 64);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.home_content_tap_item, 65);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.include_recently_visited_user, 66);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_account, 67);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_list_layout, 68);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_person_layout, 69);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_person_tab_layout, 70);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_story_layout, 71);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.item_topics_selected, 72);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_download_recommend_nologin, 73);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_download_recommend_post, 74);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_drawer_header, 75);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_guide, 76);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_guide2, 77);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_home_task_view, 78);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_item_account, 79);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_left_drawer2, 80);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_login, 81);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_multi_horizontal_info, 82);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_multi_info, 83);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_music_info, 84);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_my_saved_media, 85);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_network_error, 86);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_patch_guide, 87);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_personal_feed, 88);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_preivew_topbar, 89);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_qa_item, 90);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_reward, 91);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_reward_new, 92);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.layout_reward_no_premium, 93);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.multi_dialog_more, 94);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.personal_story_tap_item, 95);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.personal_tap_item, 96);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.personal_tap_line_item, 97);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.popup_download_extract, 98);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.topics_selected_layout, 99);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.topics_type_tap_item, 100);
    // Number 101 opens the third block, since (101 - 1) / 50 = 2, so it and the five entries after
    // it are built by createBinding2.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_festival_dialog, 101);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_weekly_dialog, 102);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_year_dialog, 103);
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.vip_guide_year_dialog2, 104);
    // web_container is 105, and (105 - 1) / 50 = 2 sends it to the third branch of getDataBinder's
    // switch.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.web_container, 105);
    // The last number is 106. getDataBinder's switch has branches only for blocks 0, 1 and 2, so
    // any number above 150 would fall through it and return null unless a fourth factory method
    // and a fourth branch were added.
    layoutIds.put(selnevia.instagram.video.downloader.photo.ig.R.layout.web_container_decor, 106);
  }

  // internalId is the 1-based index assigned in layoutIds, not the layout resource id
  public static ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag
      ) {
    // Covers internal numbers 1 to 50 only. Any other value, including the layoutIds miss value 0,
    // matches no case and reaches the null return at the end. Every case follows the same pattern:
    // compare the tag, then either construct the binding for the given component and root view or
    // throw.
    switch (internalId) {
      // Internal number 1 is what layoutIds holds for activity_account, so getDataBinder computes
      // (1 - 1) / 50 = 0 and lands here.
      case 1: {
        // The literal comes first in equals, so a null tag gives false and leads to the exception
        // below rather than a NullPointerException. getDataBinder already rejects a null tag, so
        // this ordering counts when this public method is called directly.
        if ("layout/activity_account_0".equals(tag)) {
          return new AccountActivityBinding(component, view);
        }
        // Reaching this line means layoutIds gave this number but the view carries a different
        // tag, for instance "layout/dialog_story_0" arriving under number 1. The message appends
        // the received tag through string concatenation, which prints "null" for a null tag, so
        // the mismatch is visible in the log.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_batch_download_0".equals(tag)) {
          // The binding class a layout gets is decided only by the class constructed in its case.
          // The tag literal, the case number and the layoutIds entry must all refer to the same
          // layout, so change them together.
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_batch_download is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_continue_pay_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_continue_pay is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_download_recommend_0".equals(tag)) {
          return new MediaDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_recommend is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new EmailFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_guide_patch_0".equals(tag)) {
          return new TabPagerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_patch is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_login_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is internal number 9. (9 - 1) / 50 = 0 brings it here, and a matching tag
      // yields a MainDrawerBinding2.
      case 9: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainDrawerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_member_center_0".equals(tag)) {
          return new ContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_multi_player_0".equals(tag)) {
          return new PreviewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_player is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_multi_preview_0".equals(tag)) {
          return new PagerScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_preview is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_personal_0".equals(tag)) {
          return new MainBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_personal_feed_0".equals(tag)) {
          return new PersonalFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_feed is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_post_gallery_detail_0".equals(tag)) {
          return new ProfilePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_gallery_detail is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_qa_0".equals(tag)) {
          return new QuestionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qa is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_set_photo_wallpaper_0".equals(tag)) {
          return new PreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_photo_wallpaper is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // activity_splash holds 20 in layoutIds, so (20 - 1) / 50 = 0 sends it here. With the tag
      // "layout/activity_splash_0" the result is an EmptyBinding over the given view.
      case 20: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new EmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_storage_permission_tr_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_storage_permission_tr is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_test_parse_0".equals(tag)) {
          return new DownloadProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_parse is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_vip_guid_0".equals(tag)) {
          return new ComposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_guid is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/container_guide_0".equals(tag)) {
          return new GuideLayoutsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for container_guide is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/container_patch_guide_0".equals(tag)) {
          return new PatchGuideHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_patch_guide is invalid. Received: " + tag);
      }
      // dialog_confirm, number 26, is the first of the dialog_ layouts, which run up to 53 and so
      // span the first two blocks.
      case 26: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_delete_0".equals(tag)) {
          return new DeleteDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_delete_account_0".equals(tag)) {
          return new DeleteAccountDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_detect_0".equals(tag)) {
          return new ContentActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detect is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_download_guide_0".equals(tag)) {
          return new DownloadDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_guide is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new InputDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_exit_full_0".equals(tag)) {
          return new StatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_full is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_explore_0".equals(tag)) {
          return new MainListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explore is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_feedback_0".equals(tag)) {
          return new FeedbackDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_file_location_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_location is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_file_operation_0".equals(tag)) {
          return new ActionMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_operation is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_guide_0".equals(tag)) {
          return new TabPagerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_guide_new_0".equals(tag)) {
          return new StepCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_new is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_language_0".equals(tag)) {
          return new TitledListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_link_detected_0".equals(tag)) {
          return new LinkDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_link_detected is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_login_ins_notice_0".equals(tag)) {
          return new LoginNoticeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_ins_notice is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_need_vpn_0".equals(tag)) {
          return new OkDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_need_vpn is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_parse_progress_0".equals(tag)) {
          return new ProcessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_parse_progress is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new StoragePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_recommend_friend_0".equals(tag)) {
          return new ImageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_friend is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_rename_0".equals(tag)) {
          return new InputDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/dialog_select_media_0".equals(tag)) {
          return new OperationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_media is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/dialog_speed_selected_0".equals(tag)) {
          return new SpeedListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_speed_selected is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/dialog_story_0".equals(tag)) {
          return new LoginMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_story is invalid. Received: " + tag);
      }
      // The last case of this block: 50 gives (50 - 1) / 50 = 0, whereas 51 gives 1. This is why
      // dialog_topics_preferences is handled in createBinding1 and not here, even though it
      // follows dialog_system_permission in name order.
      case 50: {
        if ("layout/dialog_system_permission_0".equals(tag)) {
          return new PermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_system_permission is invalid. Received: " + tag);
      }
    }
    // Null is the answer for any internal number without a case here and tells the caller this
    // method built nothing. Exceptions are kept for a known number whose tag does not match.
    return null;
  }

  /**
   * Same contract as createBinding, for internal numbers 51 to 100. It is private and is reached
   * only from getDataBinder when (number - 1) / 50 equals 1.
   */
  private static ViewDataBinding createBinding1(DataBindingComponent component, View view, int internalId, Object tag
      ) {
    // There is no default case, so a number outside 51 to 100 falls through to the null return.
    switch (internalId) {
      // dialog_topics_preferences is numbered 51, the first value that (n - 1) / 50 maps to 1.
      case 51: {
        if ("layout/dialog_topics_preferences_0".equals(tag)) {
          return new TopicsDialogBinding(component, view);
        }
        // As in every case, this exception is thrown only for a number this switch owns, so it
        // signals a tag mismatch and not an unknown layout.
        throw new IllegalArgumentException("The tag for dialog_topics_preferences is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/dialog_universal_0".equals(tag)) {
          return new ScrollContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_universal is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/dialog_vip_login_0".equals(tag)) {
          return new PremiumBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_login is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_browser_0".equals(tag)) {
          return new BrowserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_content_collect_0".equals(tag)) {
          return new SavedMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_collect is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_content_explore_0".equals(tag)) {
          return new ExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_explore is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_content_frequently_0".equals(tag)) {
          return new HistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_frequently is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_content_topics_0".equals(tag)) {
          return new SubTypeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_topics is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_download_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_download_list_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
      }
      // fragment_home_ins is 61: (61 - 1) / 50 = 1 routes it here. Only a tag equal to
      // "layout/fragment_home_ins_0" yields a HomeBinding; any other tag throws with the received
      // value in the message.
      case 61: {
        if ("layout/fragment_home_ins_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_ins is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_multi_0".equals(tag)) {
          return new ZenroToBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_multi_advert_0".equals(tag)) {
          return new AdContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_advert is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_trending_list_0".equals(tag)) {
          return new MainListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trending_list is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/home_content_tap_item_0".equals(tag)) {
          return new ItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_content_tap_item is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/include_recently_visited_user_0".equals(tag)) {
          return new ListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for include_recently_visited_user is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_account_0".equals(tag)) {
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/item_personal_list_layout_0".equals(tag)) {
          return new ListStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_list_layout is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_personal_person_layout_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_person_layout is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_personal_person_tab_layout_0".equals(tag)) {
          return new ItemNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_person_tab_layout is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_personal_story_layout_0".equals(tag)) {
          return new TabStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_story_layout is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/item_topics_selected_0".equals(tag)) {
          return new UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topics_selected is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_download_recommend_nologin_0".equals(tag)) {
          return new LoginProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_recommend_nologin is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_download_recommend_post_0".equals(tag)) {
          return new ListStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_recommend_post is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_drawer_header_0".equals(tag)) {
          return new AccountCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_guide_0".equals(tag)) {
          return new StepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guide is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_guide2_0".equals(tag)) {
          return new GuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guide2 is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/layout_home_task_view_0".equals(tag)) {
          return new PostItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_task_view is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_item_account_0".equals(tag)) {
          return new FolderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_account is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_left_drawer2_0".equals(tag)) {
          return new BannerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_left_drawer2 is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_multi_horizontal_info_0".equals(tag)) {
          return new VideoControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_horizontal_info is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_multi_info_0".equals(tag)) {
          return new VideoInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_info is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/layout_music_info_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_music_info is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_my_saved_media_0".equals(tag)) {
          return new MyCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_saved_media is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_network_error_0".equals(tag)) {
          return new ErrorPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_patch_guide_0".equals(tag)) {
          return new StepGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_patch_guide is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_personal_feed_0".equals(tag)) {
          return new ListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_personal_feed is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_preivew_topbar_0".equals(tag)) {
          return new MoreOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preivew_topbar is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/layout_qa_item_0".equals(tag)) {
          return new OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qa_item is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/layout_reward_0".equals(tag)) {
          return new PremiumWatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reward is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_reward_new_0".equals(tag)) {
          return new WatchAdDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reward_new is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_reward_no_premium_0".equals(tag)) {
          return new WatchAdPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reward_no_premium is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/multi_dialog_more_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_dialog_more is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/personal_story_tap_item_0".equals(tag)) {
          return new ThumbItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_story_tap_item is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/personal_tap_item_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_tap_item is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/personal_tap_line_item_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_tap_line_item is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/popup_download_extract_0".equals(tag)) {
          return new ExtractTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_download_extract is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/topics_selected_layout_0".equals(tag)) {
          return new SelectListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topics_selected_layout is invalid. Received: " + tag);
      }
      // 100 is the top of this block, since (100 - 1) / 50 = 1. 101 gives 2 and belongs to
      // createBinding2.
      case 100: {
        if ("layout/topics_type_tap_item_0".equals(tag)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for topics_type_tap_item is invalid. Received: " + tag);
      }
    }
    // Null for any number outside this block's cases, the same behavior as createBinding.
    return null;
  }

  /**
   * Handles internal numbers 101 to 106, the third block. It is private, and only getDataBinder
   * calls it, when (number - 1) / 50 equals 2.
   */
  private static ViewDataBinding createBinding2(DataBindingComponent component, View view, int internalId, Object tag
      ) {
    // Only six cases exist, so numbers 107 to 150, which also map to block 2, would return null
    // here.
    switch (internalId) {
      case 101: {
        if ("layout/vip_guide_festival_dialog_0".equals(tag)) {
          return new SubscriptionBinding(component, view);
        }
        // A mismatched tag under 101 throws. A tag is accepted only under the number its own
        // layout holds in layoutIds; for example, "layout/web_container_0" is accepted only under
        // 105.
        throw new IllegalArgumentException("The tag for vip_guide_festival_dialog is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/vip_guide_weekly_dialog_0".equals(tag)) {
          return new PremiumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_guide_weekly_dialog is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/vip_guide_year_dialog_0".equals(tag)) {
          return new FeatureListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_guide_year_dialog is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/vip_guide_year_dialog2_0".equals(tag)) {
          return new SubscriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_guide_year_dialog2 is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/web_container_0".equals(tag)) {
          return new WebProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_container is invalid. Received: " + tag);
      }
      // web_container_decor carries the highest number, 106, which is also the count of entries in
      // both layoutIds and InnerLayoutIdLookup.
      case 106: {
        if ("layout/web_container_decor_0".equals(tag)) {
          return new WebViewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_container_decor is invalid. Received: " + tag);
      }
    }
    // Null for any number in the block that has no case, such as 107.
    return null;
  }

  /**
   * Entry point for a single root view. The layout id is first translated through layoutIds; a
   * layout this module does not know yields 0, and the method returns null without touching the
   * view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, activity_main's layout id gives 9 here, while an id that was never put into
    // layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers are valid, because 0 is SparseIntArray's miss value and numbering
    // begins at 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so a view from
      // a layout not in layoutIds never triggers the exception below.
      final Object tag = view.getTag();
      // The factory methods match every known layout's root by its tag, so a missing tag is
      // treated as an error here rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups numbers into blocks of 50: 1 to 50 give 0, 51 to 100 give 1, and
      // 101 to 150 give 2. activity_main's 9 takes branch 0, fragment_home_ins's 61 takes branch 1
      // and web_container's 105 takes branch 2. The number is passed on unchanged, so each
      // factory's case labels use the full range.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 accepts any number from 101 to 150, though createBinding2 has cases only up to
        // 106.
        case 2: {
          return createBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null covers both an unknown layout id and a block number that has no branch.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read from an empty
    // array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only when layoutIds knows the layout. A null
      // tag there throws; otherwise the method ends in the null return below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout whose root carries this tag ("layout/<name>_0"), or 0 when the tag is not one of
   * this module's.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // The lookup uses the exact string, so "layout/dialog_story_0" finds the dialog_story layout
    // id, which layoutIds in turn maps to 49, and a tag with any suffix other than _0 finds
    // nothing. The first access here also runs InnerLayoutIdLookup's static initializer.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed result is checked for null before unboxing, so a missing key returns 0 instead of
    // throwing a NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a binding variable id from BR, or null for an id this module does not declare.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id not put into InnerBrLookup gives
    // null. The first call here also builds that table.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list on every call, holding three mapper instances in a fixed order, so a caller
   * can change the list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The two further mappers come from other packages, and each is created fresh here, so no
    // instance is shared between calls.
    result.add(new com.synerix.android.downloader.privacy.DataBinderMapperImpl());
    result.add(new com.synerix.android.nps.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built only when convertBrIdToString first touches it, under
   * the JVM's class initialization rule, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Each id is paired with the string that convertBrIdToString returns for it.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table. getLayoutId builds it on first use, separately from
   * layoutIds, which the outer class fills when it is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 106 is a starting size, not a limit, since HashMap resizes by its load factor as entries
     * are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(106);

    static {
      // The keys are the same "layout/<name>_0" literals that the factory methods compare against.
      // A key changed here without its matching case makes getLayoutId and getDataBinder disagree
      // about that layout.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_batch_download_0", R.layout.activity_batch_download);
      sKeys.put("layout/activity_continue_pay_0", R.layout.activity_continue_pay);
      sKeys.put("layout/activity_download_recommend_0", R.layout.activity_download_recommend);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide_patch_0", R.layout.activity_guide_patch);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_multi_player_0", R.layout.activity_multi_player);
      sKeys.put("layout/activity_multi_preview_0", R.layout.activity_multi_preview);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_personal_feed_0", R.layout.activity_personal_feed);
      sKeys.put("layout/activity_post_gallery_detail_0", R.layout.activity_post_gallery_detail);
      sKeys.put("layout/activity_qa_0", R.layout.activity_qa);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_photo_wallpaper_0", R.layout.activity_set_photo_wallpaper);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_storage_permission_tr_0", R.layout.activity_storage_permission_tr);
      sKeys.put("layout/activity_test_parse_0", R.layout.activity_test_parse);
      sKeys.put("layout/activity_vip_guid_0", R.layout.activity_vip_guid);
      sKeys.put("layout/container_guide_0", R.layout.container_guide);
      sKeys.put("layout/container_patch_guide_0", R.layout.container_patch_guide);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_delete_account_0", R.layout.dialog_delete_account);
      sKeys.put("layout/dialog_detect_0", R.layout.dialog_detect);
      sKeys.put("layout/dialog_download_guide_0", R.layout.dialog_download_guide);
      sKeys.put("layout/dialog_edit_0", R.layout.dialog_edit);
      sKeys.put("layout/dialog_exit_full_0", R.layout.dialog_exit_full);
      sKeys.put("layout/dialog_explore_0", R.layout.dialog_explore);
      sKeys.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      sKeys.put("layout/dialog_file_location_0", R.layout.dialog_file_location);
      sKeys.put("layout/dialog_file_operation_0", R.layout.dialog_file_operation);
      sKeys.put("layout/dialog_guide_0", R.layout.dialog_guide);
      sKeys.put("layout/dialog_guide_new_0", R.layout.dialog_guide_new);
      sKeys.put("layout/dialog_language_0", R.layout.dialog_language);
      sKeys.put("layout/dialog_link_detected_0", R.layout.dialog_link_detected);
      sKeys.put("layout/dialog_login_ins_notice_0", R.layout.dialog_login_ins_notice);
      sKeys.put("layout/dialog_need_vpn_0", R.layout.dialog_need_vpn);
      sKeys.put("layout/dialog_parse_progress_0", R.layout.dialog_parse_progress);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_recommend_friend_0", R.layout.dialog_recommend_friend);
      sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
      sKeys.put("layout/dialog_select_media_0", R.layout.dialog_select_media);
      sKeys.put("layout/dialog_speed_selected_0", R.layout.dialog_speed_selected);
      sKeys.put("layout/dialog_story_0", R.layout.dialog_story);
      sKeys.put("layout/dialog_system_permission_0", R.layout.dialog_system_permission);
      sKeys.put("layout/dialog_topics_preferences_0", R.layout.dialog_topics_preferences);
      sKeys.put("layout/dialog_universal_0", R.layout.dialog_universal);
      sKeys.put("layout/dialog_vip_login_0", R.layout.dialog_vip_login);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_content_collect_0", R.layout.fragment_content_collect);
      sKeys.put("layout/fragment_content_explore_0", R.layout.fragment_content_explore);
      sKeys.put("layout/fragment_content_frequently_0", R.layout.fragment_content_frequently);
      sKeys.put("layout/fragment_content_topics_0", R.layout.fragment_content_topics);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_download_list_0", R.layout.fragment_download_list);
      sKeys.put("layout/fragment_home_ins_0", R.layout.fragment_home_ins);
      sKeys.put("layout/fragment_multi_0", R.layout.fragment_multi);
      sKeys.put("layout/fragment_multi_advert_0", R.layout.fragment_multi_advert);
      sKeys.put("layout/fragment_trending_list_0", R.layout.fragment_trending_list);
      sKeys.put("layout/home_content_tap_item_0", R.layout.home_content_tap_item);
      sKeys.put("layout/include_recently_visited_user_0", R.layout.include_recently_visited_user);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_personal_list_layout_0", R.layout.item_personal_list_layout);
      sKeys.put("layout/item_personal_person_layout_0", R.layout.item_personal_person_layout);
      sKeys.put("layout/item_personal_person_tab_layout_0", R.layout.item_personal_person_tab_layout);
      sKeys.put("layout/item_personal_story_layout_0", R.layout.item_personal_story_layout);
      sKeys.put("layout/item_topics_selected_0", R.layout.item_topics_selected);
      sKeys.put("layout/layout_download_recommend_nologin_0", R.layout.layout_download_recommend_nologin);
      sKeys.put("layout/layout_download_recommend_post_0", R.layout.layout_download_recommend_post);
      sKeys.put("layout/layout_drawer_header_0", R.layout.layout_drawer_header);
      sKeys.put("layout/layout_guide_0", R.layout.layout_guide);
      sKeys.put("layout/layout_guide2_0", R.layout.layout_guide2);
      sKeys.put("layout/layout_home_task_view_0", R.layout.layout_home_task_view);
      sKeys.put("layout/layout_item_account_0", R.layout.layout_item_account);
      sKeys.put("layout/layout_left_drawer2_0", R.layout.layout_left_drawer2);
      sKeys.put("layout/layout_login_0", R.layout.layout_login);
      sKeys.put("layout/layout_multi_horizontal_info_0", R.layout.layout_multi_horizontal_info);
      sKeys.put("layout/layout_multi_info_0", R.layout.layout_multi_info);
      sKeys.put("layout/layout_music_info_0", R.layout.layout_music_info);
      sKeys.put("layout/layout_my_saved_media_0", R.layout.layout_my_saved_media);
      sKeys.put("layout/layout_network_error_0", R.layout.layout_network_error);
      sKeys.put("layout/layout_patch_guide_0", R.layout.layout_patch_guide);
      sKeys.put("layout/layout_personal_feed_0", R.layout.layout_personal_feed);
      sKeys.put("layout/layout_preivew_topbar_0", R.layout.layout_preivew_topbar);
      sKeys.put("layout/layout_qa_item_0", R.layout.layout_qa_item);
      sKeys.put("layout/layout_reward_0", R.layout.layout_reward);
      sKeys.put("layout/layout_reward_new_0", R.layout.layout_reward_new);
      sKeys.put("layout/layout_reward_no_premium_0", R.layout.layout_reward_no_premium);
      sKeys.put("layout/multi_dialog_more_0", R.layout.multi_dialog_more);
      sKeys.put("layout/personal_story_tap_item_0", R.layout.personal_story_tap_item);
      sKeys.put("layout/personal_tap_item_0", R.layout.personal_tap_item);
      sKeys.put("layout/personal_tap_line_item_0", R.layout.personal_tap_line_item);
      sKeys.put("layout/popup_download_extract_0", R.layout.popup_download_extract);
      sKeys.put("layout/topics_selected_layout_0", R.layout.topics_selected_layout);
      sKeys.put("layout/topics_type_tap_item_0", R.layout.topics_type_tap_item);
      sKeys.put("layout/vip_guide_festival_dialog_0", R.layout.vip_guide_festival_dialog);
      sKeys.put("layout/vip_guide_weekly_dialog_0", R.layout.vip_guide_weekly_dialog);
      sKeys.put("layout/vip_guide_year_dialog_0", R.layout.vip_guide_year_dialog);
      sKeys.put("layout/vip_guide_year_dialog2_0", R.layout.vip_guide_year_dialog2);
      sKeys.put("layout/web_container_0", R.layout.web_container);
      // The 106th entry, matching the highest internal number in layoutIds; both tables must list
      // the same set of layouts.
      sKeys.put("layout/web_container_decor_0", R.layout.web_container_decor);
    }
  }
}
