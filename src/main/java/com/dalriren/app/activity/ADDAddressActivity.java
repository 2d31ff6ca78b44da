/*
 * Edits one delivery address, either a new one or one passed in as JSON for updating, and sends it
 * to an AddressPresenter on save. The region is picked in a dialog of four cascading spinners.
 * Picking an item at one level stores its id and asks the presenter for the next level. That
 * answer arrives in onSuccess, is copied into a names list, and mHandler shows it by giving that
 * level's spinner a new adapter. Validation in onViewClick runs before either add or update is
 * called, and a success code of -1 sets result 0x000f and closes the screen so the caller can
 * reload.
 */
package com.dalriren.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.address.Address;
import com.dalriren.app.entity.address.Province;
import com.dalriren.app.presenter.IAddressPresenter;
import com.dalriren.app.presenter.impl.AddressPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IAddressView;

import java.util.ArrayList;
import java.util.List;

public class ADDAddressActivity extends BaseActivity implements IAddressView, View.OnClickListener {

    @BindView(R.id.ed_address_user_name)
    EditText ed_user_name; // 用户姓名
    @BindView(R.id.ed_address_user_phone)
    EditText ed_user_phone; // 用户手机号
    @BindView(R.id.tv_address)
    TextView tv_address; // 所在地区
    @BindView(R.id.ed_address_careful)
    EditText ed_careful_address;   // 详细地址
    @BindView(R.id.checkbox_address_default)
    CheckBox cbx_default; // 是否设为默认地址

    private Spinner spinner_province, spinner_city, spinner_area, spinner_street;

    private Dialog mDialog;

    /**
     * Each mList holds the Province entries of one level and the matching nList holds their names
     * in the same order, so a spinner position taken from nList indexes straight into mList;
     * levels 1 to 4 are province, city, area and street.
     */
    private List<Province> mList1 = new ArrayList<>();
    private List<String> nList1 = new ArrayList<>();
    private List<Province> mList2 = new ArrayList<>();
    private List<String> nList2 = new ArrayList<>();
    private List<Province> mList3 = new ArrayList<>();
    private List<String> nList3 = new ArrayList<>();
    private List<Province> mList4 = new ArrayList<>();
    private List<String> nList4 = new ArrayList<>();

