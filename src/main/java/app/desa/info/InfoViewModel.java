/*
 * Keeps the user, a maps link and a phone number as mutable fields, and builds an international
 * phone string on request. The setters only store values, and getFormattedPhone reads phoneNumber
 * when it is called, so it reflects the latest setPhoneNumber.
 */
package app.desa.info;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import app.verification.credential.UserModel;

/**
 * Holds the user, the map URL and the WhatsApp number for the info screen.
 */
public final class InfoViewModel extends ViewModel {
    public String phoneNumber;
    public String mapsUrl;
    public UserModel user;

    public final void setUser(UserModel user) {
        this.user = user;
    }

    public final void setMapsUrl(String mapsUrl) {
        this.mapsUrl = mapsUrl;
    }

    public final String getMapsUrl() {
        return mapsUrl;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final UserModel getUser() {
        return user;
    }

    // Turns a local number into international form with a "+" or "+62" prefix
    public final String getFormattedPhone() {
        // With no stored number there is nothing to format, so null is passed on.
        if (phoneNumber == null)
            return null;

        String phone = phoneNumber;
        String firstDigit;
        if (phone != null) {
            firstDigit = phone.substring(0, 1);
            Intrinsics.checkExpressionValueIsNotNull(firstDigit, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        } else {
            firstDigit = null;
        }

        String formatted;
        // A leading zero is swapped for the country code, so "0812345" becomes "+62812345".
        if (Intrinsics.areEqual(firstDigit, "0")) {
            StringBuilder builder = new StringBuilder();
            builder.append("+62");
            String current = phoneNumber;
            String rest;
            if (current != null) {
                rest = current.substring(1);
                Intrinsics.checkExpressionValueIsNotNull(rest, "(this as java.lang.String).substring(startIndex)");
            } else {
                rest = null;
            }

            builder.append(rest);
            formatted = builder.toString();
        } else if (Intrinsics.areEqual(firstDigit, "8")) {
            StringBuilder builder = new StringBuilder();
            builder.append("+62");
            builder.append(phoneNumber);
            formatted = builder.toString();
        } else {
            // Any other first digit is assumed to carry its country code already, so "62812345"
            // becomes "+62812345".
            StringBuilder builder = new StringBuilder();
            builder.append('+');
            builder.append(phoneNumber);
            formatted = builder.toString();
        }

        return formatted;
    }
}
