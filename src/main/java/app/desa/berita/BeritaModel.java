/*
 * Represents one item of the BeritaResponse list, read by Gson from eight JSON string keys and
 * passed between Android components as a Parcelable. A parcel holds no field names, so
 * writeToParcel and the nested creator must handle the eight strings in the same order, code
 * through tags. createFromParcel feeds its reads straight into the eight-argument constructor. The
 * equals, hashCode and toString methods cover every field, so two items with equal values also
 * hash alike.
 */
package app.desa.berita;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BeritaModel implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("content")
    public String content;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("desa_name")
    public String desaName;
    @SerializedName("link_images")
    public String linkImages;
    @SerializedName("link_reference")
    public String linkReference;
    @SerializedName("subject")
    public String subject;
    @SerializedName("tags")
    public String tags;
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a BeritaModel
     * from a parcel, so the field must keep that name.
     */
    public static final Creator CREATOR = new BeritaModelCreator();

    public BeritaModel() {
        // Mask 255 has all eight low bits set, so every field starts null until Gson or a caller
        // assigns it.
        this(null, null, null, null, null, null, null, null, 255);
    }

    public BeritaModel(String code, String content, String createdAt, String desaName, String linkImages, String linkReference, String subject, String tags) {
        this.code = code;
        this.content = content;
        this.createdAt = createdAt;
        this.desaName = desaName;
        this.linkImages = linkImages;
        this.linkReference = linkReference;
        this.subject = subject;
        this.tags = tags;
    }

    // Each set bit of mask replaces the matching argument with null
    public BeritaModel(String code, String content, String createdAt, String desaName, String linkImages, String linkReference, String subject, String tags, int mask) {
        // The bits run in declaration order, from 1 for code up to 128 for tags. For example, mask
        // 129 (128 + 1) nulls code and tags and keeps the other six arguments.
        code = (mask & 1) != 0 ? null : code;
        content = (mask & 2) != 0 ? null : content;
        createdAt = (mask & 4) != 0 ? null : createdAt;
        desaName = (mask & 8) != 0 ? null : desaName;
        linkImages = (mask & 16) != 0 ? null : linkImages;
        linkReference = (mask & 32) != 0 ? null : linkReference;
        subject = (mask & 64) != 0 ? null : subject;
        tags = (mask & 128) != 0 ? null : tags;
        this.code = code;
        this.content = content;
        this.createdAt = createdAt;
        this.desaName = desaName;
        this.linkImages = linkImages;
        this.linkReference = linkReference;
        this.subject = subject;
        this.tags = tags;
    }

    /**
     * These accessors are plain reads, and the fields are also public, so they can be read or set
     * directly.
     */
    public final String getContent() {
        return this.content;
    }

    public final String getDesaName() {
        return this.desaName;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BeritaModel) {
                BeritaModel beritaModel = (BeritaModel) other;
                // Compares all eight fields with null-safe equality, and the first mismatch ends
                // the check.
                if (Intrinsics.areEqual(this.code, beritaModel.code) && Intrinsics.areEqual(this.content, beritaModel.content) && Intrinsics.areEqual(this.createdAt, beritaModel.createdAt) && Intrinsics.areEqual(this.desaName, beritaModel.desaName) && Intrinsics.areEqual(this.linkImages, beritaModel.linkImages) && Intrinsics.areEqual(this.linkReference, beritaModel.linkReference) && Intrinsics.areEqual(this.subject, beritaModel.subject) && Intrinsics.areEqual(this.tags, beritaModel.tags)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String code = this.code;
        int tagsHash = 0;
        // Folds the fields in declaration order: each partial sum is multiplied by 31 before the
        // next string's hash is added, and a null field adds 0. For example, with only code set to
        // "a" the result is 97 * 31^7, wrapped to int.
        int hashWithCode = (code != null ? code.hashCode() : 0) * 31;
        String content = this.content;
        int hashWithContent = (hashWithCode + (content != null ? content.hashCode() : 0)) * 31;
        String createdAt = this.createdAt;
        int hashWithCreatedAt = (hashWithContent + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        String desaName = this.desaName;
        int hashWithDesaName = (hashWithCreatedAt + (desaName != null ? desaName.hashCode() : 0)) * 31;
        String linkImages = this.linkImages;
        int hashWithLinkImages = (hashWithDesaName + (linkImages != null ? linkImages.hashCode() : 0)) * 31;
        String linkReference = this.linkReference;
        int hashWithLinkReference = (hashWithLinkImages + (linkReference != null ? linkReference.hashCode() : 0)) * 31;
        String subject = this.subject;
        int hashWithSubject = (hashWithLinkReference + (subject != null ? subject.hashCode() : 0)) * 31;
        String tags = this.tags;
        if (tags != null) {
            tagsHash = tags.hashCode();
        }
        return hashWithSubject + tagsHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BeritaModel(code=");
        sb.append(this.code);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", desaName=");
        sb.append(this.desaName);
        sb.append(", linkImages=");
        sb.append(this.linkImages);
        sb.append(", linkReference=");
        sb.append(this.linkReference);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, so null fields round-trip through readString as null.
        if (parcel != null) {
            parcel.writeString(this.code);
            parcel.writeString(this.content);
            parcel.writeString(this.createdAt);
            parcel.writeString(this.desaName);
            parcel.writeString(this.linkImages);
            parcel.writeString(this.linkReference);
            parcel.writeString(this.subject);
            parcel.writeString(this.tags);
            return;
        }
        // With a null parcel, this Kotlin check throws an exception that names the "parcel"
        // parameter.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw null;
    }

    /**
     * Pairs with writeToParcel and keeps no state, so the single CREATOR instance can be shared.
     */
    public static final class BeritaModelCreator implements Creator {


        @Override
        public final Object createFromParcel(Parcel in) {
            if (in != null) {
                // Java evaluates arguments left to right, so the eight readString calls consume
                // values in the same order writeToParcel wrote them.
                return new BeritaModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            }
            Intrinsics.checkParameterIsNotNull(in, "in");
            throw null;
        }


        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of length size, used by Android when unparcelling arrays.
            return new BeritaModel[size];
        }
    }
}
