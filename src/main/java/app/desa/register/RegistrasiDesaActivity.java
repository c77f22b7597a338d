package app.desa.register;

import androidx.fragment.app.Fragment;

import id.obtatra.dam.R;
import id.obtatra.dam.ui.FrameActivity;

/**
 * Proposes a new village: hosts FormDaftarDesaFragment in frameRegisterDesa; the form finishes
 * this activity once the server accepts the proposal.
 */
public final class RegistrasiDesaActivity extends FrameActivity {
    public RegistrasiDesaActivity() {
        super(R.layout.activity_registrasi_desa, R.id.frameRegisterDesa);
    }

    @Override
    protected Fragment firstPart() {
        return new FormDaftarDesaFragment();
    }
}
