/*
 * Shows Category items as rows with a name and an icon loaded over the network, and reports row
 * clicks to a CategoryListener through CategoryClickListener. addCategories and setCategories
 * change the constructor's list in place, so the caller's list changes too. Neither method calls
 * notifyDataSetChanged, so the caller has to notify the adapter before the list redraws.
 */
package com.talvefen.yajing.purifier.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    Context context;

    List<Category> categories;

    /**
     * Null until setListener is called. CategoryClickListener reads it and skips the call when it
     * is null. Nothing in this adapter calls onItemSelect.
     */
    CategoryListener listener;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public Object getItem(int position) {
        // A position out of range throws from List.get instead of returning null.
        return getCategory(position);
    }

    public void addCategories(List<Category> categories) {
        this.categories.addAll(categories);
    }

    public void setCategories(List<Category> categories) {
        // Clears and refills the same list object instead of swapping the reference, so anything
        // else holding it sees the new contents. Passing this adapter's own list would leave it
        // empty.
        this.categories.clear();
        this.categories.addAll(categories);
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_categorytypelist, null);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.deviceItemRootView);
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.deviceItemLogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.deviceItemLabelTitle);

            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        // Bound on every call, so a recycled row reports the position it now shows.
        holder.rootView.setOnClickListener(new CategoryClickListener(this, position));

        Category category = categories.get(position);

        holder.nameView.setText(category.getName());
        // The URL is rebound on every call, so a recycled row loads the icon of the category it
        // now shows.
        holder.iconView.setImageUrl(category.getIcon(), ImageLoaderHelper.getInstance(context).getImageLoader());
        holder.iconView.setDefaultImageResId(R.drawable.content_empty);

        return convertView;
    }

    public interface CategoryListener {
        void onItemSelect(int position);

        void onItemClick(int position);
    }

    /**
     * Keeps the row's child views in the view tag so recycled rows skip findViewById.
     */
    final class CategoryViewHolder {
        RelativeLayout rootView;
        TextView nameView;
        NetworkImageView iconView;
    }
}
