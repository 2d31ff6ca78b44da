/*
 * Holds the app's server endpoint addresses as string constants; nothing here runs logic or keeps
 * mutable state. Each service area has a private path prefix, and most endpoints come in pairs: a
 * full address built as APP_URL + prefix + path, and a SIGN_ twin holding just prefix + path, with
 * no scheme or host. Every public field is a compile-time constant, so Java copies its value into
 * each class that reads it, and a changed value only reaches callers once they are recompiled. A
 * prefix must be declared above every constant that uses it, because a static initializer may not
 * refer forward to a field by its simple name.
 */
package com.dalriren.app;

public class MyURL {

    //============================================================
    // private
    //============================================================

    private static final String APP_URL = "https://203.0.113.10:8080";

    /**
     * BASE_URL feeds only the Basic section, and those auth endpoints have no SIGN_ twin.
     */
    private static final String BASE_URL = "/api/auth/v1";
    private static final String FILE = "/file";
    private static final String VERSION = "/api/property/v1";
    /**
     * MAILBOX and PROPERTY sit up here, well above the Mailbox and Property sections that use
     * them, which keeps the declare-before-use order.
     */
    private static final String MAILBOX = "/api/emailbox/v1";
    /**
     * PROPERTY holds the same text as VERSION, but the Property section concatenates PROPERTY
     * only, so editing VERSION changes none of the Property addresses.
     */
    private static final String PROPERTY = "/api/property/v1";
    /**
     * APPSHARE_QRCODE is a complete address on a separate host and is not derived from APP_URL, so
     * a change to APP_URL leaves it as is.
     */
    public static final String APPSHARE_QRCODE = "https://admin.portal.example/api/AppShare";


    /**
     * SHOW_PHOTO repeats APP_URL's text as a literal and ends at "filePath=", so a caller appends
     * a server path: SHOW_PHOTO + "/a/b.jpg" becomes the download address with filePath=/a/b.jpg.
     * A change to APP_URL has to be copied here by hand.
     */
    public static final String SHOW_PHOTO = "https://203.0.113.10:8080/file/download?filePath=";
    /**
     * SHOW_FACE_IMAGE already carries a directory in filePath and ends at "android" with no
     * trailing slash, so appended text joins straight onto it; a file name needs its own leading
     * "/".
     */
    public static final String SHOW_FACE_IMAGE = "https://203.0.113.10:8080/file/download?filePath=/www/wwwroot/portal/upload/yxFaceImg/android";

    //============================================================
    // File
    //============================================================

    public static final String UPLOAD_FILE = APP_URL + FILE + "/upload";
    /**
     * SIGN_UPLOAD_FILE is the first path-only twin: "/file/upload", while UPLOAD_FILE is APP_URL
     * followed by that same text. When a path changes, both members of the pair must change
     * together.
     */
    public static final String SIGN_UPLOAD_FILE = FILE + "/upload";
    public static final String DELETE_FILE = APP_URL + FILE + "/delete";
    public static final String SIGN_DELETE_FILE = FILE + "/delete";

    //============================================================
    // Basic
    //============================================================

    public static final String UPDATE_VERSION = APP_URL + BASE_URL + "/getAppUpdate";
    /**
     * Like UPDATE_VERSION above, the register, login, password, code, activity and service-tool
     * addresses are full URLs under BASE_URL only, with no SIGN_ form.
     */
    public static final String REGISTER_AS_PHONE = APP_URL + BASE_URL + "/register/phone";
    public static final String LOGIN = APP_URL + BASE_URL + "/login";
    public static final String FORGET_PWD = APP_URL + BASE_URL + "/forgetPass";
    public static final String SEND_PHONE_CODE = APP_URL + BASE_URL + "/sendPhoneAuthCode";
    public static final String GET_ACTIVITYS = APP_URL + BASE_URL + "/getActivitys";
    public static final String GET_SERVICE_TOOL = APP_URL + BASE_URL + "/getServiceTool";
    /**
     * getCode writes "/api/auth/v1" as a literal instead of using BASE_URL, so it matches BASE_URL
     * only while the two texts agree.
     */
    public static final String getCode = APP_URL + "/api/auth/v1/getCustomers";
    /**
     * CUSTOMER is declared between its users' neighbours but above setCode and SIGN_SET_CODE,
     * which read it, and it must stay above them.
     */
    private static final String CUSTOMER = "/api/customer/v1";
    public static final String setCode = APP_URL + CUSTOMER + "/setAppCode";
    public static final String SIGN_SET_CODE = CUSTOMER + "/setAppCode";

