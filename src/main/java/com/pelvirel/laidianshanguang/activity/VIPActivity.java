/*
 * Membership screen. It lists purchasable packages (Gds) stored in the local LitePal database,
 * starts payment for the chosen package's gid, and shows the expiry of the stored Vip record.
 * initData reads the rows and wires up the adapter. The pay button pays for the last tapped gid,
 * or for the adapter's gid when nothing was tapped. onResume rebuilds the expiry text each time
 * the screen returns. vip and gds are static, so every instance of this screen shares them.
 */
package com.pelvirel.laidianshanguang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvirel.laidianshanguang.R;
import com.pelvirel.laidianshanguang.adapter.DialogMemberAdapter;
import com.pelvirel.laidianshanguang.base.BaseActivity;
import com.pelvirel.laidianshanguang.bean.Gds;
import com.pelvirel.laidianshanguang.bean.Vip;
import com.pelvirel.laidianshanguang.customview.SpacesItemDecoration;
import com.pelvirel.laidianshanguang.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class VIPActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView head_center_title;

    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.vip_time)
    TextView vip_time;
    @BindView(R.id.newmember_recycleview)
    RecyclerView recyclerView;
    private List<Gds> list;
    /**
     * Zero until a package is tapped; onClick treats zero as no selection yet.
     */
    private int gid;
    private DialogMemberAdapter adapter;
    public static Vip vip;
    public static Gds gds;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        headBack.setImageResource(R.mipmap.fanhui);
        head_center_title.setText("我的会员");
        ButterKnife.bind(this);
        // Null when no Vip row is stored; onResume then leaves the expiry text as the layout set
        // it.
        vip= DataSupport.findFirst(Vip.class);
        if(DataSupport.findAll(Gds.class)!=null){
            list=DataSupport.findAll(Gds.class);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        }
        adapter=new DialogMemberAdapter(context,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Single selection: clears every row's flag, sets the tapped row, redraws, stores its gid
        // for the pay button and starts payment immediately. The row is read from list by
        // position, not from the lambda's gds argument.
        adapter.setOnItemClickListener((gds, position) -> {
            Gds selected = list.get(position);
            for (Gds g : list) {
                g.setSelect(false);
            }
            selected.setSelect(true);
            adapter.notifyDataSetChanged();
            gid=selected.getGid();
            startPay(gid);
        });
    }



    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        headBack.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay:
                // No package tapped yet, so the adapter's own gid is used.
                if(gid==0){
                    gid=adapter.getGid();
                }
                startPay(gid);
                break;
            case R.id.head_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isout is set, the text depends on the is_pay flag: expired if it is true, not
        // activated if it is false. Otherwise the stored expiry value is shown.
        if(vip!=null){
            if(vip.isIsout()){
                if(SpUtils.getmInstance().getBoolean("is_pay")){
                    vip_time.setText("到期时间: 已到期");
                }else {
                    vip_time.setText("到期时间: 未开通");
                }
            }else {
                vip_time.setText("到期时间: "+vip.getTime());
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        // If the stored expiry string equals today's date formatted as yyyy-MM-dd, it counts as
        // expired or not activated, using the same is_pay rule, and overrides the date written
        // above.
        if(vip!=null && sdf.format(date).equals(vip.getTime())){
            if(SpUtils.getmInstance().getBoolean("is_pay")){
                vip_time.setText("到期时间: 已到期");
            }else {
                vip_time.setText("到期时间: 未开通");
            }
        }
    }
}
