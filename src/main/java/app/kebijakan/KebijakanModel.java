/*
 * Holds one item that Gson parses from the keys code, content, subject and tentang_desa, plus an
 * isOpened flag. isOpened has no @SerializedName, so it maps to the key isOpened. The class has no
 * explicit constructor and does not implement Parcelable, so a new instance starts with every
 * string null and isOpened false.
 */
package app.kebijakan;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class KebijakanModel {
    @SerializedName("code")
    public String code = null;
    @SerializedName("content")
    public String content = null;
    @SerializedName("subject")
    public String subject = null;
    @SerializedName("tentang_desa")
    public String tentangDesa = null;
    public boolean isOpened = false;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof KebijakanModel) {
                KebijakanModel kebijakanModel = (KebijakanModel) other;
                // isOpened is a primitive, so it is compared with != rather than the null-safe
                // areEqual used for the strings.
                if (!Intrinsics.areEqual(this.code, kebijakanModel.code) || !Intrinsics.areEqual(this.content, kebijakanModel.content) || !Intrinsics.areEqual(this.subject, kebijakanModel.subject) || !Intrinsics.areEqual(this.tentangDesa, kebijakanModel.tentangDesa) || this.isOpened != kebijakanModel.isOpened) {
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
        String content = this.content;
        int hashWithContent = (hashWithCode + (content != null ? content.hashCode() : 0)) * 31;
        String subject = this.subject;
        int hashWithSubject = (hashWithContent + (subject != null ? subject.hashCode() : 0)) * 31;
        String tentangDesa = this.tentangDesa;

        int hashWithTentangDesa = (hashWithSubject + (tentangDesa != null ? tentangDesa.hashCode() : 0)) * 31;

        boolean opened = this.isOpened;
        // The primitive boolean adds 1 or 0, not Boolean.hashCode's 1231 or 1237. With all strings
        // null and isOpened true, every earlier step is 0, so the result is 1.
        return hashWithTentangDesa + (opened ? 1 : 0);

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KebijakanModel(code=");
        sb.append(this.code);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(", tentangDesa=");
        sb.append(this.tentangDesa);
        sb.append(", isOpened=");
        sb.append(this.isOpened);
        sb.append(")");
        return sb.toString();
    }

}
