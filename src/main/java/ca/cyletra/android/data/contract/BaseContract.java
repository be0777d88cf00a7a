/*
 * Defines content provider column names as constants in protected interfaces, which public final
 * holder classes implement to expose them, plus a builder for a table's column list. ProjBuilder
 * keeps two parallel lists, one of column names and one of type names such as INTEGER and TEXT.
 * The constructor seeds a fixed base set, and each with* call appends one more group, so the order
 * of calls fixes the order of columns. buildProj and buildType then return arrays of equal length
 * in which index i pairs a column with its type.
 */
package ca.cyletra.android.data.contract;

import java.util.ArrayList;

public class BaseContract {

    protected interface BaseColumns {

        public static String _ID = "_id";

        String PRIORITY = "priority";

        /**
         * The mime-type of the item represented by this row.
         */
        String MIMETYPE = "mimetype";
    }


    /**
     * Generic columns data1 to data25; the contracts in this package give them meaningful aliases,
     * so one physical column can carry a different meaning for each kind of row.
     */
    protected interface DataColumns {

        String DATA1 = "data1";
        String DATA2 = "data2";
        String DATA3 = "data3";
        String DATA4 = "data4";
        String DATA5 = "data5";
        String DATA6 = "data6";
        String DATA7 = "data7";
        String DATA8 = "data8";
        String DATA9 = "data9";
        String DATA10 = "data10";
        String DATA11 = "data11";
        String DATA12 = "data12";
        String DATA13 = "data13";
        String DATA14 = "data14";
        String DATA15 = "data15";
        String DATA16 = "data16";
        String DATA17 = "data17";
        String DATA18 = "data18";
        String DATA19 = "data19";
        String DATA20 = "data20";
        String DATA21 = "data21";
        String DATA22 = "data22";
        String DATA23 = "data23";
        String DATA24 = "data24";
        String DATA25 = "data25";
    }

    protected interface SponsorColumns {

        String SPONSOR = "sponsor";
    }

    protected interface OfflineColumns {

        String OFFLINE = "offline";
    }

    protected interface AdColumns {

        String AD_HIERARCHY = "ad_hierarchy";
    }

    protected interface SharingColumns {

        String SH_SUMMARY = "sh_summary";
        String SH_TITLE = "sh_title";
        String SH_URL = "sh_url";
    }

    protected interface TrackingColumns {

        String TR_CONTENT_AREA = "tr_content_area";
        String TR_CONTENT_TYPE = "tr_content_type";
        String TR_CONTENT_ID = "tr_content_id";
        String TR_SUBSECTION_1 = "tr_subsection_1";
        String TR_SUBSECTION_2 = "tr_subsection_2";
        String TR_SUBSECTION_3 = "tr_subsection_3";
        String TR_TITLE = "tr_title";
        String TR_URL = "tr_url";
        String TR_LAST_UPDATED = "tr_last_updated";
        String TR_PUB_DATE = "tr_pub_date";
        String TR_KEYWORDS = "tr_keywords";
        String TR_AUTHORS = "tr_authors";


    }

    public static final class Base implements BaseColumns {

        private Base() {
        }
    }

    public static final class Offline implements BaseColumns, OfflineColumns {

        private Offline() {
        }

        /**
         * Integer states for the offline column, which ProjBuilder types as INTEGER; -1 keeps "not
         * available" distinct from both true and false.
         */
        public static final int VALUE_TRUE = 1;
        public static final int VALUE_FALSE = 0;
        public static final int VALUE_NOT_AVAILABLE = -1;
    }

    public static final class Sharing implements BaseColumns, SharingColumns {

        private Sharing() {
        }
    }

    public static final class Tracking implements BaseColumns, TrackingColumns {

        private Tracking() {
        }
    }

    public static final class Ad implements BaseColumns, AdColumns {

        private Ad() {
        }

    }

    public static final class Sponsor implements BaseColumns, SponsorColumns {

        private Sponsor() {
        }
    }

    public static class ProjBuilder {

        /**
         * Parallel lists: every add to projList is paired with an add to typeList, so index i in
         * both refers to the same column. Adding a name without its type would shift every later
         * pairing.
         */
        ArrayList<String> projList = new ArrayList<>();
        ArrayList<String> typeList = new ArrayList<>();

        /**
         * Seeds the four base columns, so every projection starts with _id, priority, mimetype and
         * sponsor even if no with* method is called.
         */
        public ProjBuilder() {
            projList.add(BaseColumns._ID);
            typeList.add("INTEGER");
            projList.add(BaseColumns.PRIORITY);
            typeList.add("INTEGER");
            projList.add(BaseColumns.MIMETYPE);
            typeList.add("TEXT");
            projList.add(SponsorColumns.SPONSOR);
            typeList.add("TEXT");


        }

        /**
         * Static entry point for chaining, e.g. init().withData(9).withOffline().
         */
        public static ProjBuilder init() {
            return new ProjBuilder();
        }


        /**
         * Appends data1 through dataN as TEXT. For example, withData(3) adds data1, data2 and
         * data3, while 0 or a negative count adds nothing. Calling it twice appends the same names
         * again, giving duplicate columns.
         */
        public ProjBuilder withData(int whichDataColumns) {
            for (int i = 1; i < whichDataColumns + 1; i++) {
                projList.add("data" + i);
                typeList.add("TEXT");
            }
            return this;
        }

        /**
         * Appends all twelve tr_ columns as TEXT, in the order they are declared in
         * TrackingColumns.
         */
        public ProjBuilder withTracking() {
            {
                projList.add(TrackingColumns.TR_CONTENT_AREA);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_CONTENT_TYPE);
                typeList.add("TEXT");

            }
            {
                projList.add(TrackingColumns.TR_CONTENT_ID);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_SUBSECTION_1);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_SUBSECTION_2);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_SUBSECTION_3);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_TITLE);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_URL);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_LAST_UPDATED);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_PUB_DATE);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_KEYWORDS);
                typeList.add("TEXT");
            }
            {
                projList.add(TrackingColumns.TR_AUTHORS);
                typeList.add("TEXT");
            }
            return this;
        }

        /**
         * Appends the three sharing columns, summary, title and url, as TEXT.
         */
        public ProjBuilder withSharing() {
            {
                projList.add(SharingColumns.SH_SUMMARY);
                typeList.add("TEXT");
            }
            {
                projList.add(SharingColumns.SH_TITLE);
                typeList.add("TEXT");
            }
            {
                projList.add(SharingColumns.SH_URL);
                typeList.add("TEXT");
            }
            return this;
        }

        /**
         * Appends the single ad_hierarchy column as TEXT.
         */
        public ProjBuilder withAds() {
            {
                projList.add(AdColumns.AD_HIERARCHY);
                typeList.add("TEXT");
            }
            return this;
        }

        /**
         * Appends the offline column as INTEGER so that it can hold the Offline VALUE_ constants.
         */
        public ProjBuilder withOffline() {
            {
                projList.add(OfflineColumns.OFFLINE);
                typeList.add("INTEGER");
            }
            return this;
        }

        /**
         * Returns a new array, so later with* calls on this builder do not change arrays that were
         * already built.
         */
        public String[] buildProj() {
            return projList.toArray(new String[projList.size()]);
        }

        /**
         * Has the same length and order as buildProj; the two are meant to be read side by side.
         */
        public String[] buildType() {
            return typeList.toArray(new String[typeList.size()]);
        }

    }

}
