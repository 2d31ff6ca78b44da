/*
 * Binds each pool item to a row: image, brand and name, pool price, original price drawn struck
 * through, and the group-size line; a row click serialises the item to JSON and opens
 * ShoppingPoolActivity with it.
 */
package com.dalriren.app.shoppingpool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dalriren.app.R;
import com.dalriren.app.shoppingpool.ShoppingPoolActivity;
import com.dalriren.app.shoppingpool.bean.ShoppingPoolInfo;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 拼购列表：商品图、品牌与名称、拼团价与原价、成团数量与已拼数量；点击一行打开该拼购的详情
 */
public class ShoppingPoolAdapter extends CommonAdapter<ShoppingPoolInfo> {
    /**
     * Used both for image loading and for starting the detail activity.
     */
    private final Context context;

    public ShoppingPoolAdapter(Context context, int layoutId, List<ShoppingPoolInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShoppingPoolInfo info, int position) {
        // Only the first show image is displayed; a null or empty show array throws here.
        new GlideImageLoader(1).displayImage(context, info.getGoods_img().getShow()[0], holder.getView(R.id.iv_shopping_pool));
        holder.setText(R.id.tv_shopping_pool_name, info.getGoods_brand() + " " + info.getGoods_name());
        holder.setText(R.id.tv_shopping_pool_price, "￥" + info.getPrice());
        TextView selprice = holder.getView(R.id.tv_shopping_pool_selprice);
        selprice.setText("￥" + info.getGoods_selprice());
        // OR keeps the existing paint flags; it is reapplied on every bind because row views are
        // recycled.
        selprice.setPaintFlags(selprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_shopping_pool_amount, info.getNeed_amount() + "件成团，已拼" + info.getBuy_amount() + "件");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingPoolActivity.class);
                // The detail screen gets the item as the shopping_pool string extra; context must
                // be able to start an activity without FLAG_ACTIVITY_NEW_TASK, as an Activity can.
                intent.putExtra("shopping_pool", JSONParser.toStr(info));
                context.startActivity(intent);
            }
        });
    }
}
