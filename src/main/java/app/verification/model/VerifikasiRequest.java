/*
 * Pairs a VerifikasiRequestData payload with a method name under the JSON keys data and method.
 * The mask and no-argument constructors can null either field, while the two-argument constructor
 * stores both as given. equals, hashCode and toString all compare or print the same two fields.
 */
package app.verification.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifikasiRequest {

    @SerializedName("data")
    public VerifikasiRequestData data;

    @SerializedName("method")
    public String method;

    // Each set bit of mask replaces the matching argument with null.
    public VerifikasiRequest(VerifikasiRequestData data, String method, int mask)
    {
        // Bit 1 clears data and bit 2 clears method.
        data = (mask & 1) != 0 ? null : data;
        method = (mask & 2) != 0 ? null : method;
        this.data = data;
        this.method = method;
    }

    public VerifikasiRequest()
    {
      // Mask 3 sets both bits, so both fields start null.
      this(null,null,3);

    }

    public VerifikasiRequest(VerifikasiRequestData data, String method)
    {
        this.data = data;
        this.method = method;
    }

    @Override
    public boolean equals(Object o){
        if (this == o) {
            return true;
        }
        if (o instanceof VerifikasiRequest) {
            VerifikasiRequest other = (VerifikasiRequest) o;
            if (Intrinsics.areEqual(this.data, other.data)) {
                return Intrinsics.areEqual(this.method,other.method);
            }
        }
        return false;
    }

    @Override
    public int hashCode(){
        VerifikasiRequestData verifikasiRequestData = data;
        // Gives data's hash times 31 plus method's hash, with 0 for a null field, in the same
        // field order that equals uses.
        int hashCode = ((verifikasiRequestData!= null) ? (verifikasiRequestData.hashCode()*31) :0);
        String method = this.method ;

        hashCode = hashCode + (method != null ? method.hashCode() : 0);
        return (hashCode);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("VerifikasiRequest(data=");
        sb.append(data);
        sb.append(", method=");
        sb.append(method);
        sb.append(")");
        return sb.toString();

    }

}
