/*
 * Fills a points mall grid cell for each goods item with its first image, its name and the points
 * needed. Tapping a cell opens PointsGoodsActivity. The goods item and the shared PointsStatus
 * passed to the constructor travel as JSON strings in the intent.
 */
package com.dalriren.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalriren.app.R;
import com.dalriren.app.activity.PointsGoodsActivity;
import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;

import java.util.List;

/**
 * 积分商城宫格：商品图、名称、所需积分；点击进入商品详情（商品与积分账户以 JSON 传入）
 */
public class PointsGoodsAdapter extends ArrayAdapter<PointsGoods> {
    /**
     * One PointsStatus is shared by every cell and sent along with whichever item is tapped.
     */
    private final PointsStatus pointsStatus;

    public PointsGoodsAdapter(Context context, List<PointsGoods> list, PointsStatus pointsStatus) {
        super(context, R.layout.grid_item_points_goods, list);
        this.pointsStatus = pointsStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when there is no view to reuse. Every field below is reset
        // on each call because recycled cells keep their old contents.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_points_goods, parent, false);
        }
        final PointsGoods goods = getItem(position);
        ImageView image = convertView.findViewById(R.id.iv_points_goods_item);
        // The first show image is used only when img exists and its show array is not empty.
        // Otherwise the ImageView is cleared so a recycled cell does not keep another item's
        // picture.
        if (goods.getImg() != null && goods.getImg().getShow().length > 0) {
            new GlideImageLoader(1).displayImage(getContext(), goods.getImg().getShow()[0], image);
        } else {
            Glide.with(getContext()).clear(image);
        }
        ((TextView) convertView.findViewById(R.id.tv_points_goods_item_name)).setText(goods.getName());
        ((TextView) convertView.findViewById(R.id.tv_points_goods_item_integral)).setText(goods.getIntegral() + "橙豆");
        // The listener is replaced on every bind so that a recycled cell opens the goods it now
        // shows, captured through the final goods variable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PointsGoodsActivity.class);
                // Both objects become strings through JSONParser.toStr under the keys pointsGoods
                // and pointsStatus.
                intent.putExtra("pointsGoods", JSONParser.toStr(goods));
                intent.putExtra("pointsStatus", JSONParser.toStr(pointsStatus));
                // startActivity is called on the adapter's context, so that context must be able
                // to start activities.
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
