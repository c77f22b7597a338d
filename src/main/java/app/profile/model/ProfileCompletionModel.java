/*
 * Gathers ten values, two File objects and eight strings, in mutable public fields with value
 * equality over all ten. The eleven-argument constructor takes a bit mask whose set bits drop the
 * matching arguments to null. The no-argument constructor sets every bit, so each field starts
 * null. equals, hashCode and toString each walk the fields in the same declaration order.
 */
package app.profile.model;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCompletionModel {
    public File userPhoto = null;
    public String userPhotoUrl = null;
    public String namaLengkap = null;
    public String jenisKelamin = null;
    public String tglLahir = null;
    public String noHp = null;
    public String noKtp = null;
    public File ktp = null;
    public String alamat = null;
    public String password = null;

    // Each set bit of defaults replaces the matching argument with null.
    public ProfileCompletionModel(File userPhoto, String userPhotoUrl, String namaLengkap, String jenisKelamin,
            String tglLahir, String noHp, String noKtp, File ktp, String alamat, String password, int defaults) {
        // Bits follow parameter order, from 1 for userPhoto up to 0x200 for password, one bit per
        // field.
        File userPhotoValue = (defaults & 1) != 0 ? null : userPhoto;
        String userPhotoUrlValue = (defaults & 2) != 0 ? null : userPhotoUrl;
        String namaLengkapValue = (defaults & 4) != 0 ? null : namaLengkap;
        String jenisKelaminValue = (defaults & 8) != 0 ? null : jenisKelamin;
        String tglLahirValue = (defaults & 0x10) != 0 ? null : tglLahir;
        // For example, defaults 0x21 (33) sets bits 1 and 0x20, so userPhoto and noHp become null
        // and the other eight arguments are kept.
        String noHpValue = (defaults & 0x20) != 0 ? null : noHp;
        String noKtpValue = (defaults & 0x40) != 0 ? null : noKtp;
        File ktpValue = (defaults & 0x80) != 0 ? null : ktp;
        String alamatValue = (defaults & 0x100) != 0 ? null : alamat;
        String passwordValue = (defaults & 0x200) != 0 ? null : password;
        this.userPhoto = userPhotoValue;
        this.userPhotoUrl = userPhotoUrlValue;
        this.namaLengkap = namaLengkapValue;
        this.jenisKelamin = jenisKelaminValue;
        this.tglLahir = tglLahirValue;
        this.noHp = noHpValue;
        this.noKtp = noKtpValue;
        this.ktp = ktpValue;
        this.alamat = alamatValue;
        this.password = passwordValue;
    }

    public ProfileCompletionModel() {
        // 1023 is 0x3FF, the lowest ten bits, one per field, so every argument is replaced by
        // null.
        this(null, null, null, null, null, null, null, null, null, null, 1023);
    }

    @Override
    public boolean equals(Object o) {
        // The nested checks come down to this: the same instance is equal, another type is
        // unequal, and otherwise all ten fields must match through null-safe equality.
        if (this != o) {
            if (o instanceof ProfileCompletionModel) {
                ProfileCompletionModel other = (ProfileCompletionModel) o;
                // The two File fields match through File.equals, which compares path names, not
                // file contents.
                if (Intrinsics.areEqual(this.userPhoto, other.userPhoto) && Intrinsics.areEqual(this.userPhotoUrl, other.userPhotoUrl) && Intrinsics.areEqual(this.namaLengkap, other.namaLengkap) && Intrinsics.areEqual(this.jenisKelamin, other.jenisKelamin) && Intrinsics.areEqual(this.tglLahir, other.tglLahir) && Intrinsics.areEqual(this.noHp, other.noHp) && Intrinsics.areEqual(this.noKtp, other.noKtp) && Intrinsics.areEqual(this.ktp, other.ktp) && Intrinsics.areEqual(this.alamat, other.alamat) && Intrinsics.areEqual(this.password, other.password)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }


    /**
     * Folds the ten field hashes in declaration order, each partial sum multiplied by 31 before
     * the next is added, with null as 0 and int overflow simply wrapping; with only password set,
     * the result equals password's hash, as every earlier term is 0.
     */
    @Override
    public int hashCode() {
        File userPhoto = this.userPhoto;
        int userPhotoHash = userPhoto != null ? userPhoto.hashCode() : 0;
        int hashThroughUserPhoto = userPhotoHash * 31;
        String userPhotoUrl = this.userPhotoUrl;
        int hashThroughUserPhotoUrl = (hashThroughUserPhoto + (userPhotoUrl != null ? userPhotoUrl.hashCode() : 0)) * 31;
        String namaLengkap = this.namaLengkap;
        int hashThroughNamaLengkap = (hashThroughUserPhotoUrl + (namaLengkap != null ? namaLengkap.hashCode() : 0)) * 31;
        String jenisKelamin = this.jenisKelamin;
        int hashThroughJenisKelamin = (hashThroughNamaLengkap + (jenisKelamin != null ? jenisKelamin.hashCode() : 0)) * 31;
        String tglLahir = this.tglLahir;
        int hashThroughTglLahir = (hashThroughJenisKelamin + (tglLahir != null ? tglLahir.hashCode() : 0)) * 31;
        String noHp = this.noHp;
        int hashThroughNoHp = (hashThroughTglLahir + (noHp != null ? noHp.hashCode() : 0)) * 31;
        String noKtp = this.noKtp;
        int hashThroughNoKtp = (hashThroughNoHp + (noKtp != null ? noKtp.hashCode() : 0)) * 31;
        File ktp = this.ktp;
        int hashThroughKtp = (hashThroughNoKtp + (ktp != null ? ktp.hashCode() : 0)) * 31;
        String alamat = this.alamat;
        int hashThroughAlamat = (hashThroughKtp + (alamat != null ? alamat.hashCode() : 0)) * 31;
        String password = this.password;
        return hashThroughAlamat + (password != null ? password.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "LengkapiProfileModel(userPhoto=" + this.userPhoto + ", userPhotoUrl=" + this.userPhotoUrl + ", namaLengkap=" + this.namaLengkap + ", jenisKelamin=" + this.jenisKelamin + ", tglLahir=" + this.tglLahir + ", noHp=" + this.noHp + ", noKtp=" + this.noKtp + ", ktp=" + this.ktp + ", alamat=" + this.alamat + ", password=" + this.password + ")";
    }

}
