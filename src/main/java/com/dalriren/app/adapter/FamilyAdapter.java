/*
 * Lists family members as rows with a round portrait and a nickname. The delete button is
 * registered as a child click, so the hosting screen receives the row position and can remove the
 * entry through remove.
 */
package com.dalriren.app.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    private Activity activity;

    public FamilyAdapter(Activity activity, @LayoutRes int layoutID, List<Member> list) {
        super(layoutID, list);
        this.activity = activity;

    }

    @Override
    public void remove(int position) {
        // Only delegates to the base removal, which drops the item from the data list and updates
        // the view.
        super.remove(position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Member member) {
        CircleImageView circleImageView = holder.getView(R.id.owner_image);
        // The portrait URL is the download endpoint plus head_portrait; a failed load shows the
        // default login photo.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.login_photo_default);
        Glide.with(activity).asBitmap().load("https://203.0.113.10:8080/file/download?filePath=" + member.getHead_portrait())
                .apply(options)
                .into(circleImageView);
        holder.setText(R.id.owner_name, member.getNick_name());
        // Taps on the delete button reach the adapter's item child click listener with this row's
        // position.
        holder.addOnClickListener(R.id.owner_delete);
    }
}
