/*
 * Hosts three profile-editing fragments (head portrait, nickname, signature) in a ViewPager and
 * opens the one named by the "update_type" extra. The adapter creates the fragments once in its
 * constructor, stores them in the activity's mList, and then serves them by position.
 * getIntentData runs after the adapter is set, so setCurrentItem can select a page, and it also
 * sets a matching action bar title.
 */
package com.dalriren.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.fragment.UpdateHeadPortrait;
import com.dalriren.app.fragment.UpdateNickname;
import com.dalriren.app.fragment.UpdateSignature;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.viewPager_changeInfo)
    ViewPager viewPager;

    private List<Fragment> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        // The adapter must be attached before getIntentData calls setCurrentItem.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        getIntentData();
    }

    /**
     * 获取Intent的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Values 0, 1 and 2 stand for portrait, nickname and signature, matching the order in
            // which MyAdapter adds the fragments. The same value selects the page below.
            int type = intent.getIntExtra("update_type", 404);
            switch (type) {
                case 0:
                    initActionBar(MemberActivity.this, "修改头像");
                    break;
                case 1:
                    initActionBar(MemberActivity.this, "修改昵称");
                    break;
                case 2:
                    initActionBar(MemberActivity.this, "修改签名");
                default:
                    break;
            }
            viewPager.setCurrentItem(type);
        }
    }

    private class MyAdapter extends FragmentPagerAdapter {

        /**
         * Fills the activity's mList here, so getCount and getItem depend on this constructor
         * having run. FragmentPagerAdapter then asks for each page by index, from 0 to 2.
         */
        private MyAdapter(FragmentManager fm) {
            super(fm);
            mList = new ArrayList<>();
            mList.add(new UpdateHeadPortrait());
            mList.add(new UpdateNickname());
            mList.add(new UpdateSignature());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mList.get(i);
        }
    }
}
