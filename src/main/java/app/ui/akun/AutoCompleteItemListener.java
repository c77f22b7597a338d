/*
 * Handles a suggestion picked in one of the fragment's three cascading region fields: province,
 * kota or kecamatan. Each case first empties the text of every field below the picked level. It
 * then stores the adapter's sourceList entry at the clicked position in the view model, reads it
 * back, and hands its name to the fragment's matching callback. Clearing first means the lower
 * fields no longer hold text chosen under the previous parent.
 */
package app.ui.akun;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.context.ViewIds;
import app.region.model.Region;

/**
 * Item click handler for the region fields of {@link DataPribadiFragment}; picking a region clears the fields below it.
 */
public final class AutoCompleteItemListener implements AdapterView.OnItemClickListener {
    /**
     * 0 is a province pick, 1 a kota pick and 2 a kecamatan pick; any other value throws
     * NullPointerException.
     */
    public final int type;
    /**
     * Cast to DataPribadiFragment on every click, so it must be one or a ClassCastException is
     * thrown.
     */
    public final Object holder;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                DataPribadiFragment fragment = (DataPribadiFragment) holder;
                // Each findView result is cast to AutoCompleteTextView, so the view under each id
                // must be one; a province pick empties the kota, kecamatan and kelurahan fields.
                AutoCompleteTextView etKota = (AutoCompleteTextView) fragment.findView(ViewIds.etKota);
                etKota.getText().clear();
                AutoCompleteTextView etKec = (AutoCompleteTextView) fragment.findView(ViewIds.etKec);
                etKec.getText().clear();
                AutoCompleteTextView etKel = (AutoCompleteTextView) fragment.findView(ViewIds.etKel);
                etKel.getText().clear();
                // position indexes the adapter's sourceList directly; for example a click on the
                // second row, position 1, stores entry 1.
                fragment.getViewModel().setProvinsi(fragment.adapterProv.sourceList.get(position));
                Region province = fragment.getViewModel().getProvinsi();
                // A null selection becomes the text "null" through String.valueOf and reaches
                // onProvinsiPicked as is.
                String provinceName = String.valueOf(province != null ? province.name : null);
                fragment.onProvinsiPicked(provinceName);
                return;
            }
            case 1: {
                DataPribadiFragment fragment = (DataPribadiFragment) holder;
                // A kota pick keeps the province field and empties only the kecamatan and
                // kelurahan fields.
                AutoCompleteTextView etKec = (AutoCompleteTextView) fragment.findView(ViewIds.etKec);
                etKec.getText().clear();
                AutoCompleteTextView etKel = (AutoCompleteTextView) fragment.findView(ViewIds.etKel);
                etKel.getText().clear();
                fragment.getViewModel().setKota(fragment.adapterKota.sourceList.get(position));
                Region kota = fragment.getViewModel().getKota();
                String kotaName = String.valueOf(kota != null ? kota.name : null);
                fragment.onKotaPicked(kotaName);
                return;
            }
            case 2: {
                DataPribadiFragment fragment = (DataPribadiFragment) holder;
                // A kecamatan pick empties only the kelurahan field, the lowest level, before
                // storing the selection.
                AutoCompleteTextView etKel = (AutoCompleteTextView) fragment.findView(ViewIds.etKel);
                etKel.getText().clear();
                fragment.getViewModel().setKecamatan(fragment.adapterKec.sourceList.get(position));
                Region kecamatan = fragment.getViewModel().getKecamatan();
                String kecamatanName = String.valueOf(kecamatan != null ? kecamatan.name : null);
                fragment.onKecamatanPicked(kecamatanName);
                return;
            }
            default:
                throw null;
        }
    }

    public AutoCompleteItemListener(int type, Object holder) {
        this.type = type;
        this.holder = holder;
    }
}
