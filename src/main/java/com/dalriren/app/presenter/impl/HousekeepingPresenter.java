/*
 * Forwards each housekeeping request from the view to a HousekeepingModel together with an OkHttp
 * Callback, then turns the JSON reply into beans and hands them back through IHousekeepingView.
 * Every reply is read as an object with an integer "code", where 0 means success and the payload
 * sits under "data". Results go to view.onSuccess with one of the int ids declared at the top, so
 * one view can issue several requests and tell the replies apart by id. Transport errors and
 * unreadable replies go to view.onFailure. The only state is the model and the view, both set at
 * construction.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.housekeeping.bean.AfterSaleInfo;
import com.dalriren.app.housekeeping.bean.CommentsInfo;
import com.dalriren.app.housekeeping.bean.GoodsInfo;
import com.dalriren.app.housekeeping.bean.MenuInfo;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.housekeeping.bean.TimeInfo;
import com.dalriren.app.model.IHousekeepingModel;
import com.dalriren.app.model.impl.HousekeepingModel;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.view.IHousekeepingView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HousekeepingPresenter implements IHousekeepingPresenter {

    //获取家政服务大类
    public static final int GET_HOUSEWIFERY_CLASSIFYS = 0x00;

    /**
     * The ids run from 0x00 to 0x0e (0 to 14) and are all distinct, so a view can switch on them;
     * this one marks the GoodsInfo list from getHousewiferyDetailss.
     */
    public static final int GET_HOUSEWIFERY_DETAILSS = 0x01;
    //获取预约时间
    public static final int GET_SERVICE_TIME = 0x02;

    /**
     * Paired with the single OrderInfo parsed back from a successful order call, not with a list.
     */
    public static final int ORDER = 0x03;

    /**
     * Marks the OrderInfo list returned for one member and status.
     */
    public static final int GET_HOUSEWIFERY_OEDERS = 0x04;

    /**
     * Marks the payment reply; unlike the other ids it also carries the "7" and "8" outcome
     * strings.
     */
    public static final int GET_HOUSEWIFERY_OEDER_PAY = 0x05;

    /**
     * Sent with null data, so the id alone tells the view that the status change went through.
     */
    public static final int UPDATE_ORDERS_STATUS = 0x06;

    /**
     * Paired with the CommentsInfo list for one details code.
     */
    public static final int GET_COMMENTS = 0x07;

    public static final int INSERT_COMMENTS = 0x08;

    public static final int UPDATE_COMMENTS = 0x09;

    /**
     * 0x0a is 10; sent with null once an order update returns code 0.
     */
    public static final int UPDATE_ORDERS = 0x0a;

    /**
     * Also carries a CommentsInfo list, but for one member, so the view can tell it from
     * GET_COMMENTS (11 versus 7).
     */
    public static final int GET_COMMENTS_BYUSER = 0x0b;

    public static final int INSERT_AFTER_SALES = 0x0c;

    /**
     * Paired with the AfterSaleInfo list; a failed query for this request carries the server's
     * message instead of the network text.
     */
    public static final int GET_AFTER_SALES = 0x0d;

    /**
     * 0x0e is 14, the highest id; sent with null after the booking time changes.
     */
    public static final int UPDATE_FORESPEAK_TIME = 0x0e;
    /**
     * Built in the field initializer, which runs before the constructor body, so each presenter
     * has its own HousekeepingModel.
     */
    private IHousekeepingModel model = new HousekeepingModel();
    /**
     * Set once in the constructor and read from every callback without a null check, so it must
     * not be null.
     */
    private IHousekeepingView view;

    public HousekeepingPresenter(IHousekeepingView view) {
        this.view = view;
    }

    @Override
    public void getHousewiferyClassifys() {
        // OkHttp runs these callbacks on a worker thread, not the main thread, so the view is
        // called from there. onFailure covers transport errors and unreadable replies. A reply with
        // a nonzero code gets no view call here.
        model.getHousewiferyClassifys(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once into a string; a reply that is not JSON, or a missing
                    // or non-numeric "code", throws JSONException and ends in onFailure.
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        // The anonymous TypeToken subclass keeps List<MenuInfo> as a runtime type,
                        // which a plain List.class could not carry past erasure.
                        List<MenuInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<MenuInfo>>(){} );
                        view.onSuccess(GET_HOUSEWIFERY_CLASSIFYS,list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getHousewiferyDetailss(String classifyCode) {
        // Sends the classify code to the model and reports the GoodsInfo array under "data"; if
        // "data" is not an array, getJSONArray throws and the view gets the network failure text.
        model.getHousewiferyDetailss(classifyCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());

                    if(result.getInt("code")==0){
                        JSONArray array = result.getJSONArray("data");
                        List<GoodsInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<GoodsInfo>>(){} );
                        view.onSuccess(GET_HOUSEWIFERY_DETAILSS,list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getServiceTime(String classifyCode) {
        // Same flow as the details request, but the array under "data" becomes TimeInfo entries
        // for the booking times of that classify code.
        model.getServiceTime(classifyCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());

                    if(result.getInt("code")==0){
                        JSONArray array = result.getJSONArray("data");
                        List<TimeInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<TimeInfo>>(){} );
                        view.onSuccess(GET_SERVICE_TIME,list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void order(OrderInfo orderInfo) {
        // Outcomes reach the view in four ways: onSuccess(ORDER, OrderInfo) on code 0,
        // onFailure("1") on code 5, onFailure("2") on any other code or a parse error, and the
        // network text on a transport error.
        model.order(orderInfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());

                    if(result.getInt("code")==0){
                        // This local OrderInfo shadows the parameter, so the view gets the object
                        // parsed from the reply, not the one that was sent.
                        OrderInfo orderInfo = JSONParser.toObj(result.getString("data"), OrderInfo.class);
                        view.onSuccess(ORDER,orderInfo);
                    }else if((result.getInt("code")==5)){
                        view.onFailure("1");
                    }else {
                        view.onFailure("2");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("2");
                }
            }
        });
    }

    @Override
    public void getHousewiferyOrders(String member_uid, String status) {
        // Both member_uid and status go to the model as strings; the returned array becomes
        // OrderInfo items under id 4.
        model.getHousewiferyOrders(member_uid, status,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        List<OrderInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<OrderInfo>>(){} );
                        view.onSuccess(GET_HOUSEWIFERY_OEDERS,list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getHousewiferyOrderPay(String uid, String payAmount, String productName, String code) {
        // The four strings pass straight to the model, and on code 0 the reply's "data" string
        // reaches the view unparsed.
        model.getHousewiferyOrderPay(uid, payAmount, productName, code , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        // All three outcomes arrive through onSuccess with the same id. The view
                        // separates them by the string: the server's "data", "7" for code 7, or
                        // "8" for any other code or an unreadable reply.
                        view.onSuccess(GET_HOUSEWIFERY_OEDER_PAY,result.getString("data"));
                    }else if (result.getInt("code") == 7){
                        view.onSuccess(GET_HOUSEWIFERY_OEDER_PAY,"7");
                    }else {
                        view.onSuccess(GET_HOUSEWIFERY_OEDER_PAY,"8");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onSuccess(GET_HOUSEWIFERY_OEDER_PAY,"8");
                }
            }
        });
    }

    @Override
    public void updateOrdersStatus(String code , String status , String remark) {
        // On code 0 the view gets the id with null data; any other code produces no view call at
        // all, so a caller cannot count on hearing back.
        model.updateOrdersStatus(code,status , remark ,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(UPDATE_ORDERS_STATUS,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void updateOrders(OrderInfo orderInfo) {
        // Passes the whole OrderInfo to the model; success is signalled only by UPDATE_ORDERS with
        // null.
        model.updateOrders(orderInfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(UPDATE_ORDERS, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getComments(String detailsCode) {
        // The CommentsInfo array under "data" for one details code goes to the view under id 7; a
        // nonzero code makes no call.
        model.getComments(detailsCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        List<CommentsInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<CommentsInfo>>() {

                        });
                        view.onSuccess(GET_COMMENTS, list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void getCommentsByUser(String member_uid) {
        // Same parsing as getComments, but keyed on member_uid and reported as
        // GET_COMMENTS_BYUSER, so a view that loads both lists can tell them apart.
        model.getCommentsByUser(member_uid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        List<CommentsInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<CommentsInfo>>() {

                        });
                        view.onSuccess(GET_COMMENTS_BYUSER, list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void insertComments(String orderCode, String detailsCode, String memberUid, String type, String content, String pic, String serviceStar, String spec_name, String details_name) {
        // The nine strings are passed to the model in the order they arrive; success carries null
        // and a nonzero code is silent.
        model.insertComments(orderCode, detailsCode, memberUid, type, content, pic, serviceStar, spec_name, details_name, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                            view.onSuccess(INSERT_COMMENTS, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void updateComments(String code, String content, String remark) {
        // Updates a comment's content and remark by its code; success carries null and a nonzero
        // code makes no view call.
        model.updateComments(code, content, remark, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(UPDATE_COMMENTS, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void insertAfterSales(AfterSaleInfo afterSaleInfo) {
        model.insertAfterSales(afterSaleInfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(INSERT_AFTER_SALES, null);
                    }else {
                        // A nonzero code forwards the server's "message" text. If "message" is
                        // absent, getString throws and the catch below reports a failure.
                        view.onFailure(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void updateAfterSales(AfterSaleInfo afterSaleInfo) {

    }

    @Override
    public void getAfterSales(AfterSaleInfo afterSaleInfo) {
        // Unlike the other list requests, a nonzero code here is not silent: the server's
        // "message" goes to onFailure. The AfterSaleInfo argument goes whole to the model as the
        // query.
        model.getAfterSales(afterSaleInfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        JSONArray array = result.getJSONArray("data");
                        List<AfterSaleInfo> list = JSONParser.toList(array.toString(), new TypeToken<List<AfterSaleInfo>>(){});
                        view.onSuccess(GET_AFTER_SALES, list);
                    }
                    else {
                        view.onFailure(result.getString("message"));}
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }

    @Override
    public void updateforespeakTime(String code, String forespeak_time) {
        // Changes the booking time for an order code; as in getAfterSales, a nonzero code forwards
        // "message", and success carries null under UPDATE_FORESPEAK_TIME.
        model.updateforespeakTime(code, forespeak_time, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.onFailure("网络连接失败......请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.getInt("code") == 0) {
                        view.onSuccess(UPDATE_FORESPEAK_TIME, null);
                    }
                    else {
                        view.onFailure(result.getString("message"));}
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onFailure("网络连接失败......请稍后重试");
                }
            }
        });
    }


}
