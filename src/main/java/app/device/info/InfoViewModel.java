package app.device.info;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import app.verification.credential.UserModel;

/**
 * Holds the user, contact and phone number for the info screen.
 */
public final class InfoViewModel extends ViewModel {
    public String phoneNumber;
    public String contact;
    public UserModel item;

    public final void setItem(UserModel item) {
        this.item = item;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final String getContact() {
        return contact;
    }

    public final void setPhoneNumber(String s) {
        this.phoneNumber = s;
    }

    /**
     * Returns the same field as getContact.
     */
    public final String getContactValue() {
        return contact;
    }

    public final UserModel getItem() {
        return item;
    }

    // Turns a local number into international form with a "+" or "+62" prefix
    public final String getFormattedPhone() {
        if (phoneNumber == null)
            return null;

        String phone = phoneNumber;
        String firstDigit;
        if (phone != null) {
            firstDigit = phone.substring(0, 1);
            Intrinsics.checkExpressionValueIsNotNull((Object) firstDigit, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        } else {
            firstDigit = null;
        }

        String formatted;
        if (Intrinsics.areEqual((Object) firstDigit, (Object) "0")) {
            StringBuilder builder = new StringBuilder();
            builder.append("+62");
            String current = phoneNumber;
            String rest;
            if (current != null) {
                rest = current.substring(1);
                Intrinsics.checkExpressionValueIsNotNull((Object) rest, "(this as java.lang.String).substring(startIndex)");
            } else {
                rest = null;
            }

            builder.append(rest);
            formatted = builder.toString();
        } else if (Intrinsics.areEqual((Object) firstDigit, (Object) "8")) {
            StringBuilder builder = new StringBuilder();
            builder.append("+62");
            builder.append(phoneNumber);
            formatted = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('+');
            builder.append(phoneNumber);
            formatted = builder.toString();
        }

        return formatted;
    }
}
