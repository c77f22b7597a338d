/*
 * Holds one item that Gson parses from the keys code, content_desc, content_name and subject, and
 * passes it between Android components as a Parcelable. writeToParcel writes the four strings in
 * field order, and LayananModelCreator reads them back in that same order as constructor
 * arguments. Adding or reordering a field therefore means changing both places together. equals
 * and hashCode cover all four strings, with null counted as a value.
 */
package app.layanan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LayananModel implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("content_desc")
    public String contentDesc;
    @SerializedName("content_name")
    public String contentName;
    @SerializedName("subject")
    public String subject;

    public LayananModel() {
        this(null, null, null, null);
    }

    public LayananModel(String code, String contentDesc, String contentName, String subject) {
        this.code = code;
        this.contentDesc = contentDesc;
        this.contentName = contentName;
        this.subject = subject;
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels a LayananModel, so it
     * must keep this name and stay public and static.
     */
    public static final Creator CREATOR = new LayananModelCreator();

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayananModel) {
                LayananModel layananModel = (LayananModel) other;
                if (!Intrinsics.areEqual(this.code, layananModel.code) || !Intrinsics.areEqual(this.contentDesc, layananModel.contentDesc) || !Intrinsics.areEqual(this.contentName, layananModel.contentName) || !Intrinsics.areEqual(this.subject, layananModel.subject)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String code = this.code;
        int hashWithCode = (code != null ? code.hashCode() : 0) * 31;
        String contentDesc = this.contentDesc;
        int hashWithContentDesc = (hashWithCode + (contentDesc != null ? contentDesc.hashCode() : 0)) * 31;
        String contentName = this.contentName;
        int hashWithContentName = (hashWithContentDesc + (contentName != null ? contentName.hashCode() : 0)) * 31;
        String subject = this.subject;

        // Worked example: with only code set to "a", the result is 97 × 31 × 31 × 31 = 2889727.
        return hashWithContentName + (subject != null ? subject.hashCode() : 0);

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayananModel(code=");
        sb.append(this.code);
        sb.append(", contentDesc=");
        sb.append(this.contentDesc);
        sb.append(", contentName=");
        sb.append(this.contentName);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(")");
        return sb.toString();
    }

    public static final class LayananModelCreator implements Creator {
        @Override
        public LayananModel createFromParcel(Parcel in) {
            // The four readString calls run left to right, matching the write order in
            // writeToParcel. A null string written there comes back as null.
            return new LayananModel(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LayananModel[] newArray(int size) {
            return new LayananModel[size];
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.contentDesc);
        parcel.writeString(this.contentName);
        parcel.writeString(this.subject);
    }
}
