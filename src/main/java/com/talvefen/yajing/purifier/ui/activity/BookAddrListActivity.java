/*
 * Shows the user's addresses and lets them be added, edited or deleted, or, in booking mode,
 * picked to continue to BookPackageActivity. The list is requested through YunwaAgent once the
 * views exist. Results come back to OnFetchDataSuccess, where key 4204 refills addressList and the
 * other handled keys just re-request the list. The screen switches between the list, an area and
 * options panel and the form by toggling visibility. formState (0 list, 1 add, 2 edit) decides
 * what saveAddress sends. selectedIndex and selectedArea carry the chosen item and the chosen area
 * between clicks, the area picker result and the delete dialog.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.network.bean.AddressInfo;
import com.talvefen.yajing.purifier.ui.adapter.AddressAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_book_addrlist)
public class BookAddrListActivity extends BaseActivity implements View.OnClickListener, FetchDataCallback, AddressAdapter.AddressActionListener {
    public static final int MODE_ADDR_MANAGE = 0;

    public static final int MODE_BOOK = 1;

    @Extra
    int mode = MODE_BOOK;

    @ViewById
    RelativeLayout listLayout; //地址列表布局

    @ViewById
    RelativeLayout emptyLayout;

    @ViewById
    RelativeLayout formLayout;

    @ViewById
    RelativeLayout areaSelectLayout;

    @ViewById
    LinearLayout optionsLayout;

    @ViewById
    Button addButton;

    @ViewById
    Button nextButton;

    @ViewById
    Button saveButton;

    @ViewById
    EditText contactEdit; //联系人输入

    @ViewById
    EditText detailAddrEdit; //详细地址输入

    @ViewById
    EditText mobileEdit; //联系电话输入

    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced, and notifyDataSetChanged shows the change.
     */
    List<AddressInfo> addressList;

    AddressAdapter addressAdapter;

    boolean autoLoad = true;

    /**
     * Six strings from AreaSelectActivity; null until an area is picked. Indices 1, 3 and 5 are
     * shown as text, and the edit call passes them in the same slots as province id/name, city
     * id/name and district id/name.
     */
    String[] selectedArea;

    int formState = 0; //0 列表模式，1 添加模式，2 编辑模式
    /**
     * Index into addressList of the item last edited or marked for deletion; -1 until one is
     * chosen.
     */
    int selectedIndex = -1;

    Dialog deleteDialog;

    @ViewById
    LinearLayout bookEmptyTip;
    @ViewById
    TextView manageEmptyTip;

    @ViewById
    TextView areaText;

    @ViewById
    ListView addressListView;

    @AfterViews
    void initView() {
        // The loading indicator stays up until one of the fetch callbacks calls dismissLoading.
        showLoadingResource(R.string.app_loading);

        showHeaderTitle(mode == MODE_BOOK ? getString(R.string.book) : getString(R.string.book_addr_manage));
        rightText.setText(R.string.save);

        yunwaAgent = new YunwaAgent(this);
        // Registering this activity makes the agent report the list request below to
        // OnFetchDataSuccess or OnFetchDataFailed.
        yunwaAgent.registerAPIListener(this);
        yunwaAgent.getUserAddrList();

        addressList = new ArrayList<>();

        // The save text is hidden in the list and only shown when a form is opened.
        rightText.setVisibility(View.GONE);
        addressAdapter = new AddressAdapter(mode, this, addressList, this);
        addressListView.setAdapter(addressAdapter);
    }

    void setListMode(boolean listMode) {
        if(listMode) {
            formLayout.setVisibility(View.GONE);
            areaSelectLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.GONE);
            areaSelectLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.VISIBLE);
        }
    }

    void fillForm(boolean selectArea, boolean edit, String mobile, String contract, String area, String addrDetail) {
        // the area shown is reset, so a previously picked area must not be reused
        selectedArea = null;
        areaText.setText(getString(R.string.edit_hink_area));
        contactEdit.getText().clear();
        mobileEdit.getText().clear();
        detailAddrEdit.getText().clear();

        if(edit) {
            contactEdit.setText(contract);
            mobileEdit.setText(mobile);
            // An empty area name falls back to the hint text, the same text saveAddress treats as
            // no area chosen.
            areaText.setText(TextUtils.isEmpty(area) ? getString(R.string.edit_hink_area) : area);
            detailAddrEdit.setText(addrDetail);
        }

        // The area label is clickable only when adding; when editing it stays disabled and the
        // save reuses the stored area.
        areaText.setEnabled(!edit);

        headerTitle.setText(edit ? R.string.edit_address : R.string.add_address);

        formLayout.setVisibility(View.GONE);
        // The options panel only appears on the nextBtn path (selectArea true); the add buttons
        // pass false.
        optionsLayout.setVisibility(selectArea ? View.VISIBLE : View.GONE);
        areaSelectLayout.setVisibility(View.VISIBLE);
    }

    void showAddressList() {
        formLayout.setVisibility(View.GONE);

        headerTitle.setText(mode == MODE_BOOK ? getString(R.string.book) : getString(R.string.book_addr_manage));

        areaSelectLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        saveAddress();
    }

    @Override
    public void onBackPressed() {
        // While the form or area panel is showing, back returns to the list instead of closing the
        // screen.
        if(listLayout.getVisibility() != View.VISIBLE) {
            showAddressList();
        } else {
            super.onBackPressed();
        }
    }

    @Click({R.id.addAddresBtn, R.id.addAddresBtn2, R.id.nextBtn, R.id.areaSelectRL, R.id.saveBtn})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.addAddresBtn2:
            case R.id.addAddresBtn:
                // formState 1 makes a later save validate the fields and add a new address.
                formState = 1;
                rightText.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                fillForm(false, false, null, null, "", null);
                break;
            case R.id.nextBtn:
                rightText.setVisibility(View.VISIBLE);
                // formState 1 makes a later save validate the fields and add a new address.
                formState = 1;
                fillForm(true, false, null, null, "", null);
                break;
            case R.id.areaSelectRL:
                Intent intent = new Intent(this, AreaSelectActivity.class);
                // Request code 100 is the one onActivityResult checks for the picked area.
                startActivityForResult(intent, 100);
                break;
            case R.id.saveBtn:
                saveAddress();
                break;
        }
    }

    void saveAddress() {
        String contact = contactEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String addrDetail = detailAddrEdit.getText().toString().trim();
        String area = areaText.getText().toString().trim();

        switch (formState) {
            case 0:
                break;
            case 1:
                // Checks run in order contact, mobile, area, detail, and only the first failing
                // field gets a toast. The area passes only when its label differs from the hint
                // text, e.g. after onActivityResult wrote the joined names.
                if(TextUtils.isEmpty(contact)) {
                    showToast(getString(R.string.edit_hink_contact));
                } else if(TextUtils.isEmpty(mobile)) {
                    showToast(getString(R.string.edit_hink_mobile));
                } else if(area.equals(getString(R.string.edit_hink_area))) {
                    showToast(getString(R.string.edit_hink_area));
                } else if(TextUtils.isEmpty(addrDetail)) {
                    showToast(getString(R.string.edit_hink_addr_detail));
                } else {
                    // With all fields valid but no picked area, nothing is sent and no message is
                    // shown.
                    if(selectedArea != null) {
                        yunwaAgent.addUserAddr(contact, mobile, selectedArea[0], selectedArea[1], selectedArea[2], selectedArea[3], selectedArea[4], selectedArea[5], addrDetail);
                        showLoadingResource(R.string.app_loading);
                    }
                }
                break;
            case 2:
                AddressInfo addressInfo = addressList.get(selectedIndex);
                if(addressInfo != null) {
                    // A newly picked area replaces the stored one; otherwise the address keeps its
                    // existing province, city and district ids and names.
                    if(selectedArea != null) {
                        yunwaAgent.editUserAddr(addressInfo.getId() ,contact, mobile, selectedArea[0], selectedArea[1], selectedArea[2], selectedArea[3], selectedArea[4], selectedArea[5], addrDetail);
                    } else {
                        yunwaAgent.editUserAddr(addressInfo.getId(), contact, mobile, addressInfo.getProvince_id(),addressInfo.getProvince_name(), addressInfo.getCity_id(), addressInfo.getCity_name(), addressInfo.getDistrict_id(),addressInfo.getDistrict_name(), addrDetail);
                    }
                    showLoadingResource(R.string.app_loading);
                }
                break;
        }
    }

    @Override
    public void onEditOrDelete(int position, boolean delete) {
        // selectedIndex is set after either action, so the delete dialog's OK button later removes
        // this item.
        AddressInfo addressInfo = addressList.get(position);
        if(addressInfo != null) {
            if(delete) {
                showDeleteDialog();
            } else {
                // formState 2 makes the next save edit the item at selectedIndex.
                formState = 2;
                listLayout.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);

                fillForm(false, true, addressInfo.getContact_mobile(), addressInfo.getContact(), joinText(addressInfo.getProvince_name(), addressInfo.getCity_name(),addressInfo.getDistrict_name()), addressInfo.getDetail_address());
            }
            selectedIndex = position;
        }
    }

    public void showDeleteDialog() {
        // The dialog is built once and reused; its OK button routes to this activity's onClick,
        // and the cancel button gets its own listener.
        if(deleteDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.view_dialog, null);
            AlertDialog.Builder builder = DialogUtils.getDialog(this);

            TextView contentText = (TextView) dialogView.findViewById(R.id.content);
            Button cancel = (Button) dialogView.findViewById(R.id.btnCancel);
            Button ok = (Button) dialogView.findViewById(R.id.btnOk);

            contentText.setText(getString(R.string.addr_del_tip));
            cancel.setText(getString(R.string.user_cancel));
            ok.setText(getString(R.string.button_ok));

            cancel.setOnClickListener(new BookAddrListDismissClickListener(this));
            ok.setOnClickListener(this);

            builder.setView(dialogView);
            deleteDialog = builder.create();
            deleteDialog.setCancelable(true);
            // The dialog can be closed with back but not by touching outside it.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        deleteDialog.show();

    }

    @Override
    public void onSetDefault(int position) {
        AddressInfo addressInfo = addressList.get(position);
        if(addressInfo != null) {

        }
    }

    @Override
    public void onItemClick(int position) {
        // Tapping an address opens BookPackageActivity only in booking mode; in manage mode a tap
        // does nothing.
        if(mode == MODE_BOOK) {
            BookPackageActivity_.intent(this).addressInfo(addressList.get(position)).start();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts the area picker's result (code 100) when it succeeded and carried data; any
        // exception while reading it is printed and the area stays as it was.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                selectedArea = data.getStringArrayExtra("addressInfo");
                if(selectedArea != null) {
                    // Shows the three names, e.g. province, city and district names joined, and
                    // disables the label so the picked area is kept.
                    areaText.setText(joinText(selectedArea[1], selectedArea[3], selectedArea[5]));
                    areaText.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnFetchDataSuccess(int key, int code, String message) {
        // The loading indicator is dismissed for every key, including those that just start
        // another list request.
        dismissLoading();
        switch (key) {
            case 4204:
                // message is parsed as a JSON array of AddressInfo, and its contents replace
                // addressList.
                List<AddressInfo> addressInfos = JSON.parseArray(message, AddressInfo.class);

                if(addressList.size() != 0) addressList.clear();

                addressList.addAll(addressInfos);
                LogUtil.d("address list "+addressList.size());
                updateEmptyTips();
                addressAdapter.notifyDataSetChanged();
                // Ends on the list view, so a save or delete that re-requests the list returns the
                // user to the list.
                showAddressList();
                break;
            case 4205:
                // After these results the list is fetched again, and the 4204 branch then redraws
                // it.
                yunwaAgent.getUserAddrList();
                break;
            case 4206:
                yunwaAgent.getUserAddrList();
                break;
            case 4207:
                yunwaAgent.getUserAddrList();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int key, Throwable error, String message) {
        dismissLoading();
        // On failure the empty tip reflects the current list, and the server text is passed
        // through JsonUtil.parseErrorMsg for the toast.
        updateEmptyTips();
        showToast(JsonUtil.parseErrorMsg(message));
    }

    void updateEmptyTips() {
        // Only the tip for the current mode can show, and only when addressList is empty.
        if(mode == MODE_ADDR_MANAGE) {
            bookEmptyTip.setVisibility(View.GONE);
            manageEmptyTip.setVisibility(addressList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            manageEmptyTip.setVisibility(View.GONE);
            bookEmptyTip.setVisibility(addressList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                try {
                    // Dismisses the dialog, then asks the server to delete the address at
                    // selectedIndex; any exception here is caught and printed.
                    if(deleteDialog != null) deleteDialog.dismiss();
                    yunwaAgent.delUserAddr(addressList.get(selectedIndex).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
