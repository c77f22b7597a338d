/*
 * Moves a row picked in one of the fragment's six region lists into its view model, then starts
 * loading the next level down. Types 0, 2 and 4 serve the first address set and call the loaders
 * with 0; types 1, 3 and 5 serve the second set and call them with 1. Each case stores the
 * adapter's sourceList entry at the clicked position, reads it back through the view model getter,
 * and passes that region's name to the fragment's loader.
 */
package app.account.profile;

import android.view.View;
import android.widget.AdapterView;

import app.region.model.Region;

/**
 * Item click handler for the region pickers of {@link AlamatDomisiliFragment}; {@code type} selects which list was clicked.
 */
public final class SpinnerItemListener implements AdapterView.OnItemClickListener {
    /**
     * 0 and 1 pick a province, 2 and 3 a kota, 4 and 5 a kecamatan; any other value makes
     * onItemClick throw NullPointerException.
     */
    public final int type;
    /**
     * Cast to AlamatDomisiliFragment on every click, so for types 0 to 5 it must be one or a
     * ClassCastException is thrown.
     */
    public final Object holder;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                // position indexes the adapter's sourceList directly, so that list must hold an
                // entry at the clicked position; for example the third row, position 2, stores
                // entry 2.
                fragment.getViewModel().setProvinsi(fragment.adapterProv.sourceList.get(position));
                // The name is read back through the view model getter rather than taken from the
                // picked entry, so the loader receives whatever getProvinsi returns after the set;
                // a null region becomes the text "null".
                Region province = fragment.getViewModel().getProvinsi();
                String provinceName = String.valueOf(province != null ? province.name : null);
                fragment.loadKota(0, provinceName);
                return;
            }
            case 1: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                fragment.getViewModel().setProvinsi2(fragment.adapterProv2.sourceList.get(position));
                Region province = fragment.getViewModel().getProvinsi2();
                String provinceName = String.valueOf(province != null ? province.name : null);
                fragment.loadKota(1, provinceName);
                return;
            }
            case 2: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                fragment.getViewModel().setKota(fragment.adapterKota.sourceList.get(position));
                Region kota = fragment.getViewModel().getKota();
                String kotaName = String.valueOf(kota != null ? kota.name : null);
                fragment.loadKecamatan(0, kotaName);
                return;
            }
            case 3: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                fragment.getViewModel().setKota2(fragment.adapterKota2.sourceList.get(position));
                Region kota = fragment.getViewModel().getKota2();
                String kotaName = String.valueOf(kota != null ? kota.name : null);
                fragment.loadKecamatan(1, kotaName);
                return;
            }
            case 4: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                fragment.getViewModel().setKecamatan(fragment.adapterKec.sourceList.get(position));
                Region kecamatan = fragment.getViewModel().getKecamatan();
                String kecamatanName = String.valueOf(kecamatan != null ? kecamatan.name : null);
                fragment.loadKelurahan(0, kecamatanName);
                return;
            }
            case 5: {
                AlamatDomisiliFragment fragment = (AlamatDomisiliFragment) holder;
                fragment.getViewModel().setKecamatan2(fragment.adapterKec2.sourceList.get(position));
                Region kecamatan = fragment.getViewModel().getKecamatan2();
                String kecamatanName = String.valueOf(kecamatan != null ? kecamatan.name : null);
                fragment.loadKelurahan(1, kecamatanName);
                return;
            }
            default:
                // throw null raises a NullPointerException for any type outside 0 to 5.
                throw null;
        }
    }

    public SpinnerItemListener(int type, Object holder) {
        this.type = type;
        this.holder = holder;
    }
}
