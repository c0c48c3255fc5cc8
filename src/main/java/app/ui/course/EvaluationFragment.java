/*
 * Shows a fixed list of three evaluation tasks with their prices in a single-column RecyclerView
 * and handles header links: the back icon returns to the previous screen and the email text opens
 * an email composer. Views are found through an id-keyed cache that is cleared when the view is
 * destroyed.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;

import app.ui.adapter.EvaluationAdapter;
import app.validation.EvaluationDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class EvaluationFragment extends BaseFragment {

    public EvaluationAdapter adapter;
    /**
     * Keyed by view id; only views found in the current layout are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view of the fragment's layout and caches it by id
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing lets a recreated view be looked
        // up afresh.
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_evaluation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new EvaluationAdapter();
        ((TextView) findCachedView(R.id.tvEvalGPay)).setText(Html.fromHtml("<u>" + getString(R.string.txt_gpayno) + "</u>"));
        findCachedView(R.id.tvEvalEmail).setOnClickListener(this);
        findCachedView(R.id.tvEvalWhatsapp).setOnClickListener(this);
        findCachedView(R.id.tv14).setOnClickListener(this);
        findCachedView(R.id.ivBack).setOnClickListener(this);

        // The tasks and price strings are fixed here; nothing is loaded from outside.
        ArrayList<EvaluationDto> list = new ArrayList<>(Arrays.asList(
                new EvaluationDto("Task 1 - Academic", "$1"),
                new EvaluationDto("Task 1 - General", "$1"),
                new EvaluationDto("Task 2 - AC/GT", "$2")));
        LinearLayoutManager horizontalManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        Activity activity = getActivity();
        // A grid with span count 1 lays the items out in one vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        RecyclerView rvEvaluation = (RecyclerView) findCachedView(R.id.rvEvaluation);
        rvEvaluation.setLayoutManager(layoutManager);
        // Stops the list from taking part in nested scrolling with an enclosing scrolling parent.
        rvEvaluation.setNestedScrollingEnabled(false);
        rvEvaluation.setAdapter(adapter);
        // The list is assigned after the adapter is attached, so notifyDataSetChanged is needed to
        // draw it.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        applyStatusBarColor(R.color.colorPrimary);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Objects.equals on views compares identity, so the clicked view must be the exact cached
        // instance; clicks on other registered views reach only super.onClick.
        if (Objects.equals(v, findCachedView(R.id.ivBack))) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (Objects.equals(v, findCachedView(R.id.tvEvalEmail))) {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps and fills in the
            // recipient.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.txt_ielts_email), null));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.email_client)));
        }
    }
}
