/*
 * Holds a token and a user_warga_id value as JSON fields and defines value equality over the pair.
 * Two instances with equal token and userWargaId strings, nulls included, are equal and hash
 * alike.
 */
package app.verification.token;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRequestData {

    @SerializedName("token")
    public String token;

    @SerializedName("user_warga_id")
    public String userWargaId;


    public TokenRequestData()
    {
        this(null,null);
    }

    public TokenRequestData(String token,String userWargaId)
    {
        this.token =token;
        this.userWargaId = userWargaId;
    }

    @Override
    public boolean equals(Object o) {

        if(this == o)
        {
            return true;
        }
        if(o instanceof TokenRequestData)
        {
            TokenRequestData other = (TokenRequestData) o;
            // The token is checked first, and userWargaId is compared only when the tokens match.
            if(Intrinsics.areEqual(this.token,other.token))
            {
                return Intrinsics.areEqual(this.userWargaId,other.userWargaId);
            }

        }
        return false;

    }

    @Override
    public int hashCode()
    {
        String field = this.token;
        int lastHash = 0;
        // Computes tokenHash*31 + userWargaIdHash, treating null as 0; token "a" with a null
        // userWargaId gives 97*31 = 3007.
        int hashCode = (field != null ? field.hashCode() : 0) * 31;
        field = this.userWargaId;
        if(field != null)
        {
            lastHash = field.hashCode();
        }
        return hashCode + lastHash;
    }

    @Override
    public String toString()
    {

        // Prints both fields in the same order that equals and hashCode use, with a null field
        // shown as the text null.
        StringBuilder sb = new StringBuilder("TokenRequestData(token=");
        sb.append(this.token);
        sb.append(", userWargaId=");
        sb.append(this.userWargaId);
        sb.append(")");
        return sb.toString();
    }

}
