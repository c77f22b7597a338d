/*
 * Shows either the history list or a single history entry, depending on the launching intent's
 * extras. No extras gives HistoryListFragment. Any extras give RiwayatFragment, passed either the
 * parcelable "model" or the string "id" under the key "idsurat". The fragment goes into
 * frameRiwayat, then the toolbar gets an up arrow and a title. Back presses pop the fragment back
 * stack before finishing.
 */
package id.obtatra.dam.ui.surat.riwayat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.context.ViewIds;
import app.riwayat.model.RiwayatModel;
import app.history.list.HistoryListFragment;
import app.history.list.RiwayatFragment;

import id.obtatra.dam.R;

import java.util.HashMap;

public final class RiwayatPengajuanActivity extends AppCompatActivity {
    /**
     * Set only when the extras contain "model"; otherwise it stays null.
     */
    public RiwayatModel model;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat_pengajuan);
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        FragmentTransaction transaction;
        Fragment fragment;
        // Any non-null extras bundle selects the single-entry fragment, even one without "model"
        // or "id".
        if (extras != null) {
            // Shows a single entry, either from a passed model or by letter id
            fragment = new RiwayatFragment();
            Bundle arguments = new Bundle();
            if (extras.containsKey("model")) {
                // The model is also kept in the field; a parcelable of another class under "model"
                // makes this assignment throw.
                this.model = extras.getParcelable("model");
                arguments.putParcelable("model", this.model);
            } else {
                // The key changes from "id" to "idsurat". If "id" is absent, getString returns
                // null, and that null is passed on.
                arguments.putString("idsurat", extras.getString("id"));
            }

            fragment.setArguments(arguments);
            transaction = this.getSupportFragmentManager().beginTransaction();
        } else {
            transaction = this.getSupportFragmentManager().beginTransaction();
            fragment = new HistoryListFragment();
        }

        // Added on every onCreate without a back stack entry, so the fragment is not popped by
        // back presses.
        transaction.add(R.id.frameRiwayat, fragment);
        transaction.commit();
        // The toolbar is set after the commit; the title and the up arrow do not depend on which
        // fragment was chosen.
        this.setSupportActionBar((Toolbar)this.findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.riwayatpengajuan));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With the initial fragment outside the back stack, the count is zero right after launch,
        // so the first back press finishes.
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Finishes only when getBackStackEntryCount() returns zero or less; otherwise
        // popBackStack() is called.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }

    }

    /**
     * The cache is kept for the activity's lifetime and never cleared. A null result is cached but
     * treated as a miss on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
