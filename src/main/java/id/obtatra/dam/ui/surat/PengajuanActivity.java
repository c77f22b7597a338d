/*
 * Hosts a LetterListFragment in frameSurat under a toolbar with an up arrow. A back press pops the
 * fragment back stack first and finishes the activity only once that stack is empty. Views are
 * looked up through an id-to-view cache built on first use, and the up arrow is routed into the
 * same back handling.
 */
package id.obtatra.dam.ui.surat;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.context.ViewIds;
import app.ui.letter.LetterListFragment;

import id.obtatra.dam.R;

import java.util.HashMap;

public final class PengajuanActivity extends AppCompatActivity {
    /**
     * Built on first use by findCachedViewById, mapping view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Light mode for the whole app, set before super.onCreate so inflation already uses it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengajuan);
        setSupportActionBar((Toolbar)this.findCachedViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Runs on every onCreate, including recreation with saved state, and the fragment gets no
        // tag or back stack entry.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameSurat, new LetterListFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow follows the same pop-or-finish path as the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Finishing happens only once getBackStackEntryCount() returns zero or less; otherwise
        // popBackStack() is called and the activity stays.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }

    }

    /**
     * A null lookup result is cached as null, so later calls for that id search the layout again.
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
