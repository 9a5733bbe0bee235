/*
 * Lets the user pick an area in three steps: province, city and district. Each list is fetched
 * from the server by parent id and shown in an AreaListFragment. onAreaSelected stores the picked
 * id and name, sets currentLevel and requests the next list. OnFetchDataSuccess uses currentLevel
 * to decide which list to fill and how to stack its fragment. Picking a district returns the
 * collected id and name pairs to the caller and finishes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.network.bean.AreaInfo;
import com.talvefen.yajing.purifier.ui.recharge.AreaListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaSelectActivity extends Activity implements FetchDataCallback, AreaListFragment.AreaSelectListener {

    YunwaAgent agent;

    TextView titleView;
    List<AreaInfo> provinces, cities, districts;
    /**
     * Holds id and name pairs in order: province at 0 and 1, city at 2 and 3, district at 4 and 5.
     */
    String[] selectedAddress = new String[6];
    /**
     * Tells OnFetchDataSuccess which level the pending response belongs to, so it must be set
     * before each request.
     */
    int currentLevel = -1;

    private Fragment cityFragment;
    private Fragment provinceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        initViews();
    }

    private void initViews() {
        titleView = ((TextView) findViewById(R.id.header_title));
        titleView.setText(getString(R.string.select_area));
        findViewById(R.id.left).setOnClickListener(new BackClickListener(this));

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        agent = new YunwaAgent(this);
        agent.registerAPIListener(this);

        currentLevel = 0;
        // Parent id "0" requests the top-level list, which is handled as level 0.
        agent.getUserAreaList("0", null);
    }

    @Override
    public void onAreaSelected(AreaInfo areaGot) {

        if (areaGot == null)
            return;

        //classify by area level
        switch (Integer.parseInt(areaGot.getLevel())) {
            case 1:
                selectedAddress[0] = areaGot.getId();
                selectedAddress[1] = areaGot.getArea_name();
                currentLevel = 1;
                // Example: picking a province with id P stores P and its name, sets currentLevel
                // to 1 and requests the list under P. That response is then handled in case 1.
                agent.getUserAreaList(selectedAddress[0], null);
                break;

            case 2:
                selectedAddress[2] = areaGot.getId();
                selectedAddress[3] = areaGot.getArea_name();
                currentLevel = 2;
                agent.getUserAreaList(selectedAddress[2], null);
                break;

            case 3:
                selectedAddress[4] = areaGot.getId();
                selectedAddress[5] = areaGot.getArea_name();
                Intent intent = new Intent();
                // The extra is the whole six-slot array. All slots are filled only when the user
                // came down through all three levels.
                intent.putExtra("addressInfo", selectedAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void OnFetchDataSuccess(int urlId, int result, String response) {

        switch (urlId) {
            case 4213:
                List<AreaInfo> temp = JSON.parseArray(response, AreaInfo.class);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                switch (currentLevel) {
                    case 0:
                        if (!provinces.isEmpty())
                            provinces.clear();
                        provinces.addAll(temp);
                        provinceFragment = AreaListFragment.newInstance("parentCode", (Serializable) provinces);
                        // The province list replaces the container without a back stack entry, so
                        // it is the base screen.
                        transaction.replace(R.id.content, provinceFragment).commit();
                        break;
                    case 1:
                        if (!cities.isEmpty())
                            cities.clear();
                        cities.addAll(temp);
                        // The parent list is hidden rather than removed, so popping the back stack
                        // shows it again.
                        transaction.hide(provinceFragment);
                        cityFragment = AreaListFragment.newInstance("parentCode", (Serializable) cities);
                        transaction.add(R.id.content, cityFragment).addToBackStack(null).commit();

                        break;
                    case 2:
                        if (!districts.isEmpty())
                            districts.clear();
                        districts.addAll(temp);
                        transaction.hide(cityFragment);
                        transaction.add(R.id.content, AreaListFragment.newInstance("parentCode", (Serializable) districts)).addToBackStack(null).commit();

                        break;
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int urlId, Throwable error, String response) {
        // The error message is parsed from the response body and shown as a toast. currentLevel
        // keeps the value set for the request.
        ToastUtil.showMessage(this, JsonUtil.parseErrorMsg(response));
    }

    @Override
    public void onBackPressed() {
        // With one entry the city list is showing, and finishing here closes the screen instead of
        // returning to the provinces. With two entries, super pops the district list and shows the
        // cities again.
        if (getFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();
    }
}