    //============================================================
    // Member(User)
    //============================================================

    private static final String UPDATE_INFO = "/api/member/v1";
    /**
     * UPDATE_INFO is the member prefix; for example, UPDATE_USER_NICKNAME is APP_URL +
     * "/api/member/v1/updateNickName" and its twin is "/api/member/v1/updateNickName".
     */
    public static final String UPDATE_USER_NICKNAME = APP_URL + UPDATE_INFO + "/updateNickName";
    public static final String SIGN_UPDATE_USER_NICKNAME = UPDATE_INFO + "/updateNickName";
    public static final String UPDATE_USER_SIGNATURE = APP_URL + UPDATE_INFO + "/updateSignature";
    public static final String SIGN_UPDATE_USER_SIGNATURE = UPDATE_INFO + "/updateSignature";
    public static final String UPDATE_USER_HP = APP_URL + UPDATE_INFO + "/updateHport";
    public static final String SIGN_UPDATE_USER_HP = UPDATE_INFO + "/updateHport";
    public static final String UPDATE_USER_PASSWORD = APP_URL + UPDATE_INFO + "/updatePass";
    public static final String SIGN_UPDATE_USER_PASSWORD = UPDATE_INFO + "/updatePass";
    public static final String VERIFICATION = APP_URL + UPDATE_INFO + "/verification";
    public static final String SIGN_VERIFICATION = UPDATE_INFO + "/verification";
    public static final String GET_MEMBER = APP_URL + UPDATE_INFO + "/getMember";
    public static final String SIGN_GET_MEMBER = UPDATE_INFO + "/getMember";
    /**
     * Here the SIGN_ twin comes before its full address; the order between them is free, since
     * both read only UPDATE_INFO and APP_URL.
     */
    public static final String SIGN_GET_USER_MEMBER_INFO = UPDATE_INFO + "/getMemberInfo";
    public static final String GET_USER_MEMBER_INFO = APP_URL + UPDATE_INFO + "/getMemberInfo";
    /**
     * LOGOUT spells out the whole address as one literal and does not read APP_URL or UPDATE_INFO,
     * so a change to either leaves LOGOUT as is, while SIGN_LOGOUT below still follows
     * UPDATE_INFO.
     */
    public static final String LOGOUT ="https://203.0.113.10:8080/api/member/v1/logout";
    public static final String SIGN_LOGOUT = UPDATE_INFO + "/logout";

    //============================================================
    // Bill (PF)
    //============================================================

    private static final String PF = "/api/pf/v1";
    /**
     * Both bill addresses sit under PF, not PROPERTY, despite their names; the list and single
     * forms differ only by the trailing "s" of getFeeBills versus getFeeBill.
     */
    public static final String PROPERTY_SEARCHS = APP_URL + PF + "/bill/getFeeBills";
    public static final String SIGN_PROPERTY_SEARCHS = PF + "/bill/getFeeBills";
    public static final String PROPERTY_SEARCH = APP_URL + PF + "/bill/getFeeBill";
    public static final String SIGN_PROPERTY_SEARCH = PF + "/bill/getFeeBill";

    //============================================================
    // Pay Address
    //============================================================

    private static final String PAY_ADDRESS = "/api/pay/v1";
    /**
     * QUERY and SIGN_QUERY_URL don't share a name stem; they pair up by the shared path
     * "/api/pay/v1/getPayAddress".
     */
    public static final String QUERY = APP_URL + PAY_ADDRESS + "/getPayAddress";
    public static final String SIGN_QUERY_URL = PAY_ADDRESS + "/getPayAddress";
    public static final String GET_FACE_PAY_URL = APP_URL + PAY_ADDRESS + "/getFacePayAddress";
    public static final String SIGN_GET_FACE_PAY_URL = PAY_ADDRESS + "/getFacePayAddress";

