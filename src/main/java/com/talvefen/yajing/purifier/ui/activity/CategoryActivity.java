/*
 * Shows a pull-to-refresh grid of product categories fetched page by page through SmartAPIHelper,
 * and opens the device list for a tapped category. setupViews wires the refresh callbacks and
 * adapter, then requests page 1. A success reply drops category "21", sorts the rest, replaces the
 * grid on page 1 or appends on later pages, and stops both refresh indicators. page is shared
 * state: onFooterLoad moves it forward, onHeaderRefresh resets it to 1, and a failed request steps
 * it back.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Category;
import com.talvefen.yajing.purifier.network.SmartAPIHelper;
import com.talvefen.yajing.purifier.ui.adapter.CategoryAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_categorytypelist)
public class CategoryActivity
  extends BaseActivity
  implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback, CategoryAdapter.CategoryListener
{
  CategoryAdapter adapter;
  SmartAPIHelper apiHelper;
  @ViewById(R.id.smart_device_list)
  GridView deviceGrid;
  /**
   * Passed unchanged to the device list screen through setDeviceTry.
   */
  @Extra
  boolean deviceFlag = false;
  @ViewById
  PullToRefreshView pullToRefresh;
  int page = 1;
  
  @AfterViews
  void setupViews()
  {
    this.pullToRefresh.setOnHeaderRefreshListener(this);
    this.pullToRefresh.setOnFooterLoadListener(this);
    ArrayList<Category> categories = new ArrayList<>();
    this.adapter = new CategoryAdapter(this, categories);
    this.deviceGrid.setAdapter(this.adapter);
    this.adapter.setListener(this);
    // Built on the application context from Configuration; this listener is removed again in
    // onDestroy.
    this.apiHelper = new SmartAPIHelper(Configuration.getContext());
    this.apiHelper.registerAPIListener(this);
    this.apiHelper.getCategoryList(this.page);
    showHeaderTitle(getString(R.string.product_type));
    showLoadingMessage(getString(R.string.app_loading));
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.apiHelper.unRegisterAPIListener(this);
  }
  
  @Override
  public void OnFetchDataSuccess(int api, int statusCode, String response)
  {
    dismissLoading();
    switch (api)
    {
    case 3101: 
      try
      {
        List<Category> list = JSONObject.parseArray(response, Category.class);
        List<Category> filtered = new ArrayList<>();
        // category "21" is not listed here
        for (Category category : list)
        {
          if (!category.getApp_category_id().equals("21")) {
            filtered.add(category);
          }
        }
        // Sorting follows Category's own compareTo.
        Collections.sort(filtered);
        // Page 1 replaces the contents and any later page appends, so a header refresh drops the
        // pages loaded before it.
        if (this.page == 1) {
          this.adapter.setCategories(filtered);
        } else {
          this.adapter.addCategories(filtered);
        }
        this.adapter.notifyDataSetChanged();
        // Load-more stays on while the unfiltered reply has items; an empty page turns it off.
        this.pullToRefresh.setLoadMoreEnable(list.size() > 0);
      }
      catch (Exception e)
      {
      }
      // Reached both after a successful update and after a caught parse error, so the indicators
      // stop either way.
      this.pullToRefresh.onFooterLoadFinish();
      this.pullToRefresh.onHeaderRefreshFinish();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void OnFetchDataFailed(int api, Throwable error, String response)
  {
    dismissLoading();
    this.pullToRefresh.onFooterLoadFinish();
    this.pullToRefresh.onHeaderRefreshFinish();
    switch (api)
    {
    case 3101: 
      // Undoes the increment from onFooterLoad for pages above 1; for example, a failed load of
      // page 3 sets page back to 2.
      if (this.page > 1) {
        this.page--;
      }
      showToast(JsonUtil.parseErrorMsg(response));
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onFooterLoad(AbPullToRefreshView view)
  {
    // page is advanced before the request and is rolled back when the request fails; a header refresh
    // resets it to 1.
    this.apiHelper.getCategoryList(++this.page);
  }
  
  @Override
  public void onHeaderRefresh(AbPullToRefreshView view)
  {
    this.page = 1;
    this.apiHelper.getCategoryList(this.page);
  }
  
  /**
   * Selection does nothing; only a click opens the next screen.
   */
  @Override
  public void onItemSelect(int position) {}
  
  @Override
  public void onItemClick(int position)
  {
    // The category is taken from the adapter by grid position and passed on with deviceFlag.
    CategoryDeviceListActivity_.intent(this).setDeviceTry(this.deviceFlag).setCategory(this.adapter.getCategory(position)).start();
  }
}
