package ca.cyletra.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Referral represents how the user was directed to this screen.
 * <p>
 * For example, they could be here because they clicked on a link from a social media source, or
 * a link for an email, or a user may have landed here because they chose a certain menu item.
 * </p>
 */
public final class Referral implements Parcelable {

    public final String referred;
    public final String referrer;
    public final String referrerType;

    /**
     * Creates a new instance where {@link #referred} will be "yes".
     *
     * @param referrer the thing that the user clicked on to get here like a "facebook" or which
     *                 navigational item they chose like "side menu", etc... as a string
     * @param referrerType how they got from {@code referrer} to here, as an example:
     *                     a "share", or a "link", etc... as a string
     */
    public Referral(String referrer, String referrerType) {
        // The two-argument form is always a positive referral.
        this("yes", referrer, referrerType);
    }

    /**
     * Creates a new instance.
     *
     * @param referred the user's status, like "yes" or "no", or "maybe?" as a string
     * @param referrer the thing that the user clicked on to get here like a "facebook" or which
     *                 navigational item they chose like "side menu", etc... as a string
     * @param referrerType how they got from {@code referrer} to here, as an example:
     *                     a "share", or a "link", etc... as a string
     */
    public Referral(String referred, String referrer, String referrerType) {
        this.referred = referred;
        this.referrer = referrer;
        this.referrerType = referrerType;
    }

    /**
     * All three fields must be non-null here, because equals is called on this object's fields. A
     * Referral read from a parcel holding nulls throws a NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Referral referral = (Referral) o;
        return !(!referred.equals(referral.referred) ||
                !referrer.equals(referral.referrer) ||
                !referrerType.equals(referral.referrerType));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode accepts null elements, so hashing works even where equals would throw.
        return Arrays.hashCode(new String[]{referred, referrer, referrerType});
    }

    /**
     * Fields are read in the same order writeToParcel writes them: referred, referrer,
     * referrerType. Changing one order without the other mixes up the fields.
     */
    protected Referral(Parcel in) {
        referred = in.readString();
        referrer = in.readString();
        referrerType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referred);
        dest.writeString(referrer);
        dest.writeString(referrerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Referral> CREATOR = new Creator<Referral>() {
        @Override
        public Referral createFromParcel(Parcel in) {
            return new Referral(in);
        }

        @Override
        public Referral[] newArray(int size) {
            return new Referral[size];
        }
    };
}