    //============================================================
    // Auth
    //============================================================
    private static final String OWNER_INFO = "/api/owner/v1";
    /**
     * OWNER_INFO is the prefix for every owner, estate, building and house address through
     * GET_HOUSES and their SIGN_ twins.
     */
    public static final String AUTH_OWNER = APP_URL + OWNER_INFO + "/ownerAuth";
    public static final String SIGN_AUTH_OWNER = OWNER_INFO + "/ownerAuth";
    public static final String GET_OWNER_NAME = APP_URL + OWNER_INFO + "/getOwner";
    public static final String SIGN_GET_OWNER_NAME = OWNER_INFO + "/getOwner";
    public static final String GET_AUDIT_OWNERS = APP_URL + OWNER_INFO + "/getAuditOwners";
    public static final String SIGN_GET_AUDIT_OWNERS = OWNER_INFO + "/getAuditOwners";
    public static final String UPDATE_AUDIT_OWNERS = APP_URL + OWNER_INFO + "/updateAuditOwners";
    public static final String SIGN_UPDATE_AUDIT_OWNERS = OWNER_INFO + "/updateAuditOwners";
    public static final String DELETE_AUDIT_OWNERS = APP_URL + OWNER_INFO + "/deleteAuditOwners";
    public static final String SIGN_DELETE_AUDIT_OWNERS = OWNER_INFO + "/deleteAuditOwners";
    /**
     * GET_OWNER targets "/getMembers", while GET_OWNER_NAME above targets "/getOwner"; the path,
     * not the name, decides which server call is made.
     */
    public static final String GET_OWNER = APP_URL + OWNER_INFO + "/getMembers";
    public static final String SIGN_GET_OWNER = OWNER_INFO + "/getMembers";
    public static final String DELETE_OWNER = APP_URL + OWNER_INFO + "/deleteOwners";
    public static final String SIGN_DELETE_OWNER = OWNER_INFO + "/deleteOwners";
    public static final String GET_ESTATES = APP_URL + OWNER_INFO + "/getEstates";
    public static final String SIGN_GET_ESTATES = OWNER_INFO + "/getEstates";
    public static final String GET_BUILDINGS = APP_URL + OWNER_INFO + "/getBuildings";
    public static final String SIGN_GET_BUILDINGS = OWNER_INFO + "/getBuildings";
    public static final String GET_BUILDING_ELEMENTS = APP_URL + OWNER_INFO + "/getBuildingElements";
    public static final String SIGN_GET_BUILDING_ELEMENTS = OWNER_INFO + "/getBuildingElements";
    public static final String GET_HOUSES = APP_URL + OWNER_INFO + "/getHouses";
    public static final String SIGN_GET_HOUSES = OWNER_INFO + "/getHouses";
    /**
     * FACE is declared inside the Auth block, just above the face-audit addresses that read it;
     * every one of them sits under "/view/".
     */
    private static final String FACE = "/api/face/v1";
    public static final String GET_FACE_AUDIT = APP_URL + FACE + "/view/getFaceAudit";
    public static final String SIGN_GET_FACE_AUDIT = FACE + "/view/getFaceAudit";
    public static final String GET_FACE_AUDIT_RECORD = APP_URL + FACE + "/view/getFaceAuditRecord";
    public static final String SIGN_GET_FACE_AUDIT_RECORD = FACE + "/view/getFaceAuditRecord";
    /**
     * "/view/insert" and "/view/update" recur under several prefixes in this class, so the prefix
     * alone tells these face-audit addresses apart from the exchange, community and address ones.
     */
    public static final String INSERT_FACE_AUDIT = APP_URL + FACE + "/view/insert";
    public static final String SIGN_INSERT_FACE_AUDIT = FACE + "/view/insert";
    public static final String UPDATE_FACE_AUDIT = APP_URL + FACE + "/view/update";
    public static final String SIGN_UPDATE_FACE_AUDIT = FACE + "/view/update";


    //============================================================
    // Integral
    //============================================================

    private static final String INTEGRAL = "/api/integral/v1";
    /**
     * 用户积分
     */
    public static final String GET_INTEGRAL = APP_URL + INTEGRAL + "/view/getIntegral";
    /**
     * Path-only twin of GET_INTEGRAL, under the same INTEGRAL prefix.
     */
    public static final String SIGN_GET_INTEGRAL = INTEGRAL + "/view/getIntegral";

    /**
     * 积分记录
     */
    public static final String GET_INTEGRAL_RECORD = APP_URL + INTEGRAL + "/view/getIntegralRecord";
    /**
     * Path-only twin of GET_INTEGRAL_RECORD.
     */
    public static final String SIGN_GET_INTEGRAL_RECORD = INTEGRAL + "/view/getIntegralRecord";

