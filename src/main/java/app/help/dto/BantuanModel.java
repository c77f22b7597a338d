/*
 * Carries one item of a Gson-decoded payload and moves it between Android components as a
 * Parcelable. The code, content and subject fields come from JSON keys, and isOpened is a boolean
 * flag. writeToParcel writes the four fields in a fixed order, and the nested creator reads them
 * back in that same order into the four-argument constructor, so the two must change together.
 */
package app.help.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BantuanModel implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("content")
    public String content;
    @SerializedName("subject")
    public String subject;
    /**
     * With no SerializedName, Gson matches this field by its own name, isOpened.
     */
    public boolean isOpened;

    /**
     * Android finds the creator through this static field named CREATOR when it rebuilds a
     * BantuanModel from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BantuanModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.code);
            parcel.writeString(this.content);
            parcel.writeString(this.subject);
            // The boolean goes out as an int, 1 or 0, because createFromParcel decodes it with
            // readInt() != 0.
            parcel.writeInt(this.isOpened ? 1 : 0);
            return;
        }
        // A null parcel ends in an exception here, either from the Intrinsics check or from the
        // throw after it.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    public BantuanModel(String code, String content, String subject, boolean isOpened) {
        this.code = code;
        this.content = content;
        this.subject = subject;
        this.isOpened = isOpened;
    }

    public BantuanModel() {
        this(null, null, null, false);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getSubject() {
        return this.subject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BantuanModel) {
            BantuanModel other = (BantuanModel) o;
            return Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.subject, other.subject) && this.isOpened == other.isOpened;
        }
        return false;
    }


    /**
     * Combines the fields as a running multiply-by-31 chain, with null as 0 and isOpened as 1 or
     * 0; with all strings null and isOpened true the result is ((0*31+0)*31+0)*31+1 = 1.
     */
    @Override
    public int hashCode() {
        String code = this.code;
        int codeHash = code != null ? code.hashCode() : 0;
        int hashWithCode = codeHash * 31;
        String content = this.content;
        int hashWithContent = (hashWithCode + (content != null ? content.hashCode() : 0)) * 31;
        String subject = this.subject;
        int hashWithSubject = (hashWithContent + (subject != null ? subject.hashCode() : 0)) * 31;
        boolean opened = this.isOpened;
        return hashWithSubject + (opened ? 1 : 0);
    }


    @Override
    public String toString() {
        return "BantuanModel(code=" + this.code + ", content=" + this.content + ", subject=" + this.subject + ", isOpened=" + this.isOpened + ")";
    }

    public static final class BantuanModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            if (in != null) {
                // Reads the three strings and the int in exactly the order writeToParcel wrote
                // them; any other order would swap fields.
                return new BantuanModel(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
            }
            Intrinsics.checkParameterIsNotNull(in, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new BantuanModel[size];
        }
    }
}
