/*
 * Carries four Gson-serialised strings, images, images_type, user_warga_id and file_name, and
 * gives them value equality. The five-argument constructor lets a caller pick, through a bit mask,
 * which arguments are dropped to null, and the no-argument constructor uses it to leave every
 * field null.
 */
package app.profile.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRequestData {
    @com.google.gson.annotations.SerializedName("images")
    public String images;
    @com.google.gson.annotations.SerializedName("images_type")
    public String imagesType;
    @com.google.gson.annotations.SerializedName("user_warga_id")
    public String userWargaId;
    @com.google.gson.annotations.SerializedName("file_name")
    public String fileName;

    // Each set bit of defaults replaces the matching argument with null.
    public ProfileRequestData(String images, String imagesType, String userWargaId, String fileName, int defaults) {
        // Bit 1 is images, 2 imagesType, 4 userWargaId and 8 fileName; defaults 5 therefore nulls
        // images and userWargaId and keeps the other two arguments.
        String imagesValue = (defaults & 1) != 0 ? null : images;
        String imagesTypeValue = (defaults & 2) != 0 ? null : imagesType;
        String userWargaIdValue = (defaults & 4) != 0 ? null : userWargaId;
        String fileNameValue = (defaults & 8) != 0 ? null : fileName;
        this.images = imagesValue;
        this.imagesType = imagesTypeValue;
        this.userWargaId = userWargaIdValue;
        this.fileName = fileNameValue;
    }

    public ProfileRequestData() {
        // 15 is 1+2+4+8, all four bits, so every argument is discarded and every field is null.
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ProfileRequestData) {
            ProfileRequestData other = (ProfileRequestData) o;
            return Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.imagesType, other.imagesType) && Intrinsics.areEqual(this.userWargaId, other.userWargaId) && Intrinsics.areEqual(this.fileName, other.fileName);
        }
        return false;
    }


    /**
     * Chains the four strings in declaration order, each step adding the next hash and multiplying
     * by 31; with only fileName set, the result is that string's hash, as every earlier term is 0.
     */
    @Override
    public int hashCode() {
        String images = this.images;
        int imagesHash = images != null ? images.hashCode() : 0;
        int hashThroughImages = imagesHash * 31;
        String imagesType = this.imagesType;
        int hashThroughImagesType = (hashThroughImages + (imagesType != null ? imagesType.hashCode() : 0)) * 31;
        String userWargaId = this.userWargaId;
        int hashThroughUserWargaId = (hashThroughImagesType + (userWargaId != null ? userWargaId.hashCode() : 0)) * 31;
        String fileName = this.fileName;
        return hashThroughUserWargaId + (fileName != null ? fileName.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "ProfileRequestData(images=" + this.images + ", imagesType=" + this.imagesType + ", userWargaId=" + this.userWargaId + ", fileName=" + this.fileName + ")";
    }

}