    /**
     * 签到
     */

    public static final String SIGN_IN = APP_URL + INTEGRAL + "/view/signIn";
    /**
     * The doubled name comes from putting the SIGN_ prefix on SIGN_IN; this is the path-only twin
     * of SIGN_IN.
     */
    public static final String SIGN_SIGN_IN = INTEGRAL + "/view/signIn";

    //============================================================
    // Exchange
    //============================================================

    private static final String EXCHANGE = "/api/integralExchange/v1";
    /**
     * 更新兑换列表
     */
    public static final String UPDATE_EXCHANGES = APP_URL + EXCHANGE + "/view/update";
    /**
     * Path-only twin of UPDATE_EXCHANGES, under the EXCHANGE prefix.
     */
    public static final String SIGN_UPDATE_EXCHANGES = EXCHANGE + "/view/update";

    /**
     * Unlike the integral addresses, this one reads the "/api/integralExchange/v1" prefix, so it
     * lives in a different service path.
     */
    public static final String GET_INTEGRAL_EXCHANGES = APP_URL + EXCHANGE + "/view/getIntegralExchanges";
    public static final String SIGN_GET_INTEGRAL_EXCHANGES = EXCHANGE + "/view/getIntegralExchanges";

    //============================================================
    // Equipment
    //============================================================

    private static final String EQUIPMENT = "/api/memberequip/v1";
    /**
     * GET_DEVICE targets "/view/getHomeEquipments" under the member-equipment prefix.
     */
    public static final String GET_DEVICE = APP_URL + EQUIPMENT + "/view/getHomeEquipments";
    public static final String SIGN_GET_DEVICE = EQUIPMENT + "/view/getHomeEquipments";

    //============================================================
    // Mailbox
    //============================================================

    public static final String WRITE_EMAIL = APP_URL + MAILBOX + "/view/insert";
    /**
     * Path-only twin of WRITE_EMAIL; both read MAILBOX from the top of the class.
     */
    public static final String SIGN_WRITE_EMAIL = MAILBOX + "/view/insert";
    public static final String GET_EMAIL_INFO = APP_URL + MAILBOX + "/view/getEmailBoxs";
    public static final String SIGN_GET_EMAIL_INFO = MAILBOX + "/view/getEmailBoxs";

    //============================================================
    // Property
    //============================================================

    public static final String GET_AD_PICTURE = APP_URL + PROPERTY + "/view/getAppAdvertise";
    /**
     * Every Property address reads PROPERTY, so they all start with "/api/property/v1".
     */
    public static final String SIGN_GET_AD_PICTURE = PROPERTY + "/view/getAppAdvertise";
    public static final String GET_HOT_LINE = APP_URL + PROPERTY + "/view/getHotlines";
    public static final String SIGN_GET_HOT_LINE = PROPERTY + "/view/getHotlines";
    public static final String GET_NOTICE = APP_URL + PROPERTY + "/view/getAnnouncements";
    public static final String SIGN_GET_NOTICE = PROPERTY + "/view/getAnnouncements";
    public static final String GET_REPAIR = APP_URL + PROPERTY + "/view/getPropertyMaintenances";
    public static final String SIGN_GET_REPAIR = PROPERTY + "/view/getPropertyMaintenances";
    /**
     * DELETE_REPAIR and DO_REPAIR use the generic "/view/delete" and "/view/insert", told apart
     * from other sections' same paths only by PROPERTY.
     */
    public static final String DELETE_REPAIR = APP_URL + PROPERTY + "/view/delete";
    public static final String SIGN_DELETE_REPAIR = PROPERTY + "/view/delete";
    public static final String DO_REPAIR = APP_URL + PROPERTY + "/view/insert";
    public static final String SIGN_DO_REPAIR = PROPERTY + "/view/insert";
    /**
     * UPDATE_REPAIR targets "/view/updateProcessingStatus", not a generic update path.
     */
    public static final String UPDATE_REPAIR = APP_URL + PROPERTY + "/view/updateProcessingStatus";
    public static final String SIGN_UPDATE_REPAIR = PROPERTY + "/view/updateProcessingStatus";
    /**
     * Current and old announcements are separate paths: getAnnouncements versus
     * getOldAnnouncements.
     */
    public static final String GET_OLD_NOTICE = APP_URL + PROPERTY + "/view/getOldAnnouncements";
    public static final String SIGN_GET_OLD_NOTICE = PROPERTY + "/view/getOldAnnouncements";

