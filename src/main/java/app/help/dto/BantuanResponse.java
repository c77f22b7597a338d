package app.help.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a list of help entries under data, plus rc and rc_message. All three start null.
 */
public final class BantuanResponse {
    @SerializedName("data")
    public List<BantuanModel> data = null;
    @SerializedName("rc")
    public String rc = null;
    @SerializedName("rc_message")
    public String rcMessage = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BantuanResponse) {
            BantuanResponse other = (BantuanResponse) o;
            // List equality goes element by element in order through BantuanModel.equals. A
            // different isOpened on any entry therefore makes two responses unequal.
            return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual((Object) this.rc, (Object) other.rc) && Intrinsics.areEqual((Object) this.rcMessage, (Object) other.rcMessage);
        }
        return false;
    }


    @Override
    public int hashCode() {
        List<BantuanModel> list = this.data;
        int result = list != null ? list.hashCode() : 0;
        int result2 = result * 31;
        String str = this.rc;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.rcMessage;
        return result3 + (str2 != null ? str2.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "BantuanResponse(data=" + this.data + ", rc=" + this.rc + ", rcMessage=" + this.rcMessage + ")";
    }

}
