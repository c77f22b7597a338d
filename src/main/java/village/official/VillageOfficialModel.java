/*
 * Holds one entry of six strings that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel and the nested creator must agree on field order: the
 * writer emits code, contentDesc, contentName, subject, contentProfile, contentImages, and the
 * creator reads six strings back in that order into the six-argument constructor. Getters exist
 * for four fields; code and contentDesc are read directly. Equality, hashing and toString cover
 * all six.
 */
package village.official;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VillageOfficialModel implements Parcelable {
    @SerializedName("content_images")
    public String contentImages;
    @SerializedName("content_profile")
    public String contentProfile;
    @SerializedName("subject")
    public String subject;
    @SerializedName("content_name")
    public String contentName;
    @SerializedName("content_desc")
    public String contentDesc;
    @SerializedName("code")
    public String code;

    /**
     * Builds instances from a Parcel for the CREATOR field; reordering these reads without
     * changing writeToParcel would shift values into the wrong fields.
     */
    public static final class VillageOfficialCreator implements Creator {
        @Override
        public final VillageOfficialModel createFromParcel(Parcel parcel) {
            return new VillageOfficialModel(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public final VillageOfficialModel[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which Parcelable array
            // unmarshalling then populates.
            return new VillageOfficialModel[size]; }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int flags) {
        // Parcel.writeString accepts null and readString returns it, so null fields survive the
        // round trip as null.
        parcel.writeString(this.code);
        parcel.writeString(this.contentDesc);
        parcel.writeString(this.contentName);
        parcel.writeString(this.subject);
        parcel.writeString(this.contentProfile);
        parcel.writeString(this.contentImages);
    }

    public VillageOfficialModel() {
        // Starts with all six fields null.
        this(null,
                null,
                null,
                null,
                null,
                null);
    }

    public final String getContentImages() {
        return this.contentImages;
    }

    public final String getContentName() {
        return this.contentName;
    }

    public final String getContentProfile() {
        return this.contentProfile;
    }

    public final String getSubject() {
        return this.subject;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VillageOfficialModel) {
                VillageOfficialModel other = (VillageOfficialModel) o;
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.contentDesc, other.contentDesc) && Intrinsics.areEqual(this.contentName, other.contentName) && Intrinsics.areEqual(this.subject, other.subject) && Intrinsics.areEqual(this.contentProfile, other.contentProfile) && Intrinsics.areEqual(this.contentImages, other.contentImages)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.code;
        // Folds the six fields in parcel order with factor 31 and 0 for null; large sums wrap
        // around in int arithmetic, which the hashCode contract permits.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.contentDesc;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.contentName;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.subject;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.contentProfile;
        result = ((value != null ? value.hashCode() : 0) + result) * 31;
        value = this.contentImages;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Builds the text in two steps, appending the last field after the chain; fields appear in
        // parcel order.
        StringBuilder builder = (new StringBuilder()).append("PerangkatDesaModel(code=").append(this.code).append(", contentDesc=").append(this.contentDesc).append(", contentName=").append(this.contentName).append(", subject=").append(this.subject).append(", contentProfile=").append(this.contentProfile).append(", contentImages=");
        return builder.append(this.contentImages).append(")").toString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator CREATOR = new VillageOfficialCreator();

    public VillageOfficialModel(String code, String contentDesc, String contentName, String subject, String contentProfile, String contentImages) {
        this.code = code;
        this.contentDesc = contentDesc;
        this.contentName = contentName;
        this.subject = subject;
        this.contentProfile = contentProfile;
        this.contentImages = contentImages;
    }

}