    //============================================================
    // Door lock
    //============================================================

    private static final String DOOR_LOCK = "/api/kdlylock/v1";

    /**
     * Every door-lock address and twin reads DOOR_LOCK, declared just above.
     */
    public static final String INIT_LOCK = APP_URL + DOOR_LOCK + "/view/initLock";
    public static final String SIGN_INIT_LOCK = DOOR_LOCK + "/view/initLock";

    /**
     * GET_TOKEN targets "/view/getNewToken" under DOOR_LOCK, so it belongs to the door-lock
     * service rather than to login.
     */
    public static final String GET_TOKEN = APP_URL + DOOR_LOCK + "/view/getNewToken";
    public static final String SIGN_GET_TOKEN = DOOR_LOCK + "/view/getNewToken";

    public static final String GET_LOCK_MEMBER = APP_URL + DOOR_LOCK + "/view/getHomeKdlyMember";
    public static final String SIGN_GET_LOCK_MEMBER = DOOR_LOCK + "/view/getHomeKdlyMember";

    public static final String SEND_KEY = APP_URL + DOOR_LOCK + "/view/sendKey";
    public static final String SIGN_SEND_KEY = DOOR_LOCK + "/view/sendKey";

    public static final String GET_KEY_LIST = APP_URL + DOOR_LOCK + "/view/getKeys";
    public static final String SIGN_GET_KEY_LIST = DOOR_LOCK + "/view/getKeys";

    public static final String DELETE_KEY = APP_URL + DOOR_LOCK + "/view/deleteKey";
    public static final String SIGN_DELETE_KEY = DOOR_LOCK + "/view/deleteKey";

    //============================================================
    // House Keeping
    //============================================================

    private static final String HOUSE_WAITER = "/api/housewifery/v1";
    /**
     * HOUSE_WAITER, HOUSEWIFERY, HOUSEWIFERY_COMMENT, HOUSEWIFERY_ORDER, HOUSEWIFERY_DETAILS and
     * HOUSEWIFERY_AFTER_SALE are six separate prefixes, each naming its own service path.
     */
    public static final String GET_HOUSE_WAITER = APP_URL + HOUSE_WAITER + "/view/getHouseWiferys";
    public static final String SIGN_GET_HOUSE_WAITER = HOUSE_WAITER + "/view/getHouseWiferys";

    private static final String HOUSEWIFERY = "/api/housewiferyActivity/v1";
    public static final String GET_HOUSEWIFERY_ACTIVITYS = APP_URL + HOUSEWIFERY + "/view/getHousewiferyActivitys";
    public static final String SIGN_GET_HOUSEWIFERY_ACTIVITYS = HOUSEWIFERY + "/view/getHousewiferyActivitys";

    /**
     * HOUSEWIFERY_COMMENT and HOUSEWIFERY_ORDER are declared ahead of their users here and also
     * serve the forespeak-time and order-section addresses further down.
     */
    private static final String HOUSEWIFERY_COMMENT = "/api/housewiferyComments/v1";
    private static final String HOUSEWIFERY_ORDER = "/api/housewiferyOrder/v1";
    public static final String GET_HOUSEWIFERY_ORDERS = APP_URL + HOUSEWIFERY_ORDER + "/view/getHousewiferyActivityOrders";
    public static final String SIGN_GET_HOUSEWIFERY_ORDERS = HOUSEWIFERY_ORDER + "/view/getHousewiferyActivityOrders";
    public static final String HOUSEWIFERY_ORDERS = APP_URL + HOUSEWIFERY_ORDER + "/view/insert";
    public static final String SIGN_HOUSEWIFERY_ORDERS = HOUSEWIFERY_ORDER + "/view/insert";
    public static final String INSERT_HOUSEWIFERY_COMMENTS = APP_URL +HOUSEWIFERY_COMMENT+"/view/insertComments";
    public static final String SIGN_INSERT_HOUSEWIFERY_COMMENTS=HOUSEWIFERY_COMMENT+"/view/insertComments";
    public static final String UPDATE_HOUSEWIFERY_COMMENTS =APP_URL+HOUSEWIFERY_COMMENT+"/view/updateComments";
    public static final String SIGN_UPDATE_HOUSEWIFERY_COMMENTS =HOUSEWIFERY_COMMENT+"/view/updateComments";

