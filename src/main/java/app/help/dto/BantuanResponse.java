/*
 * Holds a Gson-decoded reply made of a list of BantuanModel items under data plus the rc and
 * rc_message strings, with value equality over all three.
 */
package app.help.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BantuanResponse {
    @SerializedName("data")
    public List<BantuanModel> data = null;
    @SerializedName("rc")
    public String rc = null;
    @SerializedName("rc_message")
    public String rcMessage = null;

    /**
     * The data lists match through List.equals, so order, length and each item's four fields,
     * isOpened included, must all be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BantuanResponse) {
            BantuanResponse other = (BantuanResponse) o;
            return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.rc, other.rc) && Intrinsics.areEqual(this.rcMessage, other.rcMessage);
        }
        return false;
    }


    /**
     * Each field adds to a running total that is multiplied by 31, with null counting as 0; the
     * list's hash is built from its elements.
     */
    @Override
    public int hashCode() {
        List<BantuanModel> data = this.data;
        int dataHash = data != null ? data.hashCode() : 0;
        int hashWithData = dataHash * 31;
        String rc = this.rc;
        int hashWithRc = (hashWithData + (rc != null ? rc.hashCode() : 0)) * 31;
        String rcMessage = this.rcMessage;
        return hashWithRc + (rcMessage != null ? rcMessage.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "BantuanResponse(data=" + this.data + ", rc=" + this.rc + ", rcMessage=" + this.rcMessage + ")";
    }

}
