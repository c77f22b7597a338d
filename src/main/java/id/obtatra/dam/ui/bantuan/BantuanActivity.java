/*
 * The help screen, built on FrameActivity: its constructor passes the layout and frame ids, and
 * ListBantuanFragment is the first part shown.
 */
package id.obtatra.dam.ui.bantuan;

import androidx.fragment.app.Fragment;

import app.ui.bantuan.ListBantuanFragment;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.FrameActivity;

/** Help: the list of topics, then one topic. */
public final class BantuanActivity extends FrameActivity {
    public BantuanActivity() {
        super(R.layout.activity_bantuan, R.id.frameBantuan);
    }

    @Override
    protected Fragment firstPart() {
        return new ListBantuanFragment();
    }
}
