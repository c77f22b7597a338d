/*
 * Holds one row of the inbox table, an optional integer uid and an idInbox string, with value
 * equality over both.
 */
package app.inbox.data;

import kotlin.jvm.internal.Intrinsics;

public final class InboxLocalModel {
    public Integer uid = null;

    public String idInbox = null;

    // Each set bit of mask replaces the matching argument with null.
    public InboxLocalModel(Integer uid, String idInbox, int mask) {
        // For example, mask 2 keeps uid and sets idInbox to null.
        this.uid = (mask & 1) != 0 ? null : uid;
        this.idInbox = (mask & 2) != 0 ? null : idInbox;
    }

    /**
     * Mask 3 sets both bits, so both fields end up null.
     */
    public InboxLocalModel() {
        this(null, null, 3);
    }

    public InboxLocalModel(Integer uid, String idInbox) {
        this.uid = uid;
        this.idInbox = idInbox;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof InboxLocalModel) {
            InboxLocalModel other = (InboxLocalModel) o;
            return Intrinsics.areEqual(this.uid, other.uid) && Intrinsics.areEqual(this.idInbox, other.idInbox);
        }
        return false;
    }


    /**
     * With uid 5 and idInbox null the result is 5*31 + 0 = 155, since an Integer hashes to its own
     * value.
     */
    @Override
    public int hashCode() {
        Integer uid = this.uid;
        int uidHash = uid != null ? uid.hashCode() : 0;
        int hashWithUid = uidHash * 31;
        String idInbox = this.idInbox;
        return hashWithUid + (idInbox != null ? idInbox.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "InboxLocalModel(uid=" + this.uid + ", idInbox=" + this.idInbox + ")";
    }

}
