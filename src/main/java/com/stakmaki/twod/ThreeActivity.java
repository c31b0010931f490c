/*
 * Shows a list of three-digit results. onCreate fills the shared items list with PLACEHOLDER_ROWS
 * empty ThreeItem entries and gives that list to a ThreeResultAdapter, so shimmer rows appear at
 * once. It then asks the server for "three" results and hands this activity to ThreeSyncCallback
 * to apply the reply. Binding must be built after setContentView, because it looks its views up in
 * the inflated layout.
 */
package com.stakmaki.twod;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ThreeResultAdapter;
import app.listeners.ThreeBackClickListener;
import app.listeners.ThreeSyncCallback;
import app.models.ThreeItem;
import app.api.ServerApi;

/**
 * The three-digit results, with shimmer rows until they arrive.
 */
public class ThreeActivity extends AppCompatActivity {
    /**
     * Number of empty rows shown before results arrive; with 8, the adapter starts with 8 items.
     */
    public static final int PLACEHOLDER_ROWS = 8;

    public Binding binding;
    /**
     * The adapter receives this same list instance; it is public so callbacks holding the
     * activity, and tests, can reach it.
     */
    public final List<ThreeItem> items = new ArrayList<>();
    public ThreeResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        // Must follow setContentView, since Binding looks up views in the inflated layout; built
        // earlier, both fields would be null.
        binding = new Binding(this);
        for (int i = 0; i < PLACEHOLDER_ROWS; i++) {
            items.add(new ThreeItem());
        }
        adapter = new ThreeResultAdapter(this, items, true);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(adapter);
        findViewById(R.id.back_button).setOnClickListener(new ThreeBackClickListener(this));
        // Asynchronous: enqueue returns at once, so the placeholder rows stay until
        // ThreeSyncCallback runs with this activity.
        ServerApi.getService().fetchResults("three", null).enqueue(new ThreeSyncCallback(this));
    }

    /**
     * Holds the layout's views, looked up once so callbacks can reach them through the activity.
     */
    public static class Binding {
        public final View rootLayout;
        public final RecyclerView resultList;

        public Binding(ThreeActivity activity) {
            rootLayout = activity.findViewById(R.id.root_layout);
            resultList = activity.findViewById(R.id.result_list);
        }
    }
}
