/*
 * Carries a single desa_id string for a request payload, with value equality, hashing and a masked
 * constructor that can null it out.
 */
package village.official;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VillageOfficialRequestData {
    @SerializedName("desa_id")
    public String desaId;

    public VillageOfficialRequestData() {
        // Mask 1 sets the only bit the constructor checks, so the no-arg instance has desaId null
        // whatever is passed.
        this(null,
                1);
    }

    // Bit 1 of defaultsMask replaces the argument with null.
    public VillageOfficialRequestData(String desaId, int defaultsMask) {
        String value = (defaultsMask & 1) != 0 ? null : desaId;
        this.desaId = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VillageOfficialRequestData) {
                VillageOfficialRequestData other = (VillageOfficialRequestData) o;
                if (Intrinsics.areEqual(this.desaId, other.desaId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.desaId;
        // With one field the hash is that string's own hash, or 0 when null.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PerangkatDesaRequestData(desaId=" + this.desaId + ")";
    }
}
