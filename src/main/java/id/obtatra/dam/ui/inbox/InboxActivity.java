/*
 * The inbox screen, built on FrameActivity: it passes its layout and frame ids and starts with
 * ListInboxFragment in frameInbox.
 */
package id.obtatra.dam.ui.inbox;

import androidx.fragment.app.Fragment;

import app.inbox.ListInboxFragment;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.FrameActivity;

/** The inbox: the message list, then one message. */
public final class InboxActivity extends FrameActivity {
    public InboxActivity() {
        super(R.layout.activity_inbox, R.id.frameInbox);
    }

    @Override
    protected Fragment firstPart() {
        return new ListInboxFragment();
    }
}
