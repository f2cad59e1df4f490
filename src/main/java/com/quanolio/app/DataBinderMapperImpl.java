/*
 * Turns Android layout resource ids and root-view tags into data-binding objects for this app's 44
 * layouts. A static table maps each R.layout id to a small local number from 1 to 44. The
 * single-view getDataBinder switches on that number, checks the root view's tag against one
 * expected string, and then builds the matching binding class. getLayoutId goes the other way,
 * from a tag string to an R.layout id, through a second table, and convertBrIdToString turns a
 * variable id into its name. Every table is filled once in a static initializer and is only read
 * afterwards.
 */
package com.quanolio.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.databinding.ActivityAgreementBindingImpl;
import com.quanolio.app.databinding.ActivityAllCommentBindingImpl;
import com.quanolio.app.databinding.ActivityBillBindingImpl;
import com.quanolio.app.databinding.ActivityCommentBindingImpl;
import com.quanolio.app.databinding.ActivityConnectUsBindingImpl;
import com.quanolio.app.databinding.ActivityDownLoadListItemBindingImpl;
import com.quanolio.app.databinding.ActivityDownloadEpisodeBindingImpl;
import com.quanolio.app.databinding.ActivityDownloadedBindingImpl;
import com.quanolio.app.databinding.ActivityDownloadingBindingImpl;
import com.quanolio.app.databinding.ActivityForScreenBindingImpl;
import com.quanolio.app.databinding.ActivityLocalPlayBindingImpl;
import com.quanolio.app.databinding.ActivityLoginBindingImpl;
import com.quanolio.app.databinding.ActivityMainBindingImpl;
import com.quanolio.app.databinding.ActivityMyCommentBindingImpl;
import com.quanolio.app.databinding.ActivityMyDownloadBindingImpl;
import com.quanolio.app.databinding.ActivityPlayerDownloadListBindingImpl;
import com.quanolio.app.databinding.ActivityPosterShareBindingImpl;
import com.quanolio.app.databinding.ActivityPurchasedBindingImpl;
import com.quanolio.app.databinding.ActivityRecordBindingImpl;
import com.quanolio.app.databinding.ActivitySetNicknameBindingImpl;
import com.quanolio.app.databinding.ActivitySetupBindingImpl;
import com.quanolio.app.databinding.ActivityTheatreBindingImpl;
import com.quanolio.app.databinding.ActivityUserInfoBindingImpl;
import com.quanolio.app.databinding.ActivityVideoPlayBindingImpl;
import com.quanolio.app.databinding.ActivityWebViewBindingImpl;
import com.quanolio.app.databinding.DialogBuyDialogBindingImpl;
import com.quanolio.app.databinding.DialogBuyEpisodeBindingImpl;
import com.quanolio.app.databinding.DialogCancelDownloadBindingImpl;
import com.quanolio.app.databinding.DialogCofirmDownloadBindingImpl;
import com.quanolio.app.databinding.DialogDownloadBindingImpl;
import com.quanolio.app.databinding.DialogEpisodeDownloadBindingImpl;
import com.quanolio.app.databinding.DialogHintBindingImpl;
import com.quanolio.app.databinding.DialogInputTextBindingImpl;
import com.quanolio.app.databinding.DialogPlotIntroductionBindingImpl;
import com.quanolio.app.databinding.DialogPrivateBindingImpl;
import com.quanolio.app.databinding.DialogSelectEpisodeBindingImpl;
import com.quanolio.app.databinding.DialogSelectGenderBindingImpl;
import com.quanolio.app.databinding.DialogShareBindingImpl;
import com.quanolio.app.databinding.DialogUpdateBindingImpl;
import com.quanolio.app.databinding.FragmentDownloadBindingImpl;
import com.quanolio.app.databinding.FragmentHomeBindingImpl;
import com.quanolio.app.databinding.FragmentMineBindingImpl;
import com.quanolio.app.databinding.IncludeMainBottomTabBindingImpl;
import com.quanolio.app.databinding.TheatreFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five lookup methods of the library's DataBinderMapper: two getDataBinder variants,
 * getLayoutId, convertBrIdToString and collectDependencies. It holds no instance fields, so every
 * instance answers the same way and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not one of these layouts". Adding a layout takes four matching
     * edits: a new constant with the next unused number, a put in the static block below, a case
     * in the switch, and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYAGREEMENT = 1;
    private static final int LAYOUT_ACTIVITYALLCOMMENT = 2;
    private static final int LAYOUT_ACTIVITYBILL = 3;
    private static final int LAYOUT_ACTIVITYCOMMENT = 4;
    private static final int LAYOUT_ACTIVITYCONNECTUS = 5;
    private static final int LAYOUT_ACTIVITYDOWNLOADLISTITEM = 6;
    private static final int LAYOUT_ACTIVITYDOWNLOADEPISODE = 7;
    private static final int LAYOUT_ACTIVITYDOWNLOADED = 8;
    private static final int LAYOUT_ACTIVITYDOWNLOADING = 9;
    private static final int LAYOUT_ACTIVITYFORSCREEN = 10;
    private static final int LAYOUT_ACTIVITYLOCALPLAY = 11;
    private static final int LAYOUT_ACTIVITYLOGIN = 12;
    private static final int LAYOUT_ACTIVITYMAIN = 13;
    private static final int LAYOUT_ACTIVITYMYCOMMENT = 14;
    private static final int LAYOUT_ACTIVITYMYDOWNLOAD = 15;
    private static final int LAYOUT_ACTIVITYPLAYERDOWNLOADLIST = 16;
    private static final int LAYOUT_ACTIVITYPOSTERSHARE = 17;
    private static final int LAYOUT_ACTIVITYPURCHASED = 18;
    private static final int LAYOUT_ACTIVITYRECORD = 19;
    private static final int LAYOUT_ACTIVITYSETNICKNAME = 20;
    private static final int LAYOUT_ACTIVITYSETUP = 21;
    private static final int LAYOUT_ACTIVITYTHEATRE = 22;
    private static final int LAYOUT_ACTIVITYUSERINFO = 23;
    private static final int LAYOUT_ACTIVITYVIDEOPLAY = 24;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 25;
    /**
     * The numbers are used only as switch labels and as values in the lookup table, so what
     * matters is that they stay distinct and positive. Their order carries no meaning beyond
     * grouping, with activities at 1–25, dialogs at 26–39 and the remaining layouts at 40–44.
     */
    private static final int LAYOUT_DIALOGBUYDIALOG = 26;
    private static final int LAYOUT_DIALOGBUYEPISODE = 27;
    private static final int LAYOUT_DIALOGCANCELDOWNLOAD = 28;
    private static final int LAYOUT_DIALOGCOFIRMDOWNLOAD = 29;
    private static final int LAYOUT_DIALOGDOWNLOAD = 30;
    private static final int LAYOUT_DIALOGEPISODEDOWNLOAD = 31;
    private static final int LAYOUT_DIALOGHINT = 32;
    private static final int LAYOUT_DIALOGINPUTTEXT = 33;
    private static final int LAYOUT_DIALOGPLOTINTRODUCTION = 34;
    private static final int LAYOUT_DIALOGPRIVATE = 35;
    private static final int LAYOUT_DIALOGSELECTEPISODE = 36;
    private static final int LAYOUT_DIALOGSELECTGENDER = 37;
    private static final int LAYOUT_DIALOGSHARE = 38;
    private static final int LAYOUT_DIALOGUPDATE = 39;
    private static final int LAYOUT_FRAGMENTDOWNLOAD = 40;
    private static final int LAYOUT_FRAGMENTHOME = 41;
    private static final int LAYOUT_FRAGMENTMINE = 42;
    private static final int LAYOUT_INCLUDEMAINBOTTOMTAB = 43;
    /**
     * The highest local id, 44, equals the number of layouts, and both lookup tables are sized to
     * 44 to match.
     */
    private static final int LAYOUT_THEATREFRAGMENT = 44;

    /**
     * Keyed by the R.layout resource id, with the local id as the value. A SparseIntArray keeps
     * both as primitive ints, and the initial capacity of 44 covers all 44 puts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

    static {
        // This static block runs once, when the class is initialized, before any method can read
        // the table. Order of the puts does not matter for lookup. A layout left out here makes
        // getDataBinder return null for it even if the switch has a case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_comment, LAYOUT_ACTIVITYALLCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_us, LAYOUT_ACTIVITYCONNECTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down_load_list_item, LAYOUT_ACTIVITYDOWNLOADLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_episode, LAYOUT_ACTIVITYDOWNLOADEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloaded, LAYOUT_ACTIVITYDOWNLOADED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloading, LAYOUT_ACTIVITYDOWNLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_screen, LAYOUT_ACTIVITYFORSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_play, LAYOUT_ACTIVITYLOCALPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_download, LAYOUT_ACTIVITYMYDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_download_list, LAYOUT_ACTIVITYPLAYERDOWNLOADLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_share, LAYOUT_ACTIVITYPOSTERSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchased, LAYOUT_ACTIVITYPURCHASED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_nickname, LAYOUT_ACTIVITYSETNICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theatre, LAYOUT_ACTIVITYTHEATRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_dialog, LAYOUT_DIALOGBUYDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_episode, LAYOUT_DIALOGBUYEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_download, LAYOUT_DIALOGCANCELDOWNLOAD);
        // The name dialog_cofirm_download appears in this put, in the tag string of its switch
        // case and in InnerLayoutIdLookup. All three spellings must stay identical for the lookups
        // to line up.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cofirm_download, LAYOUT_DIALOGCOFIRMDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_episode_download, LAYOUT_DIALOGEPISODEDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_text, LAYOUT_DIALOGINPUTTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plot_introduction, LAYOUT_DIALOGPLOTINTRODUCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_private, LAYOUT_DIALOGPRIVATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_episode, LAYOUT_DIALOGSELECTEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_gender, LAYOUT_DIALOGSELECTGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_main_bottom_tab, LAYOUT_INCLUDEMAINBOTTOMTAB);
        // Each put pairs a resource id with a different local id. As long as no two layouts share
        // a resource id, none of these puts overwrites an earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theatre_fragment, LAYOUT_THEATREFRAGMENT);
    }

    /**
     * Resolves one root view. Unknown layout id gives null; a known id with a missing tag throws
     * RuntimeException; a known id with the wrong tag throws IllegalArgumentException; otherwise a
     * new binding is built. Example: a layoutId of R.layout.activity_bill maps to 3. The case
     * LAYOUT_ACTIVITYBILL then needs the tag "layout/activity_bill_0" and returns a new
     * ActivityBillBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId missing from the table comes back as 0 here, not as an exception.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive values belong to this mapper. Anything else skips the tag check and the
        // switch and falls through to the final return null.
        if (localizedLayoutId > 0) {
            // The tag is read from the root view alone. The binding constructors receive the same
            // view and component unchanged.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is treated as a hard error, unlike an
            // unknown layout, which only yields null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no default. Every local id in the table has a case, and every case
            // block either returns or throws, so control never leaves the switch for a known
            // layout.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYAGREEMENT: {
                    // The literal comes first in equals, so a tag of another type, such as an
                    // Integer, simply fails the comparison rather than causing a cast. The match
                    // is exact: "layout/activity_agreement_1" or "activity_agreement_0" both fail
                    // and reach the throw.
                    if ("layout/activity_agreement_0".equals(tag)) {
                        return new ActivityAgreementBindingImpl(component, view);
                    }
                    // String concatenation calls the tag's toString, so the message shows whatever
                    // object was actually found on the view.
                    throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
                }
                // Every case follows the same three-part shape: the expected tag, the binding
                // class and the layout name in the message. Renaming a layout means changing all
                // three in its case.
                case LAYOUT_ACTIVITYALLCOMMENT: {
                    if ("layout/activity_all_comment_0".equals(tag)) {
                        return new ActivityAllCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBILL: {
                    if ("layout/activity_bill_0".equals(tag)) {
                        return new ActivityBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOMMENT: {
                    if ("layout/activity_comment_0".equals(tag)) {
                        return new ActivityCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCONNECTUS: {
                    if ("layout/activity_connect_us_0".equals(tag)) {
                        return new ActivityConnectUsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_connect_us is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDOWNLOADLISTITEM: {
                    if ("layout/activity_down_load_list_item_0".equals(tag)) {
                        return new ActivityDownLoadListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_down_load_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDOWNLOADEPISODE: {
                    if ("layout/activity_download_episode_0".equals(tag)) {
                        return new ActivityDownloadEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_download_episode is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDOWNLOADED: {
                    if ("layout/activity_downloaded_0".equals(tag)) {
                        return new ActivityDownloadedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloaded is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDOWNLOADING: {
                    if ("layout/activity_downloading_0".equals(tag)) {
                        return new ActivityDownloadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloading is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFORSCREEN: {
                    if ("layout/activity_for_screen_0".equals(tag)) {
                        return new ActivityForScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_for_screen is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOCALPLAY: {
                    if ("layout/activity_local_play_0".equals(tag)) {
                        return new ActivityLocalPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_local_play is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // Same rule as the other cases. If the root view's tag reads
                // "layout/activity_main_0", a new ActivityMainBindingImpl is built on each call;
                // any other tag throws.
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMYCOMMENT: {
                    if ("layout/activity_my_comment_0".equals(tag)) {
                        return new ActivityMyCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMYDOWNLOAD: {
                    if ("layout/activity_my_download_0".equals(tag)) {
                        return new ActivityMyDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_download is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPLAYERDOWNLOADLIST: {
                    if ("layout/activity_player_download_list_0".equals(tag)) {
                        return new ActivityPlayerDownloadListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_player_download_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPOSTERSHARE: {
                    if ("layout/activity_poster_share_0".equals(tag)) {
                        return new ActivityPosterShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poster_share is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPURCHASED: {
                    if ("layout/activity_purchased_0".equals(tag)) {
                        return new ActivityPurchasedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchased is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECORD: {
                    if ("layout/activity_record_0".equals(tag)) {
                        return new ActivityRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETNICKNAME: {
                    if ("layout/activity_set_nickname_0".equals(tag)) {
                        return new ActivitySetNicknameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_nickname is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETUP: {
                    if ("layout/activity_setup_0".equals(tag)) {
                        return new ActivitySetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTHEATRE: {
                    if ("layout/activity_theatre_0".equals(tag)) {
                        return new ActivityTheatreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theatre is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSERINFO: {
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVIDEOPLAY: {
                    if ("layout/activity_video_play_0".equals(tag)) {
                        return new ActivityVideoPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                // The dialog layouts start here at local id 26. They go through exactly the same
                // tag check as the activity layouts above.
                case LAYOUT_DIALOGBUYDIALOG: {
                    if ("layout/dialog_buy_dialog_0".equals(tag)) {
                        return new DialogBuyDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_buy_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGBUYEPISODE: {
                    if ("layout/dialog_buy_episode_0".equals(tag)) {
                        return new DialogBuyEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_buy_episode is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCANCELDOWNLOAD: {
                    if ("layout/dialog_cancel_download_0".equals(tag)) {
                        return new DialogCancelDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cancel_download is invalid. Received: " + tag);
                }
                // The tag literal keeps the same spelling as the resource name in the lookup
                // tables. A tag spelled any other way would reach the IllegalArgumentException.
                case LAYOUT_DIALOGCOFIRMDOWNLOAD: {
                    if ("layout/dialog_cofirm_download_0".equals(tag)) {
                        return new DialogCofirmDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cofirm_download is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGDOWNLOAD: {
                    if ("layout/dialog_download_0".equals(tag)) {
                        return new DialogDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGEPISODEDOWNLOAD: {
                    if ("layout/dialog_episode_download_0".equals(tag)) {
                        return new DialogEpisodeDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_episode_download is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGHINT: {
                    if ("layout/dialog_hint_0".equals(tag)) {
                        return new DialogHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGINPUTTEXT: {
                    if ("layout/dialog_input_text_0".equals(tag)) {
                        return new DialogInputTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_input_text is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPLOTINTRODUCTION: {
                    if ("layout/dialog_plot_introduction_0".equals(tag)) {
                        return new DialogPlotIntroductionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_plot_introduction is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPRIVATE: {
                    if ("layout/dialog_private_0".equals(tag)) {
                        return new DialogPrivateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_private is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTEPISODE: {
                    if ("layout/dialog_select_episode_0".equals(tag)) {
                        return new DialogSelectEpisodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_episode is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTGENDER: {
                    if ("layout/dialog_select_gender_0".equals(tag)) {
                        return new DialogSelectGenderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_gender is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSHARE: {
                    if ("layout/dialog_share_0".equals(tag)) {
                        return new DialogShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGUPDATE: {
                    if ("layout/dialog_update_0".equals(tag)) {
                        return new DialogUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
                }
                // The last five cases, for local ids 40 to 44, cover fragment and include layouts,
                // and are checked and built the same way as the activities.
                case LAYOUT_FRAGMENTDOWNLOAD: {
                    if ("layout/fragment_download_0".equals(tag)) {
                        return new FragmentDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case LAYOUT_INCLUDEMAINBOTTOMTAB: {
                    if ("layout/include_main_bottom_tab_0".equals(tag)) {
                        return new IncludeMainBottomTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_main_bottom_tab is invalid. Received: " + tag);
                }
                case LAYOUT_THEATREFRAGMENT: {
                    if ("layout/theatre_fragment_0".equals(tag)) {
                        return new TheatreFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for theatre_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null here tells the
        // caller that this mapper has no binding for that id.
        return null;
    }

    /**
     * Variant for a layout that has several root views. It validates the first view's tag the same
     * way as the single-view method but never builds a binding itself.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps the views[0] read
        // below from failing on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup and same 0-means-unknown rule as in the single-view method.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root view's tag is checked. Any later views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // Throws for a known layout whose first root view is untagged, matching the
                // single-view behavior for that case.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returns null for unknown layouts and for known layouts with a tag alike, because no
        // layout listed here is mapped to a multi-root binding.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its R.layout id, with 0 meaning "unknown". Example:
     * "layout/dialog_hint_0" returns R.layout.dialog_hint, while "layout/dialog_hint" or
     * "dialog_hint_0" return 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 answer as an unknown one, without touching the map.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here is the first use of InnerLayoutIdLookup, which triggers its static
        // initializer. That table is therefore built on the first getLayoutId call and is not
        // created if this method is never called.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The explicit null check keeps the auto-unboxing of a missing key from throwing
        // NullPointerException, and turns it into 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a variable id to its name through InnerBrLookup. Ids 0, 1 and 2 give "_all", "nickname"
     * and "userBean"; any other id gives null, because SparseArray.get returns null for a missing
     * key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // As with the layout table, this first access to InnerBrLookup.sKeys is what fills its
        // table.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a fresh list, with fresh mapper instances, on every call. Nothing here caches the
     * result.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below, so the list does not grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The base adapters mapper goes first, then the com.calmeto mapper. Layouts and ids
        // unknown to this class are left for these mappers to resolve.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A mapper from another package. Its position after the base adapters mapper is the order
        // the caller receives.
        result.add(new com.calmeto.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the variable-id names in a nested class of its own, so its static block runs only when
     * sKeys is first read.
     */
    private static class InnerBrLookup {
        /**
         * Keyed by small int ids; capacity 3 matches the three puts.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 is given the name "_all", and the two named variables take ids 1 and 2. An id
            // that is changed here changes what convertBrIdToString reports for it.
            sKeys.put(0, "_all");
            sKeys.put(1, "nickname");
            sKeys.put(2, "userBean");
        }
    }

    /**
     * Mirror image of the switch in getDataBinder: each key is the exact tag string a case
     * accepts, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case.
     * Like InnerBrLookup, it is filled when first used.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap with String keys gives exact, case-sensitive matching. Forty-four entries are
         * put in, one per layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

        static {
            // Keys must match, character for character, the literals compared in getDataBinder.
            // Example: a view tagged "layout/activity_agreement_0" leads here to
            // R.layout.activity_agreement, and getDataBinder accepts that same tag for that same
            // layout.
            sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
            sKeys.put("layout/activity_all_comment_0", R.layout.activity_all_comment);
            sKeys.put("layout/activity_bill_0", R.layout.activity_bill);
            sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
            sKeys.put("layout/activity_connect_us_0", R.layout.activity_connect_us);
            sKeys.put("layout/activity_down_load_list_item_0", R.layout.activity_down_load_list_item);
            sKeys.put("layout/activity_download_episode_0", R.layout.activity_download_episode);
            sKeys.put("layout/activity_downloaded_0", R.layout.activity_downloaded);
            sKeys.put("layout/activity_downloading_0", R.layout.activity_downloading);
            sKeys.put("layout/activity_for_screen_0", R.layout.activity_for_screen);
            sKeys.put("layout/activity_local_play_0", R.layout.activity_local_play);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_my_comment_0", R.layout.activity_my_comment);
            sKeys.put("layout/activity_my_download_0", R.layout.activity_my_download);
            sKeys.put("layout/activity_player_download_list_0", R.layout.activity_player_download_list);
            sKeys.put("layout/activity_poster_share_0", R.layout.activity_poster_share);
            sKeys.put("layout/activity_purchased_0", R.layout.activity_purchased);
            sKeys.put("layout/activity_record_0", R.layout.activity_record);
            sKeys.put("layout/activity_set_nickname_0", R.layout.activity_set_nickname);
            sKeys.put("layout/activity_setup_0", R.layout.activity_setup);
            sKeys.put("layout/activity_theatre_0", R.layout.activity_theatre);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            // The dialog tags begin here, in the same order as their local ids 26 to 39. The order
            // is only for reading, since HashMap lookup ignores insertion order.
            sKeys.put("layout/dialog_buy_dialog_0", R.layout.dialog_buy_dialog);
            sKeys.put("layout/dialog_buy_episode_0", R.layout.dialog_buy_episode);
            sKeys.put("layout/dialog_cancel_download_0", R.layout.dialog_cancel_download);
            sKeys.put("layout/dialog_cofirm_download_0", R.layout.dialog_cofirm_download);
            sKeys.put("layout/dialog_download_0", R.layout.dialog_download);
            sKeys.put("layout/dialog_episode_download_0", R.layout.dialog_episode_download);
            sKeys.put("layout/dialog_hint_0", R.layout.dialog_hint);
            sKeys.put("layout/dialog_input_text_0", R.layout.dialog_input_text);
            sKeys.put("layout/dialog_plot_introduction_0", R.layout.dialog_plot_introduction);
            sKeys.put("layout/dialog_private_0", R.layout.dialog_private);
            sKeys.put("layout/dialog_select_episode_0", R.layout.dialog_select_episode);
            sKeys.put("layout/dialog_select_gender_0", R.layout.dialog_select_gender);
            sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
            sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
            sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/include_main_bottom_tab_0", R.layout.include_main_bottom_tab);
            // Last of the 44 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP but not here can
            // still be bound from a view, but getLayoutId would return 0 for its tag.
            sKeys.put("layout/theatre_fragment_0", R.layout.theatre_fragment);
        }
    }
}