    /**
     * This address and GET_HOUSEWIFERY_COMMENTS below both end in "/view/getComments", but this
     * one reads HOUSEWIFERY_COMMENT and that one HOUSEWIFERY_DETAILS, so they reach different
     * services.
     */
    public static final String GET_HOUSEWIFERY_COMMENTS_BYUSER =APP_URL+HOUSEWIFERY_COMMENT+"/view/getComments";
    public static final String SIGN_GET_HOUSEWIFERY_COMMENTS_BYUSER =HOUSEWIFERY_COMMENT+"/view/getComments";

    private static final String HOUSEWIFERY_DETAILS = "/api/housewiferyDetails/v1";
    /**
     * The four details addresses have no SIGN_ twins.
     */
    public static final String GET_HOUSEWIFERYDETAILSS = APP_URL + HOUSEWIFERY_DETAILS + "/view/getHousewiferyDetailss";
    public static final String GET_SERVICE_TIME = APP_URL + HOUSEWIFERY_DETAILS + "/view/getHousewiferyAppointments";
    public static final String GET_HOUSEWIFERRYCLASSIFYS = APP_URL + HOUSEWIFERY_DETAILS + "/view/getHousewiferyClassifys";
    public static final String GET_HOUSEWIFERY_COMMENTS = APP_URL + HOUSEWIFERY_DETAILS + "/view/getComments";

    /**
     * UPDATE_FORESPEAK_TIME reads HOUSEWIFERY_ORDER, not HOUSEWIFERY_DETAILS, even though it sits
     * beside the details group.
     */
    public static final String UPDATE_FORESPEAK_TIME = APP_URL + HOUSEWIFERY_ORDER + "/view/updateforespeakTime";
    public static final String SIGN_UPDATE_FORESPEAK_TIME = HOUSEWIFERY_ORDER + "/view/updateforespeakTime";

    private static final String HOUSEWIFERY_AFTER_SALE = "/api/housewiferyAfterSales/v1";
    /**
     * The after-sales insert, get and update addresses each have a path-only twin under
     * HOUSEWIFERY_AFTER_SALE.
     */
    public static final String INSERT_AFTER_SALES = APP_URL + HOUSEWIFERY_AFTER_SALE + "/view/insertAfterSales";
    public static final String SIGN_INSERT_AFTER_SALES = HOUSEWIFERY_AFTER_SALE + "/view/insertAfterSales";
    public static final String GET_AFTER_SALES = APP_URL + HOUSEWIFERY_AFTER_SALE + "/view/getAfterSales";
    public static final String SIGN_GET_AFTER_SALES = HOUSEWIFERY_AFTER_SALE + "/view/getAfterSales";
    public static final String UPDATE_AFTER_SALES = APP_URL + HOUSEWIFERY_AFTER_SALE + "/view/updateAfterSales";
    public static final String SIGN_UPDATE_AFTER_SALES = HOUSEWIFERY_AFTER_SALE + "/view/updateAfterSales";

    //============================================================
    // Community
    //============================================================

    private static final String COMMUNITY = "/api/community/v1";
    /**
     * Every Community address and twin reads COMMUNITY, declared just above.
     */
    public static final String GET_COMMUNITY = APP_URL + COMMUNITY + "/view/getCommunitys";
    public static final String SIGN_GET_COMMUNITY = COMMUNITY + "/view/getCommunitys";
    public static final String INSERT_COMMUNITY =APP_URL+COMMUNITY+ "/view/insert";
    public static final String SIGN_INSERT_COMMUNITY = COMMUNITY + "/view/insert";
    public static final String DELETE_COMMUNITY = APP_URL + COMMUNITY + "/view/deleteCommunity";
    public static final String SIGN_DELETE_COMMUNITY = COMMUNITY + "/view/deleteCommunity";
    /**
     * The comment insert path is "/view/insertComment" (singular), while the community listing is
     * "/view/getCommunityComments".
     */
    public static final String INSERT_COMMUNITY_COMMENTS = APP_URL + COMMUNITY + "/view/insertComment";
    public static final String SIGN_INSERT_COMMUNITY_COMMENTS = COMMUNITY + "/view/insertComment";
    public static final String GET_COMMUNITY_COMMENTS = APP_URL + COMMUNITY + "/view/getCommunityComments";
    public static final String SIGN_GET_COMMUNITY_COMMENTS = COMMUNITY + "/view/getCommunityComments";