    /**
     * Owner account read from the application's member in onCreate and sent with every add or
     * update.
     */
    private String account;
    /**
     * Code of the address being edited, set only by showAddress and sent only to updateAddress.
     */
    private String code;
    /**
     * Ids of the last item picked at each level; they stay null until the dialog reports a
     * selection there.
     */
    private String provinceId, cityId, areaId, streetId;
    private int default_address;//是否是默认地址：0否，1：是
    private IAddressPresenter mPresenter;
    /**
     * True once showAddress has run; it chooses updateAddress over addAddress and lifts the region
     * requirement on save.
     */
    private boolean isUpdate;
    private AdapterView.OnItemSelectedListener listener1 = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The province id is stored and that province's cities are requested; the reply fills
            // the city spinner, whose own selection then requests areas, so one choice walks down
            // the levels.
            provinceId = mList1.get(position).getId();
            mPresenter.getCity(provinceId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private AdapterView.OnItemSelectedListener listener2 = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            cityId = mList2.get(position).getId();
            mPresenter.getArea(cityId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private AdapterView.OnItemSelectedListener listener3 = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            areaId = mList3.get(position).getId();
            mPresenter.getStreet(areaId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private AdapterView.OnItemSelectedListener listener4 = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Street is the last level, so only its id is kept and no further request is made.
            streetId = mList4.get(position).getId();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Presenter results reach the spinners and toasts through this handler; what is -1 for an
     * error whose text is in obj, and 1 to 4 for the level whose names list has just been filled.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 1:
                    setData(spinner_province, nList1);
                    break;
                case 2:
                    setData(spinner_city, nList2);
                    break;
                case 3:
                    setData(spinner_area, nList3);
                    break;
                case 4:
                    setData(spinner_street, nList4);
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initActionBar(this, "收货地址", "保存");
        ButterKnife.bind(this);
        account = MyApplication.getApp().getMember().getAccount();
        mPresenter = new AddressPresenter(this);

        // A true "update_address" flag means the caller also put the address as JSON under
        // "address"; it is parsed and shown before the checkbox listener is attached.
        boolean updateAddress = getIntent().getBooleanExtra("update_address", false);
        if (updateAddress) {
            String jsonAddress = getIntent().getStringExtra("address");
            Address mAddress = JSONParser.toObj(jsonAddress, Address.class);
            showAddress(mAddress);
        }

        // Attached after showAddress, so the setChecked call there does not pass through this
        // listener; showAddress copies is_default into default_address itself.
        cbx_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    default_address = 1;
                } else {
                    default_address = 0;
                }
            }
        });
    }

    /**
     * 显示已有地址
     */
    private void showAddress(Address address) {

        isUpdate = true;

        code = address.getCode();
        /**
         * 是否是默认地址
         */
        int is_default = address.getIs_default();
        default_address = is_default;
        if (is_default == 1) {
            cbx_default.setChecked(true);
        }
        /**
         * 收货人名字
         */
        ed_user_name.setText(address.getName());
        /**
         * 收货人手机号
         */
        ed_user_phone.setText(address.getPhone());

        // 地址
        String addressString = address.getProvince() + "\t" + address.getCity() + address.getArea() + address.getStreet();
        // Province and the rest are split by a tab, while city, area and street are joined with no
        // separator.
        tv_address.setText(addressString);

        // 详细地址
        String house = address.getHouse();
        ed_careful_address.setText(house);

    }

    @OnClick({R.id.custom_actionbar_more, R.id.tv_address})
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.custom_actionbar_more:

                String name = ed_user_name.getText().toString().trim();
                String phone = ed_user_phone.getText().toString().trim();
                String house = ed_careful_address.getText().toString().trim();
                // Checks run in order: name, phone, detail address, then the region of a new
                // address. Only the first missing one is reported, and nothing is sent.
                if (TextUtils.isEmpty(name) || name.equals("")) {
                    ToastUtil.showShort("请输入收货人姓名");
                } else if (TextUtils.isEmpty(phone) || phone.equals("")) {
                    ToastUtil.showShort("请输入收货人电话");
                } else if (TextUtils.isEmpty(house) || house.equals("")) {
                    ToastUtil.showShort("请输入详细地址");
                } else if (!isUpdate && TextUtils.isEmpty(provinceId)) {
                    ToastUtil.showShort("请选择所在地区");
                } else {

                    // For an edit, the region check above is skipped, so the ids sent are those
                    // last picked in the dialog, or null if it was never opened; the stored code
                    // names the record to update.
                    if (isUpdate) {
                        mPresenter.updateAddress(code,
                                account, name, phone, provinceId, cityId, areaId, streetId, house, default_address);
                    } else {
                        mPresenter.addAddress(account, name, phone,
                                provinceId, cityId, areaId, streetId, house, default_address);
                    }


                }
                break;
            case R.id.tv_address:
                chooseAddress();
                break;

            default:
                break;
        }
    }

    /**
     * 选择地址
     */
    private void chooseAddress() {

        // The dialog object is made once, but its content is inflated anew on each opening, so the
        // spinner fields always point at the latest views and the listeners are attached to them
        // again.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.MyBaseDialog);
        }

        View view = View.inflate(this, R.layout.dialog_address, null);
        view.findViewById(R.id.address_tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.address_tv_sure).setOnClickListener(this);

        spinner_province = (Spinner) view.findViewById(R.id.spinner_province);
        spinner_city = (Spinner) view.findViewById(R.id.spinner_city);
        spinner_area = (Spinner) view.findViewById(R.id.spinner_area);
        spinner_street = (Spinner) view.findViewById(R.id.spinner_street);

        spinner_province.setOnItemSelectedListener(listener1);
        spinner_city.setOnItemSelectedListener(listener2);
        spinner_area.setOnItemSelectedListener(listener3);
        spinner_street.setOnItemSelectedListener(listener4);

        mDialog.setContentView(view);
        setDialogWindow(mDialog);
        mDialog.show();

        // Provinces are fetched only on the first opening; later openings reuse mList1 and just
        // rebuild the province spinner through message 1, after which its selection fetches the
        // lower levels again.
        if (mList1 == null || mList1.size() == 0) {
            mPresenter.getProvince();
        } else {
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_tv_cancel:
                mDialog.cancel();
                break;
            case R.id.address_tv_sure:
                // The chosen text is written only when province, city and area lists all have
                // entries; the street is added only when that level returned items. In every case
                // the dialog then closes.
                if (mList1.size() == 0 || mList2.size() == 0 || mList3.size() == 0) {

                } else {
                    if (mList4.size() != 0) {
                        // The selected items are the nList name strings, joined here with tabs.
                        tv_address.setText(spinner_province.getSelectedItem().toString()
                                + "\t" + spinner_city.getSelectedItem().toString() + "\t" + spinner_area.getSelectedItem().toString()
                                + "\t" + spinner_street.getSelectedItem().toString());
                    } else {
                        tv_address.setText(spinner_province.getSelectedItem().toString()
                                + "\t" + spinner_city.getSelectedItem().toString() + "\t" + spinner_area.getSelectedItem().toString());
                    }

                }
                mDialog.cancel();
                break;

            default:
                break;
        }

    }

    @Override
    public void onError(String msg) {
        // The error text goes through mHandler so the toast is shown from the handler's thread.
        MyUtil.sendMyMessages(mHandler, -1, msg);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int i, Object obj) {

        // Cases 1 to 4 carry the list for one region level; -1 reports a finished save.
        switch (i) {

            case 1:
                // The field now refers to the received list, so later spinner positions index into
                // this response.
                mList1 = (List<Province>) obj;
                // Cleared first so a repeated province response does not duplicate the names.
                nList1.clear();
                for (Province p : mList1) {
                    nList1.add(p.getName());
                }
                mHandler.sendEmptyMessage(1);
                break;
            case 2:
                mList2 = (List<Province>) obj;
                nList2.clear();
                for (Province p : mList2) {
                    nList2.add(p.getName());
                }
                mHandler.sendEmptyMessage(2);
                break;
            case 3:
                mList3 = (List<Province>) obj;
                nList3.clear();
                for (Province p : mList3) {
                    nList3.add(p.getName());
                }
                mHandler.sendEmptyMessage(3);
                break;
            case 4:
                mList4 = (List<Province>) obj;
                nList4.clear();
                for (Province p : mList4) {
                    nList4.add(p.getName());
                }
                mHandler.sendEmptyMessage(4);
                break;
            case -1:
                // 0x000f is the result code AddressActivity waits for, with request 0x0012, before
                // reloading its list.
                setResult(0x000f);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A new adapter is built on every call, replacing the spinner's old items with the current
     * names list.
     */
    private void setData(Spinner spinner, List<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
