/*
 * Builds and serves the rows of a two-level navigation drawer from parallel static tables, for use
 * by an ExpandableListView. populateNavDrawer turns the tables into one map per row under the KEY_
 * constants, and it has two modes. In the normal mode it shows the full menu, with region children
 * under the expander row. In region-selector mode it shows only the regions the user picked, plus
 * a manage row. The getGroupView and getChildView methods inflate a layout by view type, then bind
 * titles, icons and view tags (action type, action id, expanded flag) that a click handler can
 * read later. The setters change the selection, region, mode or offline count, and they rebuild or
 * refresh the list.
 */
package ca.cyletra.android.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.RippleEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavDrawerMenuAdapter extends BaseExpandableListAdapter {

    private static final String TAG = NavDrawerMenuAdapter.class.getSimpleName();

    /**
     * Action id of the breaking-news row; it is also placed in sNavItemActionIds so that the row
     * carries it as its view tag.
     */
    public static final String BREAK_TICKER_ID = "2.8980";
    /**
     * Index into sNavRegionNames and sNavRegionIds used until a region is chosen; 12 selects
     * "Ottawa" with id "2.657".
     */
    public static final int DEFAULT_SELECTED_REGION_INDEX = 12;
    /**
     * Action codes stored in each row map and copied onto the row view under
     * R.integer.key_action_type, so a click listener can decide what to do without knowing the
     * row's position.
     */
    public static final int ACTION_TYPE_DO_NOTHING = 0;
    public static final int ACTION_TYPE_EXPAND_GROUP = 1;
    public static final int ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT = 2;
    public static final int ACTION_TYPE_SET_REGION = 3;
    public static final int ACTION_TYPE_LAUNCH_POLOPOLY_PUB_QUEUE_TICKER = 4;
    public static final int ACTION_TYPE_LAUNCH_WEATHER_SECTION = 5;
    public static final int ACTION_TYPE_LAUNCH_SETTINGS = 6;
    public static final int ACTION_TYPE_LAUNCH_SETTINGS_REGIONS = 7;
    public static final int ACTION_TYPE_LAUNCH_VIDEO_SECTION = 8;
    public static final int ACTION_TYPE_LAUNCH_PHOTO_SECTION = 9;
    public static final int ACTION_TYPE_TOGGLE_CONTENT_STATE= 10;
    public static final int ACTION_TYPE_LAUNCH_OFFLINE_SECTION = 11;
    public static final int ACTION_TYPE_LAUNCH_NEWS_ALERT = 12;

    /**
     * Only one child layout exists, so every child view can be recycled for any other child.
     */
    private static final int CHILD_TYPE_COUNT = 1;
    /**
     * Must exceed the largest group view type (7). ListView recycling passes a convertView only of
     * the same type returned by getGroupType, so each type needs its own slot.
     */
    private static final int GROUP_TYPE_COUNT = 8;

    /**
     * The line rows and the basic child rows share type 0, but they are counted separately: one
     * among group types, the other among child types.
     */
    private static final int VIEW_TYPE_LINE = 0;
    private static final int VIEW_TYPE_CHILD_BASIC = 0;
    private static final int VIEW_TYPE_GROUP_BASIC = 1;
    private static final int VIEW_TYPE_GROUP_BREAKING = 2;
    private static final int VIEW_TYPE_GROUP_EXPANDER = 3;
    private static final int VIEW_TYPE_GROUP_SELECTED_REGION = 4;
    private static final int VIEW_TYPE_GROUP_WITH_COUNT = 5;
    private static final int VIEW_TYPE_REGION_PIC = 6;
    private static final int VIEW_TYPE_SECTION_HEADER = 7;
    
    /**
     * NavDrawer Group Indexes
     */
    public static final int GROUP_INDEX_REGION_LATEST_NEWS = 1;
    public static final int GROUP_INDEX_BREAKING_NEWS = 5;
    public static final int GROUP_INDEX_TOP_STORIES = 6;
    public static final int GROUP_INDEX_OFFLINE = 2;

    /**
     * Keys of each row's HashMap in mGroupData and mChildData.
     */
    private static final String KEY_ITEM_NAME = "key_item_name";
    private static final String KEY_VIEW_TYPE = "key_view_type";
    private static final String KEY_ACTION_TYPE = "key_action_type";
    private static final String KEY_ACTION_ID = "key_action_id";

    /**
     * Titles of the normal-mode groups, in display order. This table, sNavItemViewTypes,
     * sNavItemActions and sNavItemActionIds are read in parallel by index, so all four must stay
     * the same length (27) and in the same order.
     */
    private static final String [] sNavItemNames = new String[] {
            "Latest",
            "My Offline Articles",
            "My News Alerts",
            "[LINE]",
            "Breaking News",
            "Top Stories",
            "[LINE]",
            "Weather",
            "[LINE]",
            "Sections",
            "Regions",
            "Opinion",
            "Canada",
            "World",
            "Politics",
            "Business",
            "Health",
            "Tech & Science",
            "Entertainment",
            "Sports",
            "Indigenous",
            "CBC News Investigates",
            "[LINE]",
            "Video",
            "Photo",
            "[LINE]",
            "Settings"
    };

    /**
     * View type of each row in sNavItemNames. VIEW_TYPE_GROUP_EXPANDER marks the single row that
     * receives the region children.
     */
    private static final int [] sNavItemViewTypes = new int [] {
            VIEW_TYPE_GROUP_SELECTED_REGION,
            VIEW_TYPE_GROUP_WITH_COUNT,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_LINE,
            VIEW_TYPE_GROUP_BREAKING,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_LINE,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_LINE,
            VIEW_TYPE_SECTION_HEADER,
            VIEW_TYPE_GROUP_EXPANDER,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_LINE,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_GROUP_BASIC,
            VIEW_TYPE_LINE,
            VIEW_TYPE_GROUP_BASIC
    };

    /**
     * Action code of each row in sNavItemNames; divider and header rows use
     * ACTION_TYPE_DO_NOTHING.
     */
    private static final int [] sNavItemActions = new int [] {
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_OFFLINE_SECTION,
            ACTION_TYPE_LAUNCH_NEWS_ALERT,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_LAUNCH_POLOPOLY_PUB_QUEUE_TICKER,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_LAUNCH_WEATHER_SECTION,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_EXPAND_GROUP,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_LAUNCH_VIDEO_SECTION,
            ACTION_TYPE_LAUNCH_PHOTO_SECTION,
            ACTION_TYPE_DO_NOTHING,
            ACTION_TYPE_LAUNCH_SETTINGS
    };

    /**
     * Action id tagged onto each row in sNavItemNames. Rows with an empty string need no id for
     * their action. The selected-region row's empty id is replaced at bind time with the id of the
     * current region.
     */
    private static final String [] sNavItemActionIds = new String [] {
            "",
            "saved",
            "",
            "",
            BREAK_TICKER_ID,
            "2.4941",   //  id of top stories
            "",
            "",
            "",
            "",
            "",
            "2.7622",
            "2.638",
            "2.633",
            "2.636",
            "2.637",
            "2.632",
            "2.634",
            "2.635",
            "2.631",
            "2.4826",
            "2.7285",
            "",
            "100.2",    //  id for Video Section
            "100.1",    //  id for Photo section
            "",
            ""
    };

    /**
     * Region titles, indexed by region index; sNavRegionIds must have the same length (19) and
     * order.
     */
    public static final String[] sNavRegionNames = new String[] {
            "British Columbia",
            "Calgary",
            "Edmonton",
            "Saskatchewan",
            "Saskatoon",
            "Manitoba",
            "Thunder Bay",
            "Sudbury",
            "Windsor",
            "Kitchener-Waterloo",
            "Hamilton",
            "Toronto",
            "Ottawa",
            "Montreal",
            "New Brunswick",
            "PEI",
            "Nova Scotia",
            "Newfoundland",
            "North"
    };

    /**
     * Region ids matching sNavRegionNames by index; bindGroupView and the Regions children read
     * them.
     */
    public static final String[] sNavRegionIds = new String[] {
            "2.641",
            "2.642",
            "2.643",
            "2.659",
            "2.701",
            "2.651",
            "2.661",
            "2.660",
            "2.663",
            "2.689",
            "2.649",
            "2.662",
            "2.657",
            "2.652",
            "2.654",
            "2.658",
            "2.656",
            "2.653",
            "2.655"
    };

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * One map per group row, rebuilt by populateNavDrawer; a group's position in this list is its
     * group position.
     */
    private ArrayList<HashMap<String, Object>> mGroupData;
    /**
     * Child lists, parallel to mGroupData. Every group other than the expander shares one empty
     * list instance.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> mChildData;

    /**
     * Set on every getGroupView and getChildView call, so these fields only hold the position most
     * recently bound.
     */
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * Written just before newView is called and read inside it, so the switch must run before the
     * inflate.
     */
    private int mLayoutRes;
    private int mSelectedRegionIndex = DEFAULT_SELECTED_REGION_INDEX;
    private List<Integer> mSelectedRegions = new ArrayList<>();
    /**
     * True while the drawer shows the user's chosen regions instead of the full menu.
     */
    private boolean mMenuStateRegionSelector = false;
    private int mOfflineCount;

    /**
     * -1 means no group row is highlighted.
     */
    private int mSelectedGroupPosition = -1;
    private int mSelectedChildPosition = -1;

    public NavDrawerMenuAdapter(final Context context) {
        mGroupData = new ArrayList<>();
        mChildData = new ArrayList<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

        // The tables are loaded into the row lists once here; later mode or region changes rebuild
        // them again.
        populateNavDrawer();
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Logs every call, and the list view may call this often while laying out.
        LogUtils.LOGI(TAG, "getChildrenCount(" + groupPosition + ") = " + mChildData.get(groupPosition).size());
        return mChildData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        LogUtils.LOGI(TAG, "getChild(" + groupPosition + ", " + childPosition + ")");
        return mChildData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; hasStableIds returns false because populateNavDrawer can replace
        // the rows at any time.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View view, ViewGroup viewGroup) {
        // The type comes from the row map. It matches getGroupType, so a recycled view already has
        // the right layout and only needs binding.
        final int viewType = (Integer)mGroupData.get(groupPosition).get(KEY_VIEW_TYPE);
        // A layout is chosen only for a new view; a recycled view keeps the layout it was inflated
        // with.
        if (null == view) {
            switch (viewType) {
                case VIEW_TYPE_GROUP_BASIC:
                case VIEW_TYPE_GROUP_SELECTED_REGION:
                case VIEW_TYPE_GROUP_BREAKING:
                    mLayoutRes = R.layout.item_nav_drawer_group_basic;
                    break;
                case VIEW_TYPE_GROUP_EXPANDER:
                    mLayoutRes = R.layout.item_nav_drawer_group_expander;
                    break;
                case VIEW_TYPE_GROUP_WITH_COUNT:
                    mLayoutRes = R.layout.item_nav_drawer_group_with_count;
                    break;
                case VIEW_TYPE_SECTION_HEADER:
                    mLayoutRes = R.layout.item_nav_drawer_section_header;
                    break;
                case VIEW_TYPE_REGION_PIC:
                    mLayoutRes = R.layout.item_nav_picture;
                    break;
                case VIEW_TYPE_LINE:
                    mLayoutRes = R.layout.item_nav_drawer_line;
                    break;
            }
            view = newView(viewGroup);
        }

        mGroupPosition = groupPosition;

        // Binding runs for each view type, including line rows. Their type (0) has no case in
        // bindGroupView, so they only get tags and a ripple.
        bindGroupView(view, mGroupData.get(mGroupPosition), isExpanded);

        //  Highlight the selected group row
        if (viewType == VIEW_TYPE_GROUP_BASIC || viewType == VIEW_TYPE_GROUP_BREAKING
                || viewType == VIEW_TYPE_GROUP_SELECTED_REGION || viewType == VIEW_TYPE_GROUP_WITH_COUNT) {
            // Compares with the most recent setSelectedGroupPosition value; -1 never matches, so
            // all rows are drawn unselected.
            if (mSelectedGroupPosition == mGroupPosition) {
                setGroupRowState(view, true);
                if (viewType == VIEW_TYPE_GROUP_WITH_COUNT) {
                    setCountState(view , true);
                }

            }
            else {
                setGroupRowState(view, false);
                if (viewType == VIEW_TYPE_GROUP_WITH_COUNT) {
                    setCountState(view , false);
                }
            }
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup viewGroup) {
        LogUtils.LOGI(TAG, "getChildView(" + groupPosition + ", " + childPosition + ", ...)");
        // All children are type 0, so only the child layout is ever inflated.
        final int viewType = (Integer)mChildData.get(groupPosition).get(childPosition).get(KEY_VIEW_TYPE);

        if (null == view) {
            switch (viewType) {
                case VIEW_TYPE_CHILD_BASIC:
                    mLayoutRes = R.layout.item_nav_drawer_child;
                    break;
            }
            view = newView(viewGroup);
        }

        mGroupPosition = groupPosition;
        mChildPosition = childPosition;

        // The isSelected flag is always false here, so a child's key_is_expanded tag is false.
        bindChildView(view, mChildData.get(groupPosition).get(mChildPosition), false);

        return view;
    }

    private View newView(final ViewGroup viewGroup) {
        // The false argument sizes the view with the parent's layout params without attaching it;
        // the list view adds it itself.
        return mInflater.inflate(mLayoutRes, viewGroup, false);
    }

    /**
     * Writes the row's action type, action id and expanded state into view tags, then fills the
     * widgets for the row's view type. Each case assumes its layout contains the ids it looks up.
     */
    public void bindGroupView(final View view, final Map<String, ?> data, boolean isExpanded) {
        final int viewType = (Integer) data.get(KEY_VIEW_TYPE);
        final int actionType = (Integer) data.get(KEY_ACTION_TYPE);
        final String actionId = (String) data.get(KEY_ACTION_ID);
        ImageView expander;
        view.setTag(R.integer.key_action_type, actionType);
        view.setTag(R.integer.key_action_id, actionId);
        view.setTag(R.integer.key_is_expanded, isExpanded);
        RippleEffect.setRippleEffect(view);

        switch (viewType) {
            // The title joins the item name with the current region. With the default index 12 the
            // row reads "Latest Ottawa News", and the tagged action id becomes "2.657" instead of
            // the table's empty string.
            case VIEW_TYPE_GROUP_SELECTED_REGION:
                ((TextView) view.findViewById(R.id.tvTitle)).setText((String) data.get(KEY_ITEM_NAME) + " " + sNavRegionNames[mSelectedRegionIndex] + " News");
                view.setTag(R.integer.key_action_id, sNavRegionIds[mSelectedRegionIndex]);
                break;
            case VIEW_TYPE_GROUP_BASIC:
            case VIEW_TYPE_GROUP_BREAKING:
            case VIEW_TYPE_SECTION_HEADER:
                ((TextView) view.findViewById(R.id.tvTitle)).setText((String) data.get(KEY_ITEM_NAME));
                break;
            case VIEW_TYPE_GROUP_WITH_COUNT:
                ((TextView) view.findViewById(R.id.tvTitle)).setText((String) data.get(KEY_ITEM_NAME));
                ((TextView) view.findViewById(R.id.tvCount)).setText(mOfflineCount+"");
                break;
            case VIEW_TYPE_GROUP_EXPANDER:
                ((TextView) view.findViewById(R.id.tvTitle)).setText((String) data.get(KEY_ITEM_NAME));
                // The arrow follows the list's expanded state: up while the Regions children show,
                // down otherwise.
                expander = (ImageView) view.findViewById(R.id.ivExpander);
                if (isExpanded) {
                    expander.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_up_blk));
                }
                else {
                    expander.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_down_blk));
                }
                break;

            // The picture row at group 0 shows the current region. Its arrow follows the drawer
            // mode, not expansion, because this row toggles the mode.
            case VIEW_TYPE_REGION_PIC:
                ((TextView) view.findViewById(R.id.tvTitle)).setText(sNavRegionNames[mSelectedRegionIndex]);
                expander = (ImageView) view.findViewById(R.id.ivExpander);

                if (mMenuStateRegionSelector) {
                    expander.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_up_wht));
                }
                else {
                    expander.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_arrow_down_wht));
                }
                break;
        }

    }

    /**
     * Child rows carry the same tags as groups, so one click handler can read both kinds; here
     * isSelected fills the key_is_expanded slot.
     */
    public void bindChildView(final View view, final Map<String, ?> data, boolean isSelected) {
        final int viewType = (Integer) data.get(KEY_VIEW_TYPE);
        final int actionType = (Integer) data.get(KEY_ACTION_TYPE);
        final String actionId = (String) data.get(KEY_ACTION_ID);

        RippleEffect.setRippleEffect(view);

        view.setTag(R.integer.key_action_type, actionType);
        view.setTag(R.integer.key_action_id, actionId);
        view.setTag(R.integer.key_is_expanded, isSelected);

        switch (viewType) {
            case VIEW_TYPE_CHILD_BASIC:
                ((TextView) view.findViewById(R.id.tvTitle)).setText((String) data.get(KEY_ITEM_NAME));
                break;
        }

    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Each child map holds VIEW_TYPE_CHILD_BASIC (0), which stays within getChildTypeCount.
        return (Integer)mChildData.get(groupPosition).get(childPosition).get(KEY_VIEW_TYPE);
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return (Integer)mGroupData.get(groupPosition).get(KEY_VIEW_TYPE);
    }

    @Override
    public int getGroupTypeCount() {
        return GROUP_TYPE_COUNT;
    }

    /**
     * Rebuilds every row from the current mode and region lists, then tells the list to redraw.
     * Group positions before and after a call can point to different rows.
     */
    public void populateNavDrawer() {
        mGroupData.clear();         //  Clear any old data
        mChildData.clear();

        HashMap<String, Object> hashMap;                            //  For setting new hash maps
        ArrayList<HashMap<String, Object>> replaceableChild;        //  For setting new child arraylist
        // This single empty list is shared by every group without children. It is only read, never
        // added to, so sharing is enough.
        replaceableChild = new ArrayList<HashMap<String, Object>>();    //  This will be the array list when no child items exists
        hashMap = new HashMap();
        // Group 0 in both modes. Its action switches between the full menu and the region
        // selector; it has no title because bindGroupView takes the text from the selected region.
        hashMap.put(KEY_VIEW_TYPE, VIEW_TYPE_REGION_PIC);
        hashMap.put(KEY_ACTION_TYPE, ACTION_TYPE_TOGGLE_CONTENT_STATE);
        hashMap.put(KEY_ACTION_ID, "");
        mGroupData.add(hashMap);
        mChildData.add(replaceableChild);

        // In selector mode, the rows are group 0, then one row per chosen region, then "Manage
        // Regions". For example, regions [0, 11] give 4 groups, and their action ids are the index
        // strings "0" and "11", not region ids.
        if (mMenuStateRegionSelector) {
            for (int region : mSelectedRegions) {
                hashMap = new HashMap<String, Object>();
                hashMap.put(KEY_VIEW_TYPE, VIEW_TYPE_GROUP_BASIC);
                hashMap.put(KEY_ITEM_NAME, sNavRegionNames[region]);
                hashMap.put(KEY_ACTION_TYPE, ACTION_TYPE_SET_REGION);
                hashMap.put(KEY_ACTION_ID, "" + region);
                mGroupData.add(hashMap);
                mChildData.add(replaceableChild);
            }

            hashMap = new HashMap<String, Object>();
            hashMap.put(KEY_VIEW_TYPE, VIEW_TYPE_GROUP_BASIC);
            hashMap.put(KEY_ITEM_NAME, "Manage Regions");
            hashMap.put(KEY_ACTION_TYPE, ACTION_TYPE_LAUNCH_SETTINGS_REGIONS);
            hashMap.put(KEY_ACTION_ID, "");
            mGroupData.add(hashMap);
            mChildData.add(replaceableChild);
        }
        else {
            // Tracks the table index alongside the view type, so the other three parallel tables
            // can be read at the same position.
            int groupPos = 0;
            for (int viewType: sNavItemViewTypes) {

                /** Setup Group Information Here **/
                hashMap = new HashMap<String, Object>();
                hashMap.put(KEY_VIEW_TYPE, viewType);
                hashMap.put(KEY_ITEM_NAME, sNavItemNames[groupPos]);
                hashMap.put(KEY_ACTION_TYPE, sNavItemActions[groupPos]);
                hashMap.put(KEY_ACTION_ID, sNavItemActionIds[groupPos]);
                mGroupData.add(hashMap);

                if (viewType == VIEW_TYPE_GROUP_EXPANDER) {
                    // if this group's VIEW_TYPE is VIEW_TYPE_GROUP_EXPANDER then this is the Regions
                    // group. Populate it's child data with the region nav items
                    ArrayList<HashMap<String, Object>> regionChildren = new ArrayList<HashMap<String, Object>>();
                    int regionPos = 0;
                    // Each region becomes a child that launches its department by region id.
                    // regionPos keeps names and ids aligned by index.
                    for (String region : sNavRegionNames) {
                        hashMap = new HashMap<String, Object>();
                        hashMap.put(KEY_VIEW_TYPE, VIEW_TYPE_CHILD_BASIC);
                        hashMap.put(KEY_ITEM_NAME, region);
                        hashMap.put(KEY_ACTION_TYPE, ACTION_TYPE_LAUNCH_POLOPOLY_DEPARTMENT);
                        hashMap.put(KEY_ACTION_ID, sNavRegionIds[regionPos]);
                        regionChildren.add(hashMap);
                        regionPos++;
                    }
                    mChildData.add(regionChildren);
                }
                else {
                    //  Add child data, this is just a replaceable ArrayList
                    mChildData.add(replaceableChild);
                }
                groupPos++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Setter and Getter for Regions
     */
    public void setUserSelectedRegion(int regionIndex) {
        mSelectedRegionIndex = regionIndex;
    }

    public int getUserSelectedRegionIndex() {
        return mSelectedRegionIndex;
    }

    /**
     * Only sets the flag; populateNavDrawer must run afterwards for the rows to match the new
     * mode.
     */
    public void setStateRegionSelector(boolean regionState) {
        mMenuStateRegionSelector = regionState;
    }

    public void setSelectedRegions(List<Integer> regionIndexes) {
        // The caller's list is kept and sorted in place, so the caller's list is reordered too.
        // Rows are built from this list later.
        mSelectedRegions = regionIndexes;

        //  We make sure the displayed regions are always sorted
        Collections.sort(regionIndexes);

        //  We want to 'protect' the case where a user removes the currently
        //  selected region from it's region selection
        if (!mSelectedRegions.contains(mSelectedRegionIndex) && mSelectedRegions.size()>0) {
            mSelectedRegionIndex = mSelectedRegions.get(0);
        }

        //  Check to see if we are in Region selector mode, if so we then
        //  instant update the changes as it feels more responsive.
        if (mMenuStateRegionSelector) {
            notifyDataSetChanged();
            populateNavDrawer();
        }
    }


    public boolean isMenuStateRegionSelector() {
        return mMenuStateRegionSelector;
    }

    public void toggleNavDrawerContentState() {
        // Flips the mode and rebuilds immediately, so the drawer content changes as soon as this
        // returns.
        mMenuStateRegionSelector = !mMenuStateRegionSelector;
        populateNavDrawer();
    }

    /**
     * Returns the same field as getUserSelectedRegionIndex.
     */
    public int getSelectedRegionIndex() {
        return mSelectedRegionIndex;
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding, so the four values are read first and restored afterwards.
     */
    public void setGroupRowState(View view, boolean selected) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if (selected) {
            view.setBackgroundResource(R.drawable.cbcnews_bg_list_item_selected);
        }
        else {
            view.setBackgroundResource(R.drawable.nav_item_group_selector);
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Colours the count text to match the row highlight: dark primary when selected, dark grey
     * otherwise. The view must contain R.id.tvCount.
     */
    private void setCountState(View view , boolean selected) {
        final int colorId = selected ? R.color.colorPrimaryDark : R.color.cbcNewsGreyDark;
        ((TextView) view.findViewById(R.id.tvCount)).setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * Redraws so the previous and new rows both update; -1 clears the highlight.
     */
    public void setSelectedGroupPosition(int pos) {
        mSelectedGroupPosition = pos;
        notifyDataSetChanged();
    }

    public int getSelectedGroupPosition() {
        return mSelectedGroupPosition;
    }
    public void setOfflineCount(int count){
        // Redraws only when the value changes, which avoids redundant redraws for repeated updates
        // with the same count.
        if(count!=mOfflineCount){
            mOfflineCount = count;
            notifyDataSetChanged();
        }
    }
}