    //============================================================
    // Petrol Card
    //============================================================

    private static final String PETROL = "/api/oilcard/v1";
    /**
     * GET_PETROL_CARD and SET_PETROL_CARD read PETROL; the set form targets the generic
     * "/view/insert".
     */
    public static final String GET_PETROL_CARD = APP_URL + PETROL + "/view/getOilCards";
    public static final String SIGN_GET_PETROL_CARD = PETROL + "/view/getOilCards";
    public static final String SET_PETROL_CARD = APP_URL + PETROL + "/view/insert";
    public static final String SIGN_SET_PETROL_CARD = PETROL + "/view/insert";

    //============================================================
    // Business Cooperation
    //============================================================

    private static final String BUSINESS_COOPERATION = "/api/businessCooperation/v1";
    /**
     * Business-cooperation read and write addresses follow the same full-plus-twin pattern under
     * BUSINESS_COOPERATION.
     */
    public static final String GET_BUSINESS_COOPERATION = APP_URL + BUSINESS_COOPERATION + "/view/getBusinessCooperations";
    public static final String SIGN_GET_BUSINESS_COOPERATION = BUSINESS_COOPERATION + "/view/getBusinessCooperations";
    public static final String SET_BUSINESS_COOPERATION = APP_URL + BUSINESS_COOPERATION + "/view/insert";
    public static final String SIGN_SET_BUSINESS_COOPERATION = BUSINESS_COOPERATION + "/view/insert";

    //=============================================================
    //订单相关
    //=============================================================
    public static final String HOUSEWIFERY_MALL_ORDERS = APP_URL+HOUSEWIFERY_ORDER+ "/view/order";
    /**
     * The order addresses reuse HOUSEWIFERY_ORDER from the house-keeping block, so its declaration
     * must stay above this section.
     */
    public static final String SIGN_HOUSEWIFERY_MALL_ORDERS = HOUSEWIFERY_ORDER + "/view/order";
    public static final String GET_HOUSEWIFERY_MALL_ORDERS = APP_URL + HOUSEWIFERY_ORDER + "/view/getHousewiferyOrders";
    public static final String SIGN_GET_HOUSEWIFERY_MALL_ORDERS = HOUSEWIFERY_ORDER + "/view/getHousewiferyOrders";
    /**
     * The general order update and the status-only update are separate paths: "/view/updateOrders"
     * versus "/view/updateOrdersStatus".
     */
    public static final String CHANGE_HOUSEWIFERY_MALL_ORDERS = APP_URL + HOUSEWIFERY_ORDER + "/view/updateOrders";
    public static final String SIGN_CHANGE_HOUSEWIFERY_MALL_ORDERS = HOUSEWIFERY_ORDER + "/view/updateOrders";
    public static final String CHANGE_HOUSEWIFERY_MALL_ORDERS_STATUS = APP_URL + HOUSEWIFERY_ORDER + "/view/updateOrdersStatus";
    public static final String SIGN_CHANGE_HOUSEWIFERY_MALL_ORDERS_STATUS = HOUSEWIFERY_ORDER + "/view/updateOrdersStatus";

    //============================================================
    // Pay
    //============================================================

    private static final String APPWECHAT_PAY_CONTROLLER="/api/weChatPay/v1";
    /**
     * APPWECHAT_PAY_CONTROLLER also serves the shopping-pool pay address in the Buy section, which
     * therefore must stay below this declaration.
     */
    public static final String WEIXIN_GET_HOUSEKEEPING_PAY =APP_URL+APPWECHAT_PAY_CONTROLLER+"/getHousewiferyOrderPay";
    public static final String SIGN_WEIXIN_GET_HOUSEKEEPING_PAY=APPWECHAT_PAY_CONTROLLER+"/getHousewiferyOrderPay";
    public static final String WEIXIN_GET_FACE_PAY =APP_URL+APPWECHAT_PAY_CONTROLLER+"/getFacePay";
    public static final String SIGN_WEIXIN_GET_FACE_PAY=APPWECHAT_PAY_CONTROLLER+"/getFacePay";

