/*
 * Turns a layout's identity into its generated view-binding object, and turns binding-variable ids
 * back into names, using only fixed switch tables with no instance state. getLayoutId reads a view
 * tag such as "layout/item_user_0" and returns the matching layout resource constant.
 * getDataBinder switches on that same constant and hands the view to the matching generated
 * class's static bind method. A tag can therefore flow through getLayoutId first and then into
 * getDataBinder, with 0 or null meaning "not one of these layouts" at each step.
 * convertBrIdToString is separate and only indexes a small static name array.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private and stateless, so any instance gives the same answers and one instance can be
 * shared freely.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }
    /**
     * Each case passes the caller's view and component straight to the generated bind method of
     * the class that matches the layout, and returns whatever that method returns. A layout id
     * with no case reaches the final return, so callers must check for null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels need compile-time constant ints, which is why the R.layout fields can be
        // used directly here; adding a layout means adding both a case here and a tag case in
        // getLayoutId.
        switch(layoutId) {
                case com.calvotix.R.layout.activity_business_user_secound_signup:
                    // The layout resource and its generated class share the same misspelled name,
                    // so both must keep that spelling to stay matched.
                    return com.calvotix.databinding.ActivityBusinessUserSecoundSignupBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_business_user_signup:
                    return com.calvotix.databinding.ActivityBusinessUserSignupBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_image_preview:
                    return com.calvotix.databinding.ActivityImagePreviewBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_login:
                    return com.calvotix.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_main:
                    return com.calvotix.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_main2:
                    // activity_main2 is a distinct layout with its own binding class, separate
                    // from activity_main above.
                    return com.calvotix.databinding.ActivityMain2Binding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_normal_user_signup:
                    return com.calvotix.databinding.ActivityNormalUserSignupBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.activity_splash:
                    return com.calvotix.databinding.ActivitySplashBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.dialog_business_signup:
                    return com.calvotix.databinding.DialogBusinessSignupBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.dialog_forgot_password:
                    return com.calvotix.databinding.DialogForgotPasswordBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.dialog_login_from_facebook:
                    return com.calvotix.databinding.DialogLoginFromFacebookBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.dialog_logout:
                    return com.calvotix.databinding.DialogLogoutBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_buy_credit:
                    return com.calvotix.databinding.FragmentBuyCreditBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_contacts:
                    return com.calvotix.databinding.FragmentContactsBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_discover:
                    return com.calvotix.databinding.FragmentDiscoverBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_edit_profile:
                    return com.calvotix.databinding.FragmentEditProfileBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_explore_tabs:
                    return com.calvotix.databinding.FragmentExploreTabsBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_featured:
                    return com.calvotix.databinding.FragmentFeaturedBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_filter:
                    return com.calvotix.databinding.FragmentFilterBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_friend_following_follower:
                    return com.calvotix.databinding.FragmentFriendFollowingFollowerBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_inbox:
                    return com.calvotix.databinding.FragmentInboxBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_messages:
                    return com.calvotix.databinding.FragmentMessagesBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_profile:
                    return com.calvotix.databinding.FragmentProfileBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_search:
                    return com.calvotix.databinding.FragmentSearchBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_setting:
                    return com.calvotix.databinding.FragmentSettingBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_upgrade_user:
                    return com.calvotix.databinding.FragmentUpgradeUserBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_user_profile:
                    return com.calvotix.databinding.FragmentUserProfileBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.fragment_verified:
                    return com.calvotix.databinding.FragmentVerifiedBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_buy_credit:
                    return com.calvotix.databinding.ItemBuyCreditBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_contacts:
                    return com.calvotix.databinding.ItemContactsBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_featured:
                    return com.calvotix.databinding.ItemFeaturedBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_group:
                    return com.calvotix.databinding.ItemGroupBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_inbox:
                    return com.calvotix.databinding.ItemInboxBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_media:
                    return com.calvotix.databinding.ItemMediaBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_messages:
                    return com.calvotix.databinding.ItemMessagesBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_tabs:
                    return com.calvotix.databinding.ItemTabsBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.item_user:
                    return com.calvotix.databinding.ItemUserBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.spinner_dropdown_item:
                    // The spinner layouts get their own bindings the same way as screens and list
                    // items; nothing in this switch separates row layouts from full screens.
                    return com.calvotix.databinding.SpinnerDropdownItemBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.spinner_first_item:
                    return com.calvotix.databinding.SpinnerFirstItemBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.spinner_row_nothing_selected:
                    return com.calvotix.databinding.SpinnerRowNothingSelectedBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.spinner_row_nothing_type_of_business:
                    return com.calvotix.databinding.SpinnerRowNothingTypeOfBusinessBinding.bind(view, bindingComponent);
                case com.calvotix.R.layout.view_action_bar:
                    return com.calvotix.databinding.ViewActionBarBinding.bind(view, bindingComponent);
        }
        // Reached for any layout id not listed above, including 0, the value getLayoutId returns
        // for an unknown tag.
        return null;
    }
    /**
     * Overload for a layout whose root is several views; it returns null for every input, so none
     * of the layouts listed here is bound through this path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        return null;
    }
    /**
     * Maps a tag of the form "layout/<layout name>_0" to its layout constant by switching on the
     * tag's hash and then confirming with an exact string comparison. Returns 0 for a null tag,
     * for a tag whose hash matches no case, and for a tag whose hash matches but whose text
     * differs.
     */
    int getLayoutId(String tag) {
        // Checked first because the hashCode call below would throw on null.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is defined by the Java language as a fixed formula over the characters,
        // so the hash for a given tag is the same on every run and device, and the constant case
        // labels below stay valid.
        final int code = tag.hashCode();
        // Switching on the int hash picks at most one candidate in a single jump instead of
        // comparing the tag against every known string in turn.
        switch(code) {
            case -2089996720: {
                // The equals check guards against hash collisions: another string with this hash
                // fails here, falls to break, and ends at return 0 instead of yielding the wrong
                // layout.
                if(tag.equals("layout/item_inbox_0")) {
                    return com.calvotix.R.layout.item_inbox;
                }
                // Breaking out rather than returning lets every mismatch share the single
                // not-found result at the end of the method.
                break;
            }
            case -2078683161: {
                // For example, "layout/spinner_dropdown_item_0" has the hash on this case label,
                // passes equals, and yields the spinner_dropdown_item constant, which
                // getDataBinder then binds with SpinnerDropdownItemBinding.
                if(tag.equals("layout/spinner_dropdown_item_0")) {
                    return com.calvotix.R.layout.spinner_dropdown_item;
                }
                break;
            }
            case -2029441648: {
                if(tag.equals("layout/fragment_user_profile_0")) {
                    return com.calvotix.R.layout.fragment_user_profile;
                }
                break;
            }
            case -1974005602: {
                if(tag.equals("layout/spinner_first_item_0")) {
                    return com.calvotix.R.layout.spinner_first_item;
                }
                break;
            }
            case -1717338578: {
                if(tag.equals("layout/spinner_row_nothing_selected_0")) {
                    return com.calvotix.R.layout.spinner_row_nothing_selected;
                }
                break;
            }
            case -1648731965: {
                if(tag.equals("layout/fragment_search_0")) {
                    return com.calvotix.R.layout.fragment_search;
                }
                break;
            }
            case -1444370204: {
                if(tag.equals("layout/dialog_login_from_facebook_0")) {
                    return com.calvotix.R.layout.dialog_login_from_facebook;
                }
                break;
            }
            case -1351773989: {
                // The tag text must match the misspelled layout name exactly; a correctly spelled
                // tag would miss this case and get 0.
                if(tag.equals("layout/activity_business_user_secound_signup_0")) {
                    return com.calvotix.R.layout.activity_business_user_secound_signup;
                }
                break;
            }
            case -1351373075: {
                if(tag.equals("layout/dialog_logout_0")) {
                    return com.calvotix.R.layout.dialog_logout;
                }
                break;
            }
            case -1297032336: {
                if(tag.equals("layout/view_action_bar_0")) {
                    return com.calvotix.R.layout.view_action_bar;
                }
                break;
            }
            case -1288521994: {
                if(tag.equals("layout/item_tabs_0")) {
                    return com.calvotix.R.layout.item_tabs;
                }
                break;
            }
            case -1243181053: {
                if(tag.equals("layout/item_user_0")) {
                    return com.calvotix.R.layout.item_user;
                }
                break;
            }
            case -1206964977: {
                if(tag.equals("layout/fragment_edit_profile_0")) {
                    return com.calvotix.R.layout.fragment_edit_profile;
                }
                break;
            }
            case -941555674: {
                if(tag.equals("layout/item_featured_0")) {
                    return com.calvotix.R.layout.item_featured;
                }
                break;
            }
            case -758640522: {
                if(tag.equals("layout/dialog_business_signup_0")) {
                    return com.calvotix.R.layout.dialog_business_signup;
                }
                break;
            }
            case -658679611: {
                if(tag.equals("layout/fragment_explore_tabs_0")) {
                    return com.calvotix.R.layout.fragment_explore_tabs;
                }
                break;
            }
            case -650967285: {
                if(tag.equals("layout/item_contacts_0")) {
                    return com.calvotix.R.layout.item_contacts;
                }
                break;
            }
            case -631083408: {
                if(tag.equals("layout/activity_normal_user_signup_0")) {
                    return com.calvotix.R.layout.activity_normal_user_signup;
                }
                break;
            }
            case -568989465: {
                if(tag.equals("layout/fragment_messages_0")) {
                    return com.calvotix.R.layout.fragment_messages;
                }
                break;
            }
            case -484347283: {
                if(tag.equals("layout/fragment_buy_credit_0")) {
                    return com.calvotix.R.layout.fragment_buy_credit;
                }
                break;
            }
            case -427816394: {
                if(tag.equals("layout/dialog_forgot_password_0")) {
                    return com.calvotix.R.layout.dialog_forgot_password;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.calvotix.R.layout.activity_login;
                }
                break;
            }
            case -224652278: {
                if(tag.equals("layout/item_buy_credit_0")) {
                    return com.calvotix.R.layout.item_buy_credit;
                }
                break;
            }
            case -213226807: {
                if(tag.equals("layout/activity_business_user_signup_0")) {
                    return com.calvotix.R.layout.activity_business_user_signup;
                }
                break;
            }
            case 74422115: {
                if(tag.equals("layout/fragment_verified_0")) {
                    return com.calvotix.R.layout.fragment_verified;
                }
                break;
            }
            case 174604759: {
                if(tag.equals("layout/fragment_setting_0")) {
                    return com.calvotix.R.layout.fragment_setting;
                }
                break;
            }
            case 251401759: {
                // "layout/activity_main2_0" and "layout/activity_main_0" are different strings
                // with different hashes, so they land in separate cases and never shadow each
                // other.
                if(tag.equals("layout/activity_main2_0")) {
                    return com.calvotix.R.layout.activity_main2;
                }
                break;
            }
            case 306320182: {
                // The longest tag still goes through the same two steps, so lookup cost stays at
                // one hash plus at most one full comparison.
                if(tag.equals("layout/spinner_row_nothing_type_of_business_0")) {
                    return com.calvotix.R.layout.spinner_row_nothing_type_of_business;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.calvotix.R.layout.activity_main;
                }
                break;
            }
            case 556656649: {
                if(tag.equals("layout/item_group_0")) {
                    return com.calvotix.R.layout.item_group;
                }
                break;
            }
            case 612965901: {
                if(tag.equals("layout/fragment_inbox_0")) {
                    return com.calvotix.R.layout.fragment_inbox;
                }
                break;
            }
            case 971021129: {
                if(tag.equals("layout/fragment_featured_0")) {
                    return com.calvotix.R.layout.fragment_featured;
                }
                break;
            }
            case 1036421779: {
                if(tag.equals("layout/fragment_filter_0")) {
                    return com.calvotix.R.layout.fragment_filter;
                }
                break;
            }
            case 1118395412: {
                if(tag.equals("layout/fragment_friend_following_follower_0")) {
                    return com.calvotix.R.layout.fragment_friend_following_follower;
                }
                break;
            }
            case 1167111721: {
                if(tag.equals("layout/fragment_upgrade_user_0")) {
                    return com.calvotix.R.layout.fragment_upgrade_user;
                }
                break;
            }
            case 1204001838: {
                // Only the "_0" suffix is listed for each layout, so a tag ending in any other
                // suffix gets 0 even when the layout name itself is known.
                if(tag.equals("layout/item_media_0")) {
                    return com.calvotix.R.layout.item_media;
                }
                break;
            }
            case 1261609518: {
                if(tag.equals("layout/fragment_contacts_0")) {
                    return com.calvotix.R.layout.fragment_contacts;
                }
                break;
            }
            case 1491960234: {
                if(tag.equals("layout/activity_image_preview_0")) {
                    return com.calvotix.R.layout.activity_image_preview;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return com.calvotix.R.layout.activity_splash;
                }
                break;
            }
            case 1659251780: {
                if(tag.equals("layout/fragment_discover_0")) {
                    return com.calvotix.R.layout.fragment_discover;
                }
                break;
            }
            case 1813401028: {
                if(tag.equals("layout/item_messages_0")) {
                    return com.calvotix.R.layout.item_messages;
                }
                break;
            }
            case 1940278000: {
                // The last case; the labels run in ascending hash order, from the most negative
                // down at the top to the largest here.
                if(tag.equals("layout/fragment_profile_0")) {
                    return com.calvotix.R.layout.fragment_profile;
                }
                break;
            }
        }
        // Shared not-found value for unmatched hashes and for collisions rejected by equals.
        return 0;
    }
    /**
     * Uses the id directly as an index into the name array. With the two entries below, id 0 gives
     * "_all", id 1 gives "obj", and id 2 or -1 fails the range check and gives null.
     */
    String convertBrIdToString(int id) {
        // The range check stops an ArrayIndexOutOfBoundsException for negative ids and for ids at
        // or beyond the array length.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder for the id-to-name table. Java runs a class's static initializer on first use,
     * so the array is built only when convertBrIdToString first reads it. Each entry's position is
     * its id, so reordering the entries changes what every id returns.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"obj"};
    }
}
