package id.obtatra.dam.ui.dokumen;

import androidx.fragment.app.Fragment;

import app.ui.dokumen.DaftarDokumenFragment;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.FrameActivity;

/** The user's documents: the list, then an upload or one document. */
public final class DokumenActivity extends FrameActivity {
    public DokumenActivity() {
        super(R.layout.activity_dokumen, R.id.frameDokumen);
    }

    @Override
    protected Fragment firstPart() {
        return new DaftarDokumenFragment();
    }
}