    //============================================================
    // Buy
    //============================================================

    private static final String SHOPPING_POOL=  "/api/marketCollage/v1";
    /**
     * GET_SHOPPING_POOL has no SIGN_ twin, unlike the shopping-pool order below.
     */
    public static final String GET_SHOPPING_POOL =APP_URL+SHOPPING_POOL+"/view/getmarketCollages";
    // the code names no address for these: the app server's paths
    public static final String SHOPPING_POOL_ORDER = APP_URL + SHOPPING_POOL + "/view/order";
    public static final String SIGN_SHOPPING_POOL_ORDER = SHOPPING_POOL + "/view/order";
    /**
     * This pay address reads the Pay section's prefix, not SHOPPING_POOL, even though it sits in
     * the Buy block.
     */
    public static final String WEIXIN_GET_SHOPPING_POOL_PAY = APP_URL + APPWECHAT_PAY_CONTROLLER + "/getMarketCollagePay";
    public static final String SIGN_WEIXIN_GET_SHOPPING_POOL_PAY = APPWECHAT_PAY_CONTROLLER + "/getMarketCollagePay";
    /**
     * GET_TODAY_SPECIALS writes its whole path as one literal, uses no prefix constant, and has no
     * SIGN_ twin.
     */
    public static final String GET_TODAY_SPECIALS = APP_URL + "/api/todaySpecial/v1/view/getTodaySpecials";

    //============================================================
    // Address
    //============================================================

    private static final String ADDRESS = "/api/address/v1";
    /**
     * Every Address endpoint reads ADDRESS; the insert, update and delete paths are the generic
     * "/view/" ones.
     */
    public static final String GET_ADDRESS = APP_URL + ADDRESS + "/view/getAddress";
    public static final String SIGN_GET_ADDRESS = ADDRESS + "/view/getAddress";
    public static final String INSERT_ADDRESS = APP_URL + ADDRESS + "/view/insert";
    public static final String SIGN_INSERT_ADDRESS = ADDRESS + "/view/insert";
    public static final String UPDATE_ADDRESS = APP_URL + ADDRESS + "/view/update";
    public static final String SIGN_UPDATE_ADDRESS = ADDRESS + "/view/update";
    public static final String DELETE_ADDRESS = APP_URL + ADDRESS + "/view/delete";
    public static final String SIGN_DELETE_ADDRESS = ADDRESS + "/view/delete";
    /**
     * The province, city, area and street lookups are four separate paths, each with its own twin.
     */
    public static final String GET_PROVINCE = APP_URL + ADDRESS + "/view/getProvinces";
    public static final String SIGN_GET_PROVINCE = ADDRESS + "/view/getProvinces";
    public static final String GET_CITY = APP_URL + ADDRESS + "/view/getCitys";
    public static final String SIGN_GET_CITY = ADDRESS + "/view/getCitys";
    public static final String GET_AREA = APP_URL + ADDRESS + "/view/getAreas";
    public static final String SIGN_GET_AREA = ADDRESS + "/view/getAreas";
    public static final String GET_STREET = APP_URL + ADDRESS + "/view/getStreets";
    public static final String SIGN_GET_STREET = ADDRESS + "/view/getStreets";

    //============================================================
    // Mall (the shop's page for this member)
    //============================================================

    private static final String MALL = "/api/mall/v1";
    /**
     * GET_MALL_URL has no SIGN_ twin.
     */
    public static final String GET_MALL_URL = APP_URL + MALL + "/view/getMallUrl";

    //============================================================
    // Driving-school sign-up (the code names no address: the app server's paths)
    //============================================================

    private static final String SIGN_UP = "/api/drivingSchool/v1";
    /**
     * SIGN_UP is a private prefix and not a path-only twin, even though its name starts with
     * SIGN_.
     */
    public static final String GET_SIGN_UP_DATA = APP_URL + SIGN_UP + "/view/getData";
    public static final String SIGN_GET_SIGN_UP_DATA = SIGN_UP + "/view/getData";
    /**
     * SIGN_UP_INSERT is a full address despite its SIGN_ start; its path-only twin is
     * SIGN_SIGN_UP_INSERT.
     */
    public static final String SIGN_UP_INSERT = APP_URL + SIGN_UP + "/view/insert";
    public static final String SIGN_SIGN_UP_INSERT = SIGN_UP + "/view/insert";

}
