/*
 * Binds photos chosen for upload plus one add-photo cell. Type 1 items load a local file and show
 * a delete button. Any other type draws the add icon and hides the delete button. Delete taps are
 * reported through the adapter's child-click listener.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.MyPicture;

import java.io.File;
import java.util.List;

/**
 * 待上传的本地图片（类型 1，可删除）和末尾的“添加图片”格子（类型 2）
 */
public class PhotoAdapter extends BaseQuickAdapter<MyPicture, BaseViewHolder> {
    /**
     * The activity scopes Glide loads to its lifecycle.
     */
    private Activity activity;

    public PhotoAdapter(Activity activity, @LayoutRes int layoutResId, List<MyPicture> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPicture item) {
        ImageView image = helper.getView(R.id.item_photo);
        View delete = helper.getView(R.id.item_photo_delete);
        // Only type 1 counts as a real photo; every other type value is drawn as the add cell.
        if (item.getType() == 1) {
            // getPath() is read as a local file path, not a URL.
            Glide.with(activity).load(new File(item.getPath())).into(image);
            delete.setVisibility(View.VISIBLE);
            // Clicks on the delete button go to the adapter's OnItemChildClickListener, not to the
            // row's item click.
            helper.addOnClickListener(R.id.item_photo_delete);
        } else {
            // the placeholder has no delete button: the callers' size checks count on it staying last
            Glide.with(activity).clear(image);
            image.setImageResource(R.mipmap.repair_add_photo);
            delete.setVisibility(View.GONE);
        }
    }
}
