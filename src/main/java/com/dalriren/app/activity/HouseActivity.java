/*
 * Runs owner verification: the user picks a house through four chained spinners (estate, building,
 * unit, house), then enters a real name and an ID card number. Each selection clears the lower
 * levels and asks the presenter for the next list. The presenter answers through onSuccess with a
 * type code, which fills the matching name and code lists and attaches a fresh adapter. Choosing a
 * house also fetches the owner's name, which arrives as type 257 and is shown masked as a hint.
 * Submitting sends house_code, name, ID and the member's phone, and a type 16 reply closes the
 * screen.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Buildings;
import com.dalriren.app.entity.Elements;
import com.dalriren.app.entity.Estates;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IHousePresenter;
import com.dalriren.app.presenter.impl.HousePresenter;
import com.dalriren.app.util.HouseComparator;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHouseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证业主
 */
public class HouseActivity extends BaseActivity implements IHouseView{
	
	/**
	 * The spinners fill in order: each selection handler loads the level below, so spinner2 has no
	 * data until an estate is chosen.
	 */
	@BindView(R.id.spinner_1) Spinner spinner1;
	@BindView(R.id.spinner_2) Spinner spinner2;
	@BindView(R.id.spinner_3) Spinner spinner3;
	@BindView(R.id.spinner_4) Spinner spinner4;

	@BindView(R.id.ed_user_name) EditText ed_name;
	@BindView(R.id.ed_user_id_card) EditText ed_id_card;
	
	/**
	 * Each name list backs its spinner's adapter, and the code list at the same index holds the
	 * key sent to the presenter. Index 0 in both is a placeholder ("default"), so a spinner
	 * position maps straight to a code.
	 */
	private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
	private List<String> list_estate_name;
	private List<String> list_estate_code;
	private List<String> list_building_name;
	private List<String> list_building_code;
	private List<String> list_elements_name;
	private List<String> list_elements_code;
	private List<String> list_house_name;
	private List<String> list_house_code;
	
	/**
	 * house_code stays empty until a real house is picked, and ownerAuth checks it. build_code is
	 * kept because getHouses needs it together with the unit. phone stays empty when no member is
	 * logged in.
	 */
	private String house_code = "", build_code = "", phone = "";
	
