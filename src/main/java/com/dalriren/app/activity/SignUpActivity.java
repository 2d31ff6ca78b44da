/*
 * Runs the sign-up form. On creation it asks the presenter for campuses and car types, and the
 * presenter answers through the ISignUpView callbacks. Those callbacks only store data and post a
 * message. The Handler then does all the view work: it dismisses the loading dialog and either
 * fills the two spinners, shows the error text or shows the success dialog. Spinner choices set
 * nameId, typeId and price, which signUp checks together with the typed name and phone before
 * sending the request with the member's customer code.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.CarCampus;
import com.dalriren.app.entity.CarTypes;
import com.dalriren.app.presenter.ISignUpPresenter;
import com.dalriren.app.presenter.impl.SignUpPresenter;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.ISignUpView;

import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends BaseActivity implements ISignUpView, View.OnClickListener {

    private ISignUpPresenter presenter;//获取P层对象

    /**
     * Message codes for the handler; FAILURE, SUCCESS and SignUp_OK must stay distinct.
     */
    private static final int FAILURE = 0;
    private static final int SUCCESS = 1;
    private List<CarCampus> campuses;
    private List<CarTypes> types;
    private String nameId;
    private String typeId;
    private String price;
    @BindView(R.id.sign_name)
    public EditText ed_name;
    @BindView(R.id.sign_phone)
    public EditText ed_phone;
    @BindView(R.id.sign_names)
    public Spinner spinner_name;
    @BindView(R.id.sign_type)
    public Spinner spinner_type;
    @BindView(R.id.sign_price)
    public TextView tv_price;
    @BindView(R.id.btn_sign_up)
    public Button btn_signUp;
    private static final int SignUp_OK = 2;

    /**
     * Built during field setup on the thread that creates the activity, the main thread. So
     * handleMessage may touch views even when a presenter callback comes from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, failure included, dismisses the loading dialog before its own case
            // runs.
            cancelLoadingDialog();
            switch (msg.what) {
                case FAILURE:
                    ToastUtil.show("" + msg.obj.toString());
                    break;
                case SUCCESS:
                    setInfoToSpinner();
                    break;
                case SignUp_OK:
                    // Passes this activity as the dialog's click listener, so onClick below closes
                    // the dialog.
                    showBaseDialog(SignUpActivity.this, "报名成功", SignUpActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initActionBar(this, "报名学车");
        // Binding must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.bind(this);
        presenter = new SignUpPresenter(this);
        // The result arrives later through onSuccess or onFailure.
        presenter.getData();
    }

    @Override
    public void signUpSuccess() {
        MyUtil.sendMyMessages(handler, SignUp_OK, null);
    }

    @Override
    public void onSuccess(List<CarCampus> campus, List<CarTypes> types) {
        // Both lists must be set before the SUCCESS message builds the adapters, because
        // chooseName and chooseType index into them.
        this.campuses = campus;
        this.types = types;
        MyUtil.sendMyMessages(handler, SUCCESS, null);
    }

    @Override
    public void onFailure(String msg) {
        MyUtil.sendMyMessages(handler, FAILURE, msg);
    }

    private void setInfoToSpinner() {
        // Index 0 of each adapter is a prompt, which shifts every entry by one. With campuses A
        // and B the list reads prompt, A, B, and spinner position 2 maps to campuses.get(1), which
        // is B.
        List<String> aList = new ArrayList<String>();
        aList.add("请选择校区:");
        for (int i = 0; i < campuses.size(); i++) {
            CarCampus campus = campuses.get(i);
            aList.add(campus.getName());
        }
        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, aList);
        aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_name.setAdapter(aAdapter);

        List<String> bList = new ArrayList<String>();
        bList.add("请选择类型:");
        for (int i = 0; i < types.size(); i++) {
            CarTypes type = types.get(i);
            bList.add(type.getName());
        }
        ArrayAdapter<String> bAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, bList);
        bAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(bAdapter);
    }

    @OnItemSelected(R.id.sign_names)
    public void chooseName(int position) {
        if (position == 0) {
            nameId = null;
        } else {
            // position - 1 undoes the prompt offset added in setInfoToSpinner.
            CarCampus campus = campuses.get(position - 1);
            nameId = String.valueOf(campus.getId());
        }
    }

    @OnItemSelected(R.id.sign_type)
    public void chooseType(int position) {
        if (position == 0) {
            typeId = null;
            // Selecting the prompt also clears the stored price and its label, so no stale price
            // stays shown.
            price = null;
            tv_price.setText(null);
        } else {
            CarTypes carType = types.get(position - 1);
            typeId = String.valueOf(carType.getId());
            price = carType.getPrice();
            tv_price.setText("活动优惠价:\t\t\t￥" + price);
        }
    }

    @OnClick(R.id.btn_sign_up)
    public void signUp() {
        String name = ed_name.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        // The phone must have at least 11 characters after trimming, so a 10-digit entry gets the
        // name-and-phone prompt.
        if (name.isEmpty() || phone.isEmpty() || phone.length() < 11) {
            ToastUtil.show("请输入姓名和联系电话");
        } else if (nameId == null || typeId == null) {
            ToastUtil.show("请选择校区及驾照类型");
        } else {
            // The customer code comes from the member held by the application; the loading dialog
            // stays up until the next handler message dismisses it.
            presenter.SignUp(name, phone, nameId, typeId, price, MyApplication.getApp().getMember().getCustomer_code());
            showLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {//关闭学车报名的dialog
        cancelBaseDialog();
    }
}
