package app.verification.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson request body with keys data and method.
 */
public final class VerifikasiRequest {

    @SerializedName("data")
    public VerifikasiRequestData data;

    @SerializedName("method")
    public String method;

    // Each set bit of i replaces the matching argument with null.
    public VerifikasiRequest(VerifikasiRequestData verifikasiRequestData, String str, int i)
    {
        // Bit 1 clears data, bit 2 clears method.
        verifikasiRequestData = (i & 1) != 0 ? null : verifikasiRequestData;
        str = (i & 2) != 0 ? null : str;
        this.data = verifikasiRequestData;
        this.method = str;
    }

    public VerifikasiRequest()
    {
      // Mask 3 sets both bits, so both fields start null.
      this(null,null,3);

    }

    /**
     * Unlike the masked constructor, this stores both values as given.
     */
    public VerifikasiRequest(VerifikasiRequestData verifikasiRequestData, String str)
    {
        this.data = verifikasiRequestData;
        this.method = str;
    }

    @Override
    public boolean equals(Object obj){
        if (!(this != obj)) {
            return true;
        }
        if (obj instanceof VerifikasiRequest) {
            VerifikasiRequest verifikasiRequest = (VerifikasiRequest) obj;
            if (Intrinsics.areEqual(this.data, verifikasiRequest.data)) {
                return Intrinsics.areEqual(this.method,verifikasiRequest.method);
            }
        }
        return false;
    }

    @Override
    public int hashCode(){
        VerifikasiRequestData verifikasiRequestData = data;
        // Data hash times 31 plus method hash, with nulls as 0. For example, 4 and 7 give 131.
        int hashCode = ((verifikasiRequestData!= null) ? (verifikasiRequestData.hashCode()*31) :0);
        String str = method ;

        hashCode = hashCode + (str != null ? str.hashCode() : 0);
        return (hashCode);
    }

    @Override
    public String toString(){
        StringBuilder prm1 = new StringBuilder();
        prm1.append("VerifikasiRequest(data=");
        prm1.append(data);
        prm1.append(", method=");
        prm1.append(method);
        prm1.append(")");
        return prm1.toString();

    }

}
