/*
 * Shows one level of areas as a plain list of names and reports the tapped AreaInfo to the hosting
 * activity. newInstance stores the list in the arguments under the given key. onCreateView reads
 * it back, builds the names in the same order and keeps the list, so a tapped position maps to the
 * matching AreaInfo.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvefen.yajing.purifier.network.bean.AreaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One level of the area picker: lists the areas given under the key and hands the tapped one to
 * the activity (an AreaSelectListener).
 */
public class AreaListFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface AreaSelectListener {
        void onAreaSelected(AreaInfo area);
    }

    List<AreaInfo> areas;

    public static AreaListFragment newInstance(String key, Serializable areas) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        // The key is stored as well, because onCreateView needs it to find the list again.
        args.putSerializable(key, areas);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must be present and non-null, because iterating a missing list throws a
        // NullPointerException.
        areas = (List<AreaInfo>) getArguments().getSerializable(getArguments().getString("key"));
        List<String> names = new ArrayList<>();
        for (AreaInfo area : areas) {
            names.add(area.getArea_name());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        return list;
    }

    /**
     * The hosting activity must implement AreaSelectListener, or this cast throws a
     * ClassCastException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AreaSelectListener) getActivity()).onAreaSelected(areas.get(position));
    }
}
