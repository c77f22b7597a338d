/*
 * Holds a JSON reply made of an AccountRef under data plus rc and rc_message strings. All three
 * start null until Gson or a caller fills them, and equals, hashCode and toString cover the three
 * fields in the same order.
 */
package app.verification.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifikasiResponse {

    @SerializedName("data")
    public AccountRef data = null ;

    @SerializedName("rc")
    public String rc = null;

    @SerializedName("rc_message")
    public String rcMessage = null ;

    @Override
    public boolean equals(Object o){
        if(this == o){
            return true;
        }
        if (o instanceof VerifikasiResponse)
        {
                VerifikasiResponse other = (VerifikasiResponse) o;
                // Fields are compared with Intrinsics.areEqual in the order data, rc, rcMessage,
                // and the first mismatch falls through to false.
                if (Intrinsics.areEqual(this.data, other.data)) {

                    if (Intrinsics.areEqual(this.rc, other.rc)) {


                        if (Intrinsics.areEqual(this.rcMessage, other.rcMessage)) {

                            return true;

                        }
                    }
                }

        }

        return false;
    }
    @Override
    public int hashCode()
    {
        AccountRef accountRef = data;
        // Combines the fields as (dataHash*31 + rcHash)*31 + rcMessageHash, with 0 for a null
        // field; with all three fields null the result is 0.
        int hashCode = ((accountRef != null) ? accountRef.hashCode() : 0) * 31;
        String field = rc;
        hashCode = (hashCode + ((field != null) ? field.hashCode() : 0)) * 31;
        int lastHash = 0;
        field =this.rcMessage;
        if(field != null)
        {
            lastHash = field.hashCode();
        }
return(hashCode+lastHash);
    }
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("VerifikasiResponse(data=");
        sb.append(this.data);
        sb.append(", rc=");
        sb.append(this.rc);
        sb.append(", rcMessage=");
        sb.append(this.rcMessage);
        sb.append(")");
        return sb.toString();


    }

}