	private ProgressDialog dialog;
	private IHousePresenter presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_houser);
		initActionBar(this, "业主认证", "记录");
		ButterKnife.bind(this);
		
		// The presenter reports back to this activity through onSuccess and onFailure.
		presenter = new HousePresenter(this);
		
		Member member = MyApplication.getApp().getMember();
		// Without a logged-in member no estates are requested, so every spinner stays empty.
		if(member != null){
			phone = member.getPhone();
			String customer_code = member.getCustomer_code();
			presenter.getEstates(customer_code);
		}
	}

	@Override
	public void onSuccess(int type, Object success) {
		// The type code says which request finished. Each list case rebuilds both lists from
		// scratch, puts the placeholder first and hands a new adapter to showList.
		switch (type) {
		case 1://获取小区列表成功
			List<Estates> estatesList = (List<Estates>) success;
			list_estate_name = new ArrayList<>();
			list_estate_code = new ArrayList<>();
			list_estate_name.add("请选择小区");
			list_estate_code.add("default");
			for (int i = 0; i < estatesList.size(); i++) {
				Estates estate = estatesList.get(i);
				list_estate_name.add(estate.getName());
				list_estate_code.add(estate.getCode());
			}
			adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_estate_name);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			showList(spinner1, adapter1);
			break;
		case 2://获取楼幢列表成功
			List<Buildings> buildingsList = (List<Buildings>) success;
			list_building_name = new ArrayList<>();
			list_building_code = new ArrayList<>();
			list_building_name.add("请选择楼幢");
			list_building_code.add("default");
			for (int i = 0; i < buildingsList.size(); i++) {
				Buildings buildings = buildingsList.get(i);
				list_building_name.add(buildings.getName());
				list_building_code.add(buildings.getCode());
			}
			adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_building_name);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			showList(spinner2, adapter2);
			break;
		case 4://获取单元元素列表成功
			List<Elements> elementsList = (List<Elements>) success;
			list_elements_name = new ArrayList<>();
			list_elements_name.add("请选择单元");
			list_elements_code = new ArrayList<>();
			list_elements_code.add("default");
			for (int i = 0; i < elementsList.size(); i++) {
				Elements elements = elementsList.get(i);
				list_elements_name.add(elements.getText());
				list_elements_code.add(elements.getId());
			}
			adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_elements_name);
			adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			showList(spinner3, adapter3);
			break;
		case 8://获取房屋列表成功
			List<Houses> housesList = (List<Houses>) success;
			//根据楼层号进行排序
			Comparator<Houses> comp = new HouseComparator("F");  
			Collections.sort(housesList,comp);
			
			list_house_name = new ArrayList<>();
			list_house_name.add("请选择房屋");
			list_house_code = new ArrayList<>();
			list_house_code.add("default");
			for (int i = 0; i < housesList.size(); i++) {
				Houses houses = housesList.get(i);
				// The label joins floor and room with "一"; for example, floor "3" and room "02"
				// give "3一02".
				list_house_name.add(houses.getBuilding_floor()+"一"+houses.getRoom());
				list_house_code.add(houses.getCode());
			}
			adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_house_name);
			adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			showList(spinner4, adapter4);
			break;
		case 16://认证成功
			// ownerAuth creates the dialog before calling authOwner, so it is set by the time this
			// runs. Result code 15 and the posted EventMsg1 tell the caller and any subscribers
			// that authentication succeeded.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					setResult(15);
					EventBus.getDefault().post(new EventMsg("EventMsg1"));
					finish();
				}
			});
			break;
		case 257://获取户主名字
			// The name goes through the handler so the hint is set on the main thread.
			MyUtil.sendMyMessages(handler, 0, success);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				// 户主名字只显示最后一个字，其余用*代替
				String n = (String) msg.obj;
				// An empty name clears the hint. Otherwise every character but the last becomes
				// "*", so "王小明" shows as "**明" and a one-character name shows unchanged.
				if(n.equals("")){
					ed_name.setHint("");
				}else{
					int length = n.length();
					String last = n.substring(length-1, length);
					StringBuilder sb = new StringBuilder();
					for(int i=0;i<length-1;i++){
						sb.append("*");
					}
					sb.append(last);
					ed_name.setHint(sb.toString());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onFailure(final String errorMsg) {
		// The dialog is checked because failures can also come from list requests made before any
		// submission.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.show(errorMsg);
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Only level 3 ends with a break, so level 1 clears the building, unit and house lists, level
	 * 2 clears unit and house, and level 3 clears only house. Only the name lists are emptied; the
	 * code lists keep their entries until the next load replaces them. house_code is reset on
	 * every call, so a house from an old selection cannot be submitted.
	 */
	private void clearList(int level){
		house_code = "";
		switch (level) {
		case 1://清除第一个level
			if(list_building_name != null){
				list_building_name.clear();
			}
			if(adapter2 != null){
				adapter2.notifyDataSetChanged();
			}
		case 2://清除第二个level
			if(list_elements_name != null){
				list_elements_name.clear();
			}
			if(adapter3 != null){
				adapter3.notifyDataSetChanged();
			}
		case 3://清除第三个level
			if(list_house_name != null){
				list_house_name.clear();
			}
			if(adapter4 != null){
				adapter4.notifyDataSetChanged();
			}
			break;
		}
	}
	
	/**
	 * The spinner is touched only inside runOnUiThread, so this works whichever thread the
	 * presenter calls back on.
	 */
	private void showList(final Spinner spinner, final ArrayAdapter<String> adapter){
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				spinner.setAdapter(adapter);
			}
		});
	}
	
	@OnItemSelected(R.id.spinner_1)
	public void chooseEstate(int position){
		// Both branches clear the levels below. Only a real estate (position above 0) triggers a
		// building request.
		if(position == 0){
			clearList(1);
		}else{
			clearList(1);
			String estate_code = list_estate_code.get(position);
			presenter.getBuildings(estate_code);
		}
	}
	
	@OnItemSelected(R.id.spinner_2)
	public void chooseBuildings(int position){
		if(position == 0){
			clearList(2);
		}else{
			clearList(2);
			// build_code is stored for chooseElements, which sends it with the chosen unit.
			build_code = list_building_code.get(position);
			presenter.getBuildingElements(build_code);
		}
	}
	
	@OnItemSelected(R.id.spinner_3)
	public void chooseElements(int position){
		if(position == 0){
			clearList(3);
		}else{
			clearList(3);
			String build_element = list_elements_code.get(position);
			presenter.getHouses(build_code, build_element);
		}
	}
	
	@OnItemSelected(R.id.spinner_4)
	public void chooseHouse(int position){
		// Position 0 is the placeholder, so house_code is emptied and ownerAuth refuses to submit.
		if(position != 0){
			house_code = list_house_code.get(position);
			presenter.getOwnerName(house_code);
		}else{
			house_code = "";
		}
	}
	
	
	@OnClick(R.id.owner_5)
	public void ownerAuth(){
		String user_name = ed_name.getText().toString();
		String id_card = ed_id_card.getText().toString();
		// The checks run in order, and the first failure shows a toast and stops. The ID must be
		// non-empty and also pass MyUtil.checkIdentityCard.
		if(house_code.equals("")){
			ToastUtil.show("请选择您要认证的房屋");
		}else if(TextUtils.isEmpty(user_name)){
			ToastUtil.show("请输入您的真实姓名");
		}else if(TextUtils.isEmpty(id_card) || !MyUtil.checkIdentityCard(id_card)){
			ToastUtil.show("请输入您的身份证号");
		}else{
			// One dialog is reused across submissions. It is not cancelable, so it stays up until
			// success or onFailure dismisses it.
			if(dialog == null){
				dialog = new ProgressDialog(this);
			}
			dialog.setSecondaryProgress(0);
			dialog.setCancelable(false);
			dialog.setMessage("您的信息正在验证......");
			dialog.show();
			presenter.authOwner(house_code, user_name, id_card, phone);
		}
	}
	
	@OnClick(R.id.custom_actionbar_more)
	public void recorde(){
		// The action bar's extra button ("记录") opens the records screen.
		Intent intent = new Intent(this, AuditOwnersRecordeActivity.class);
		startActivity(intent);
	}
	
}
