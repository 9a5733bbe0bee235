/*
 * Full-screen picker over the RedPacket list passed in as the redPackets extra. Tapping a row
 * broadcasts that packet under "red_select_action" with extra "red_packet" and closes the screen.
 * The close button closes it without broadcasting.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.RedPacket;
import com.talvefen.yajing.purifier.ui.adapter.RedPacketAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@Fullscreen
@EActivity(R.layout.activity_red_packet_selector)
public class RedPacketSelectorActivity extends Activity {

    @ViewById(R.id.lv_red_packets)
    ListView listView;

    /**
     * Filled from the launching intent before initViews runs and handed to the adapter as is.
     */
    @Extra
    ArrayList<RedPacket> redPackets;

    private RedPacketAdapter adapter;

    @AfterViews
    protected void initViews() {

        adapter = new RedPacketAdapter(this);
        adapter.setPackets(redPackets);


        listView.setAdapter(adapter);

    }

    @Click(R.id.btn_close)
    public void onCloseClick() {


        finish();
    }

    @ItemClick(R.id.lv_red_packets)
    public void onItemClick(int position) {


        // Uses the same action and extra key as RedEnvelopeActivity10553, but here the value is a
        // RedPacket.
        Intent mIntent = new Intent("red_select_action");
        mIntent.putExtra("red_packet", adapter.getPacket(position));
        sendBroadcast(mIntent);

        LogUtil.d("red_packet------->" + adapter.getPacket(position).id);

        finish();
    }

}
