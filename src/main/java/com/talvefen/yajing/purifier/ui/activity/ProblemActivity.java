/*
 * Shows a fixed list of four questions as an expandable list, with each question opening to its
 * answer. Once the views are injected, initContent fills two parallel lists, titles and answers,
 * from string resources. It then sets an inner adapter that reads those lists directly whenever
 * the list asks for counts, items or views. Both lists must be filled before setAdapter, because
 * the adapter keeps no copy of its own.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EActivity(R.layout.activity_problem)
public class ProblemActivity extends BaseActivity {

    @ViewById(R.id.list)
    ExpandableListView listView;

    /**
     * titles and answers are parallel: answers.get(i) holds the children of group i, so both lists
     * must stay the same length or getChildrenCount will go out of range.
     */
    protected List<String> titles = new ArrayList<String>();
    protected List<List<String>> answers = new ArrayList<List<String>>();

    @AfterViews
    void initContent() {
        showHeaderTitle(getString(R.string.menu_item_problem_text));
        titles.add(getResources().getString(R.string.q1));
        titles.add(getResources().getString(R.string.q2));
        titles.add(getResources().getString(R.string.q3));
        titles.add(getResources().getString(R.string.q4));
        
        // Arrays.asList gives a fixed-size list of one element, so each question gets exactly one
        // child row; adding a second answer to that list would throw
        // UnsupportedOperationException.
        answers.add(Arrays.asList(getResources().getString(R.string.q1_answer)));
        answers.add(Arrays.asList(getResources().getString(R.string.q2_answer)));
        answers.add(Arrays.asList(getResources().getString(R.string.q3_answer)));
        answers.add(Arrays.asList(getResources().getString(R.string.q4_answer)));
        // The adapter is set only after both lists hold all four entries, because getGroupCount
        // reads titles.size() each time the list lays out.
        listView.setAdapter(new ProblemListAdapter(this));
    }

    /**
     * An inner (non-static) class, so it reads the enclosing activity's titles and answers rather
     * than holding data of its own.
     */
    class ProblemListAdapter extends BaseExpandableListAdapter {
        Context context;

        public ProblemListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return titles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are their positions, which hasStableIds can claim as stable only
            // because the lists never change after initContent.
            return groupPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Always 1 here, since each answers entry was built from a single string.
            return answers.get(groupPosition).size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return answers.get(groupPosition).get(childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ProblemListViewHolder holder;

            // The row is inflated only when the list has no recycled view; the TextView is cached
            // in a tag holder, so a recycled row reuses it without calling findViewById again.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                inflater = LayoutInflater.from(context);
                // With a null parent, the header layout's root layout parameters are not applied;
                // the list supplies its own.
                convertView = inflater.inflate(R.layout.list_cell_header, null);
                holder = new ProblemListViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ProblemListViewHolder) convertView.getTag();
            }

            holder.label.setText(titles.get(groupPosition));

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ProblemListViewHolder holder;

            // Child rows use the same holder pattern with a different layout and text id, so a
            // recycled child view must come from this same method for its tag cast to succeed.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.list_cell_text, null);
                holder = new ProblemListViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ProblemListViewHolder) convertView.getTag();
            }

            String item = answers.get(groupPosition).get(childPosition);
            holder.label.setText(item);
            return convertView;
        }

        /**
         * Caches the single label of a row so that rebinding only sets text.
         */
        class ProblemListViewHolder {
            TextView label;
        }
    }

}
