/*
 * Holds one inbox entry that Gson reads from JSON, with keys mapped through @SerializedName, and
 * carries it between Android components through Parcel. writeToParcel and
 * InboxModelCreator.createFromParcel must stay in step: both handle the four strings in the same
 * order, then isRead as a presence int followed by its value. equals and hashCode use all five
 * fields, so changing a field after the object goes into a hash set moves it to a different
 * bucket.
 */
package app.inbox.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InboxModel implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when it rebuilds an InboxModel from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator CREATOR = new InboxModelCreator();
    @SerializedName("inbox_id")
    public String inboxId;
    @SerializedName("inbox_content")
    public String inboxContent;
    @SerializedName("inbox_created_at")
    public String inboxCreatedAt;
    @SerializedName("inbox_subject")
    public String inboxSubject;
    public Boolean isRead;

    public InboxModel() {
        // isRead starts as false, not null. An instance made here, including one Gson builds
        // through this no-argument constructor, reports false until the JSON or a caller sets the
        // field.
        this(null, null, null, null, false);
    }

    public InboxModel(String inboxId, String inboxContent, String inboxCreatedAt, String inboxSubject, Boolean isRead) {
        this.inboxId = inboxId;
        this.inboxContent = inboxContent;
        this.inboxCreatedAt = inboxCreatedAt;
        this.inboxSubject = inboxSubject;
        this.isRead = isRead;
    }

    public final String getInboxCreatedAt() {
        return this.inboxCreatedAt;
    }

    public final String getInboxSubject() {
        return this.inboxSubject;
    }

    public final Boolean getIsRead() {
        return this.isRead;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InboxModel) {
                InboxModel inboxModel = (InboxModel) other;
                if (!Intrinsics.areEqual(this.inboxId, inboxModel.inboxId) || !Intrinsics.areEqual(this.inboxContent, inboxModel.inboxContent) || !Intrinsics.areEqual(this.inboxCreatedAt, inboxModel.inboxCreatedAt) || !Intrinsics.areEqual(this.inboxSubject, inboxModel.inboxSubject) || !Intrinsics.areEqual(this.isRead, inboxModel.isRead)) {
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
        String inboxId = this.inboxId;
        int isReadHash = 0;
        // Each null field adds 0, and the running total is multiplied by 31 before the next field
        // is added. With only isRead = true set, the result is Boolean.TRUE.hashCode(), which is
        // 1231.
        int hashWithId = (inboxId != null ? inboxId.hashCode() : 0) * 31;
        String inboxContent = this.inboxContent;
        int hashWithContent = (hashWithId + (inboxContent != null ? inboxContent.hashCode() : 0)) * 31;
        String inboxCreatedAt = this.inboxCreatedAt;
        int hashWithCreatedAt = (hashWithContent + (inboxCreatedAt != null ? inboxCreatedAt.hashCode() : 0)) * 31;
        String inboxSubject = this.inboxSubject;
        int hashWithSubject = (hashWithCreatedAt + (inboxSubject != null ? inboxSubject.hashCode() : 0)) * 31;
        Boolean read = this.isRead;
        if (read != null) {
            isReadHash = read.hashCode();
        }
        return hashWithSubject + isReadHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InboxModel(inboxId=");
        sb.append(this.inboxId);
        sb.append(", inboxContent=");
        sb.append(this.inboxContent);
        sb.append(", inboxCreatedAt=");
        sb.append(this.inboxCreatedAt);
        sb.append(", inboxSubject=");
        sb.append(this.inboxSubject);
        sb.append(", isRead=");
        sb.append(this.isRead);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.inboxId);
        parcel.writeString(this.inboxContent);
        parcel.writeString(this.inboxCreatedAt);
        parcel.writeString(this.inboxSubject);
        Boolean read = this.isRead;
        // a presence flag first, then the value itself when present
        if (read != null) {
            parcel.writeInt(1);
            parcel.writeInt(read.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class InboxModelCreator implements Creator {
        @Override
        public InboxModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order. The
            // second readInt runs only when the presence int is nonzero, so a null isRead uses one
            // int and a non-null one uses two.
            return new InboxModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null);
        }

        @Override
        public InboxModel[] newArray(int size) {
            return new InboxModel[size];
        }
    }
}
