/*
 * Gives view lookups one place to get their ids from: OfficialDetailFragment, BerandaFragment and
 * loadDesa pass these fields to findViewById or to their cached lookups, while other code, such as
 * BerandaFragment's click listener, still compares against R.id directly.
 */
package app.context;

import id.obtatra.dam.R;

/**
 * View ids by name, for the classes that look views up through this holder: each is the R.id of the
 * same name, so the two can be compared.
 */
public final class ViewIds {
    public static final int appbar = R.id.appbar;
    public static final int beritaTidakTersedia = R.id.beritaTidakTersedia;
    public static final int bottomNav = R.id.bottomNav;
    public static final int btnAjukan = R.id.btnAjukan;
    public static final int btnLoad = R.id.btnLoad;
    /**
     * BerandaFragment sets its click listener on the view found by this id, then tells clicks
     * apart by comparing view.getId() with R.id.btnMore, which works only because both hold the
     * same value.
     */
    public static final int btnMore = R.id.btnMore;
    public static final int btnOk = R.id.btnOk;
    public static final int btnRegister = R.id.btnRegister;
    public static final int btnSimpan = R.id.btnSimpan;
    public static final int btnUbah = R.id.btnUbah;
    /**
     * As with btnMore, the view found here gets the shared listener, which sends a click whose id
     * equals R.id.buttonMessage to the inbox or the login path.
     */
    public static final int buttonMessage = R.id.buttonMessage;
    public static final int etAlamat = R.id.etAlamat;
    public static final int etAlamat2 = R.id.etAlamat2;
    public static final int etJenisDokumen = R.id.etJenisDokumen;
    public static final int etKec = R.id.etKec;
    /**
     * loadDesa attaches the village list adapter to the AutoCompleteTextView found under this id.
     */
    public static final int etKel = R.id.etKel;
    public static final int etKota = R.id.etKota;
    public static final int etNama = R.id.etNama;
    /**
     * OfficialDetailFragment writes the official's subject into this view.
     */
    public static final int etNoKtp = R.id.etNoKtp;
    public static final int etNomorHp = R.id.etNomorHp;
    public static final int etPassword = R.id.etPassword;
    public static final int etProvinsi = R.id.etProvinsi;
    public static final int etTanggal = R.id.etTanggal;
    public static final int imageBerita = R.id.imageBerita;
    public static final int imageClose = R.id.imageClose;
    public static final int imagePengetahuan = R.id.imagePengetahuan;
    public static final int imgFrame = R.id.imgFrame;
    /**
     * Receives the official's image, circle-cropped, with ic_user shown when loading fails.
     */
    public static final int imgPhoto = R.id.imgPhoto;
    public static final int imgProfile = R.id.imgProfile;
    public static final int layoutBottom = R.id.layoutBottom;
    public static final int layoutDetail = R.id.layoutDetail;
    public static final int layoutPassword = R.id.layoutPassword;
    public static final int lbl_name = R.id.lbl_name;
    public static final int menuDesaku = R.id.menuDesaku;
    public static final int menuDokumen = R.id.menuDokumen;
    public static final int menuPengajuan = R.id.menuPengajuan;
    public static final int menuRiwayat = R.id.menuRiwayat;
    public static final int pengetahuanTidakTersedia = R.id.pengetahuanTidakTersedia;
    public static final int progress = R.id.progress;
    /**
     * Hidden, together with beritaTidakTersedia, on every non-null news value.
     */
    public static final int progressBerita = R.id.progressBerita;
    public static final int progressPengetahuan = R.id.progressPengetahuan;
    public static final int rbPria = R.id.rbPria;
    public static final int rbWanita = R.id.rbWanita;
    public static final int recyclerBerita = R.id.recyclerBerita;
    public static final int recyclerBeritaDesaku = R.id.recyclerBeritaDesaku;
    /**
     * Laid out horizontally; after each non-empty update, its adapter's list ends with one extra
     * null entry after the loaded items.
     */
    public static final int recyclerPengetahuan = R.id.recyclerPengetahuan;
    public static final int recyclerSurat = R.id.recyclerSurat;
    public static final int textContent = R.id.textContent;
    public static final int textDesa = R.id.textDesa;
    public static final int textDesc = R.id.textDesc;
    public static final int textJabatan = R.id.textJabatan;
    public static final int textJudul = R.id.textJudul;
    public static final int textKegiatan = R.id.textKegiatan;
    public static final int textNama = R.id.textNama;
    public static final int textProfile = R.id.textProfile;
    public static final int textSource = R.id.textSource;
    public static final int textTag = R.id.textTag;
    public static final int textTanggal = R.id.textTanggal;
    public static final int textTitle = R.id.textTitle;
    public static final int toolbar = R.id.toolbar;
    public static final int txtEmail = R.id.txtEmail;
    public static final int txtNama = R.id.txtNama;
    public static final int webview = R.id.webview;

    /**
     * Private and empty, so the class serves only as a holder of static fields.
     */
    private ViewIds() {
    }
}
