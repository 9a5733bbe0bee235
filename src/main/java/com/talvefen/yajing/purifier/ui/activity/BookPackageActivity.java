/*
 * Shows the address passed in, a list of packages fetched through YunwaAgent, and starts payment
 * for a chosen package. setupViews fills the address texts, registers this activity as the API
 * listener, requests the package list, and attaches PackageAdapter over the packages list.
 * OnFetchDataSuccess refills that list for one api code. For another api code it reads order_id
 * from the reply and opens ChoosePayActivity_ with the package at selectedIndex. Any failure
 * dismisses the loading indicator and shows the server's error text.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.network.bean.AddressInfo;
import com.talvefen.yajing.purifier.network.bean.RechargePayInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_book_package)
public class BookPackageActivity
  extends BaseActivity
  implements FetchDataCallback
{
  @ViewById
  TextView addressText;
  /**
   * Holds the same list object as packages, so edits to packages appear after
   * notifyDataSetChanged.
   */
  PackageAdapter adapter;
  @ViewById
  TextView contactText;
  List<RechargePayInfo> packages;
  @ViewById
  ListView packageList;
  @ViewById
  TextView phoneText;
  /**
   * Dereferenced in setupViews without a null check, so this activity needs the extra when it is
   * started.
   */
  @Extra
  AddressInfo addressInfo;
  /**
   * Index into packages used when the order reply arrives; it starts at 0.
   */
  int selectedIndex = 0;
  @ViewById
  TextView tipText;
  @ViewById
  LinearLayout tipLayout;
  
  @AfterViews
  void setupViews()
  {
    // The loading indicator is dismissed by the first fetch callback that arrives.
    showLoadingResource(R.string.app_loading);
    showHeaderTitle(getString(R.string.book));
    this.contactText.setText(getString(R.string.order_contact, new Object[] { this.addressInfo.getContact() }));
    this.phoneText.setText(this.addressInfo.getContact_mobile());
    // The address line is the province, city, district and detail parts combined by joinText, then
    // formatted into order_addr.
    this.addressText.setText(getString(R.string.order_addr, new Object[] { joinText(this.addressInfo.getProvince_name(), this.addressInfo.getCity_name(), this.addressInfo.getDistrict_name(), this.addressInfo.getDetail_address()) }));
    this.yunwaAgent = new YunwaAgent(this);
    this.yunwaAgent.registerAPIListener(this);
    this.yunwaAgent.getUserPackageList("1");
    this.tipLayout.setVisibility(this.addressInfo.isVisit() ? 8 : 0);
    this.packages = new ArrayList<>();
    this.adapter = new PackageAdapter(this, this.packages);
    this.packageList.setAdapter(this.adapter);
    this.packageList.setOnItemClickListener(new BookPackageItemClickListener(this));
  }
  
  @Override
  public void OnFetchDataSuccess(int api, int statusCode, String response)
  {
    dismissLoading();
    switch (api)
    {
    case 4221: 
      try
      {
        // A parse error or empty order_id is caught or skipped here, and no payment screen opens.
        String orderId = JSON.parseObject(response).getString("order_id");
        if (!TextUtils.isEmpty(orderId))
        {
          // The order reply carries no package data, so the package at selectedIndex supplies the
          // amount, desc and content for the payment screen.
          RechargePayInfo info = this.packages.get(this.selectedIndex);
          ChoosePayActivity_.intent(this).setWhere(1).setMoney(info.getAmount_pay()).setOrderId(orderId).setOrderDetail(info.desc).setOrderContent(info.content).start();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 4223: 
    {
      List<RechargePayInfo> list = JSON.parseArray(response, RechargePayInfo.class);
      // The list is cleared and refilled in place rather than replaced, because the adapter keeps
      // this same list reference.
      if (!this.packages.isEmpty()) {
        this.packages.clear();
      }
      this.packages.addAll(list);
      this.adapter.notifyDataSetChanged();
      break;
    }
    default: 
      break;
    }
  }
  
  /**
   * Finishes the activity when the view with this resource id is clicked.
   */
  @Click(2131624080)
  void onBackClicked()
  {
    finish();
  }
  
  @Override
  public void OnFetchDataFailed(int api, Throwable error, String response)
  {
    // Every failure handles the same way, for any api code.
    dismissLoading();
    showToast(JsonUtil.parseErrorMsg(response));
  }
  
  class PackageAdapter
    extends BaseAdapter
  {
    Context context;
    /**
     * Icons go by position, so only positions 0 to 4 get an image set.
     */
    int[] icons = { R.drawable.taocan1_1080, R.drawable.taocan2_1080, R.drawable.taocan3_1080, R.drawable.taocan4_1080, R.drawable.taocan5_1080 };
    List<RechargePayInfo> items;
    
    public PackageAdapter(Context context, List<RechargePayInfo> items)
    {
      this.context = context;
      this.items = items;
    }
    
    @Override
    public int getCount()
    {
      return this.items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
      return this.items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
      // Every row reports id 0.
      return 0L;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A row is inflated and given a new holder as its tag only when no recycled view is passed
      // in; recycled rows reuse the holder already stored in the tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_package, parent, false);
        PackageViewHolder newHolder = new PackageViewHolder();
        newHolder.icon = ((ImageView)convertView.findViewById(R.id.icon));
        newHolder.payText = ((TextView)convertView.findViewById(R.id.payTV));
        newHolder.presentText = ((TextView)convertView.findViewById(R.id.prensentTV));
        newHolder.contentText = ((TextView)convertView.findViewById(R.id.contentTV));
        convertView.setTag(newHolder);
      }
      PackageViewHolder holder = (PackageViewHolder)convertView.getTag();
      RechargePayInfo info = this.items.get(position);
      // The price text is the money_dw string followed directly by the amount, with no separator.
      holder.payText.setText(BookPackageActivity.this.getString(R.string.money_dw) + info.getAmount_pay());
      holder.contentText.setText(info.getContent());
      holder.presentText.setText(info.getDesc());
      if (position < this.icons.length) {
        holder.icon.setImageResource(this.icons[position]);
      }
      return convertView;
    }
    
    class PackageViewHolder
    {
      TextView contentText;
      ImageView icon;
      TextView payText;
      TextView presentText;
    }
  }
}
