/*
 * Carries the fourteen string fields of a verification payload, each sent under the JSON key in
 * its SerializedName annotation. The mask constructor nulls any subset of the fields, and the
 * no-argument constructor uses it to start with all of them null. equals, hashCode and toString
 * walk the fields in one fixed order, the declaration order, so a change to the field list needs
 * the same change in each of those three methods and in the constructor's bit assignments.
 */
package app.verification.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifikasiRequestData {

    @SerializedName("account_address")
    public String accountAddress;

    @SerializedName("account_address_home")
    public String accountAddressHome;

    @SerializedName("date_of_birth")
    public String dateOfBirth;

    @SerializedName("device")
    public String device;

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("email")
    public String email;

    @SerializedName("gender")
    public String gender;

    @SerializedName("kecamatan")
    public String kecamatan;

    @SerializedName("kelurahan_desa")
    public String kelurahanDesa;

    @SerializedName("kota_kabupaten")
    public String kotaKabupaten;

    @SerializedName("ktp")
    public String ktp;

    @SerializedName("pass")
    public String pass;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("provinsi")
    public String provinsi;

    // Each set bit of mask replaces the matching argument with null.
    public VerifikasiRequestData(String accountAddress, String accountAddressHome, String dateOfBirth, String device,
            String displayName, String email, String gender, String kecamatan, String kelurahanDesa,
            String kotaKabupaten, String ktp, String pass, String phoneNumber, String provinsi, int mask)
    {
        // Bits follow declaration order, one per field: 0x1 accountAddress, 0x2
        // accountAddressHome, 0x4 dateOfBirth and so on up to 0x2000 provinsi. A mask of 0x30
        // (0x10 plus 0x20), for example, nulls displayName and email and keeps the other twelve
        // arguments.
        accountAddress = (mask & 0x1) != 0 ? null : accountAddress;
        accountAddressHome = (mask & 0x2) != 0 ? null : accountAddressHome;
        dateOfBirth = (mask & 0x4) != 0 ? null : dateOfBirth;
        device = (mask & 0x8) != 0 ? null : device;
        displayName = (mask & 0x10) != 0 ? null : displayName;
        email = (mask & 0x20) != 0 ? null : email;
        gender = (mask & 0x40) != 0 ? null : gender;
        kecamatan = (mask & 0x80) != 0 ? null : kecamatan;
        kelurahanDesa = (mask & 0x100) != 0 ? null : kelurahanDesa;
        kotaKabupaten = (mask & 0x200) != 0 ? null : kotaKabupaten;
        ktp = (mask & 0x400) != 0 ? null : ktp;
        pass = (mask & 0x800) != 0 ? null : pass;
        phoneNumber = (mask & 0x1000) != 0 ? null : phoneNumber;
        provinsi = (mask & 0x2000) != 0 ? null : provinsi;
        // The fields take the masked locals, so each one ends up with either its argument or null.
        this.accountAddress = accountAddress;
        this.accountAddressHome = accountAddressHome;
        this.dateOfBirth = dateOfBirth;
        this.device = device;
        this.displayName = displayName;
        this.email = email;
        this.gender = gender;
        this.kecamatan = kecamatan;
        this.kelurahanDesa = kelurahanDesa;
        this.kotaKabupaten = kotaKabupaten;
        this.ktp = ktp;
        this.pass = pass;
        this.phoneNumber = phoneNumber;
        this.provinsi = provinsi;
    }

    public VerifikasiRequestData()
    {
        // 16383 is 0x3FFF, all fourteen bits set, so every field starts null and the arguments
        // passed here are never used.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383);
    }

    @Override
    public boolean equals(Object o){
        if (this == o) {
            return true;
        }
        if (o instanceof VerifikasiRequestData) {
            VerifikasiRequestData other = (VerifikasiRequestData) o;
            // Compares the fields in declaration order with Intrinsics.areEqual, which counts two
            // nulls as equal. The chain stops at the first mismatch, and any other type or a null
            // o returns false.
            if (Intrinsics.areEqual(this.accountAddress, other.accountAddress)
                    && Intrinsics.areEqual(this.accountAddressHome, other.accountAddressHome)
                    && Intrinsics.areEqual(this.dateOfBirth, other.dateOfBirth)
                    && Intrinsics.areEqual(this.device, other.device)
                    && Intrinsics.areEqual(this.displayName, other.displayName)
                    && Intrinsics.areEqual(this.email, other.email)
                    && Intrinsics.areEqual(this.gender, other.gender)
                    && Intrinsics.areEqual(this.kecamatan, other.kecamatan)
                    && Intrinsics.areEqual(this.kelurahanDesa, other.kelurahanDesa)
                    && Intrinsics.areEqual(this.kotaKabupaten, other.kotaKabupaten)
                    && Intrinsics.areEqual(this.ktp, other.ktp)
                    && Intrinsics.areEqual(this.pass, other.pass)
                    && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)
                    && Intrinsics.areEqual(this.provinsi, other.provinsi)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode(){
        // Applies h = h*31 + fieldHash across the fourteen fields, using 0 for a null field and
        // adding the last field without a final multiply. An object with only provinsi set to "a"
        // hashes to 97, since every earlier term is 0. With only phoneNumber set to "a" it is
        // 97*31 = 3007, and sums wrap on int overflow.
        String field = this.accountAddress;
        int lastHash = 0;
        int hashCode = (field != null ? field.hashCode() : 0) * 31;
        field = this.accountAddressHome;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.dateOfBirth;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.device;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.displayName;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.email;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.gender;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.kecamatan;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.kelurahanDesa;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.kotaKabupaten;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.ktp;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.pass;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.phoneNumber;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.provinsi;
        if (field != null) {
            lastHash = field.hashCode();
        }
        return hashCode + lastHash;
    }

    @Override
    public String toString(){
        // Writes every field as name=value in declaration order; StringBuilder.append prints a
        // null field as the text null.
        StringBuilder sb = new StringBuilder("VerifikasiRequestData(accountAddress=");
        sb.append(this.accountAddress);
        sb.append(", accountAddressHome=");
        sb.append(this.accountAddressHome);
        sb.append(", dateOfBirth=");
        sb.append(this.dateOfBirth);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", kecamatan=");
        sb.append(this.kecamatan);
        sb.append(", kelurahanDesa=");
        sb.append(this.kelurahanDesa);
        sb.append(", kotaKabupaten=");
        sb.append(this.kotaKabupaten);
        sb.append(", ktp=");
        sb.append(this.ktp);
        sb.append(", pass=");
        sb.append(this.pass);
        sb.append(", phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", provinsi=");
        sb.append(this.provinsi);
        sb.append(")");
        return sb.toString();
    }
}
