package id.obtatra.dam.ui.desaku.info;

import androidx.fragment.app.Fragment;

import app.desa.info.InfoDesakuFragment;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.FrameActivity;

/**
 * The village's information menu: hosts InfoDesakuFragment in frameInfoDesa, where its menus
 * open their screens on the back stack.
 */
public final class InfoDesakuActivity extends FrameActivity {
    public InfoDesakuActivity() {
        super(R.layout.activity_info_desaku, R.id.frameInfoDesa);
    }

    @Override
    protected Fragment firstPart() {
        return new InfoDesakuFragment();
    }
}
