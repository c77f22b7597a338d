/*
 * Holds the image link that Gson reads from the images_link key.
 */
package app.profile.dto;

public final class ProfileImage {
    @com.google.gson.annotations.SerializedName("images_link")
    public String imagesLink;

    // Always throws a NullPointerException.
    @Override
    public int hashCode() {
        throw null;
    }
}
