/*
 * Turns server JSON into the app's entity objects and back. Nearly every parse method takes an
 * org.json array or object, prints it back to a string and hands it to one shared Gson, together
 * with either a TypeToken list type or the target class, so field mapping follows the entity
 * classes. Comments are the exception: parseComments reads each field by hand with getString and
 * builds the nested communityComments block through parseComments2, which reads its rows through
 * parseComments3. parseCommunity also sets a show flag on each item after Gson fills it.
 */
package com.dalriren.app.util;

import com.dalriren.app.door.Device;
import com.dalriren.app.door.Face;
import com.dalriren.app.entity.APP;
import com.dalriren.app.entity.Buildings;
import com.dalriren.app.entity.CarCampus;
import com.dalriren.app.entity.CarTypes;
import com.dalriren.app.entity.Comments;
import com.dalriren.app.entity.Community;
import com.dalriren.app.entity.DoorLog;
import com.dalriren.app.entity.Elements;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.entity.Estates;
import com.dalriren.app.entity.HotLine;
import com.dalriren.app.entity.HouseWaiter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.MailBox;
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.Notice;
import com.dalriren.app.entity.PetrolCard;
import com.dalriren.app.entity.PointsExchange;
import com.dalriren.app.entity.PointsGoods;
import com.dalriren.app.entity.PointsRecord;
import com.dalriren.app.entity.PointsStatus;
import com.dalriren.app.entity.PropertyFeeBills;
import com.dalriren.app.entity.Repairs;
import com.dalriren.app.entity.VDevice;
import com.dalriren.app.entity.Ximo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	/**
	 * Every method reuses this one Gson instance; serializeNulls only affects toStr, where null
	 * fields are written as "name": null instead of being dropped.
	 */
	private static final Gson gson = new GsonBuilder().serializeNulls().create();

	/**
	 * Serializes any object with the shared Gson, nulls included; for example an object whose
	 * remark is null yields a string containing "remark":null.
	 */
	public static String toStr(Object obj) {
		return gson.toJson(obj);
	}

	/**
	 * Reads a JSON string into a plain, non-generic class; for generic targets such as lists use
	 * toList, since a Class cannot carry element types.
	 */
	public static <T> T toObj(String str, Class<T> classOfT) {
		return gson.fromJson(str, classOfT);
	}

	/**
	 * Takes the full generic type from the token; for example new TypeToken<List<Notice>>(){}
	 * gives a List<Notice> rather than a list of Gson's generic maps.
	 */
	public static <T> T toList(String s, TypeToken<T> typeToken) {
		return gson.fromJson(s, typeToken.getType());
	}

	/**
	 * Builds one Rows object per array element, in index order. Every key must be present, because
	 * getString throws JSONException on a missing key and that aborts the whole parse. An empty
	 * array yields an empty list.
	 */
	private static List<Comments.CommunityComments.Rows> parseComments3(JSONArray json) throws JSONException {

		List<Comments.CommunityComments.Rows> CCR = new ArrayList<Comments.CommunityComments.Rows>();

		for (int i = 0; i < json.length(); i++) {

			JSONObject object1 = json.getJSONObject(i);

			Comments.CommunityComments.Rows rows = new Comments.CommunityComments.Rows();

			rows.setStatus_show(object1.getString("status_show"));
			rows.setType_show(object1.getString("type_show"));
			rows.setId(object1.getString("id"));
			rows.setComment_id(object1.getString("comment_id"));
			rows.setCommunity_id(object1.getString("community_id"));
			rows.setReply_comment(object1.getString("reply_comment"));
			rows.setMember_uid(object1.getString("member_uid"));
			rows.setTo_member_uid(object1.getString("to_member_uid"));
			rows.setCreate_time(object1.getString("create_time"));
			rows.setRemark(object1.getString("remark"));
			rows.setMember_nick_name(object1.getString("member_nick_name"));
			rows.setTo_member_nick_name(object1.getString("to_member_nick_name"));
			rows.setMember_head_portrait(object1.getString("member_head_portrait"));
			rows.setCount(object1.getString("count"));

			CCR.add(rows);
		}
		return CCR;
	}

	/**
	 * Reads the total and the rows array of a nested comment block; both keys are required, and
	 * total is kept as a string without being checked as a number.
	 */
	private static Comments.CommunityComments parseComments2(JSONObject obj) throws JSONException {

		Comments.CommunityComments CC = new Comments.CommunityComments();

		CC.setTotal(obj.getString("total"));

		JSONArray array = obj.getJSONArray("rows");

		CC.setRowsList(parseComments3(array));

		return CC;
	}

	/**
	 * Maps each top-level comment's own fields by hand, then requires a communityComments object
	 * on every element and parses it through parseComments2, so one comment lacking that object
	 * fails the whole call with JSONException.
	 */
	public static List<Comments> parseComments(JSONArray array) throws JSONException {

		List<Comments> list = new ArrayList<Comments>();

		for (int i = 0; i < array.length(); i++) {

			JSONObject object1 = array.getJSONObject(i);

			Comments comment = new Comments();

			comment.setStatus_show(object1.getString("status_show"));
			comment.setType_show(object1.getString("type_show"));
			comment.setId(object1.getString("id"));
			comment.setComment_id(object1.getString("comment_id"));
			comment.setCommunity_id(object1.getString("community_id"));
			comment.setReply_comment(object1.getString("reply_comment"));
			comment.setMember_uid(object1.getString("member_uid"));
			comment.setTo_member_uid(object1.getString("to_member_uid"));
			comment.setCreate_time(object1.getString("create_time"));
			comment.setRemark(object1.getString("remark"));
			comment.setMember_nick_name(object1.getString("member_nick_name"));
			comment.setTo_member_nick_name(object1.getString("to_member_nick_name"));
			comment.setMember_head_portrait(object1.getString("member_head_portrait"));
			comment.setCount(object1.getString("count"));

			JSONObject jsonObject = object1.getJSONObject("communityComments");

			comment.setCommunityComments(parseComments2(jsonObject));

			list.add(comment);
		}
		return list;
	}

	public static List<Community> parseCommunity(JSONArray array) {
		// The anonymous subclass keeps List<Community> available at run time despite erasure;
		// every list parser below uses the same pattern.
		Type type = new TypeToken<List<Community>>(){}.getType();
		List<Community> list = gson.fromJson(array.toString(), type);
		for (Community c : list) {
			// show ends up true only when pic1 is neither null nor empty; for example pic1 "" or a
			// pic1 absent from the JSON gives false.
			if (c.getPic1() != null && c.getPic1().length()!=0 && !c.getPic1().isEmpty()) {
				c.setShow(true);
			} else {
				c.setShow(false);
			}
		}
		return list;
	}

	public static List<HotLine> parseHotLine(JSONArray array) {
		Type type = new TypeToken<List<HotLine>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<HouseWaiter> parseHouseWaiter(JSONArray array) {
		Type type = new TypeToken<List<HouseWaiter>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<PetrolCard> parsePetrolCard(JSONArray array) {
		Type type = new TypeToken<List<PetrolCard>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Equipment> parseEquipment(JSONArray array) {
		Type type = new TypeToken<List<Equipment>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<APP> parseCustomers(JSONArray array) {
		Type type = new TypeToken<List<APP>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<CarCampus> parseCarCampus(JSONArray array) {
		Type type = new TypeToken<List<CarCampus>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<CarTypes> parseCarTypes(JSONArray array) {
		Type type = new TypeToken<List<CarTypes>>(){}.getType();
		return  gson.fromJson(array.toString(), type);
	}

	/**
	 * Unlike most parsers here, this one takes raw JSON text rather than an org.json value.
	 */
	public static Notice strToNotice(String string) {
		return gson.fromJson(string, Notice.class);
	}

	public static List<Notice> parseNotice(JSONArray array) {
		Type type = new TypeToken<List<Notice>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Houses> parseHouses(JSONArray array) {
		Type type = new TypeToken<List<Houses>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Elements> parseElement(JSONArray array) {
		Type type = new TypeToken<List<Elements>>(){}.getType();
		return  gson.fromJson(array.toString(), type);
	}
	public static List<Buildings> parseBuild(JSONArray array) {
		Type type = new TypeToken<List<Buildings>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Estates> parseEstate(JSONArray array) {
		Type type = new TypeToken<List<Estates>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	/**
	 * Overloaded with the array form below: this one reads a single bill object, that one a list
	 * of bills, and the compile-time argument type picks which runs.
	 */
	public static PropertyFeeBills parsePFB(JSONObject json) {
		return gson.fromJson(json.toString(),PropertyFeeBills.class);
	}

	public static List<PropertyFeeBills> parsePFB(JSONArray array) {
		Type type = new TypeToken<List<PropertyFeeBills>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Repairs> parseRepairs(JSONArray array) {
		Type type = new TypeToken<List<Repairs>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<MailBox> parseMailBox(JSONArray array) {
		Type type = new TypeToken<List<MailBox>>(){}.getType();
		return gson.fromJson(array.toString(), type);
	}

	public static List<Member> parseMember(JSONArray array) {
		Type type = new TypeToken<List<Member>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	/**
	 * Single-object counterpart of the list parser above; fields missing from the JSON are left at
	 * the values Gson would otherwise give them.
	 */
	public static Member parseMember(JSONObject json) {
		return gson.fromJson(json.toString(),Member.class);
	}

	public static PointsStatus parsePointsStatus(JSONObject json) {
		return gson.fromJson(json.toString(),PointsStatus.class);
	}

	public static List<PointsExchange> parsePointsExchange(JSONArray array) {
		Type type = new TypeToken<List<PointsExchange>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<PointsRecord> parsePointsRecord(JSONArray array) {
		Type type = new TypeToken<List<PointsRecord>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<PointsGoods> parsePointsGoods(JSONArray array) {
		Type type = new TypeToken<List<PointsGoods>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<DoorLog> parseLog(JSONArray array) {
		Type type = new TypeToken<List<DoorLog>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<Face> parseFace(JSONArray array) {
		Type type = new TypeToken<List<Face>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<VDevice> parseVDevice(JSONArray array) {
		Type type = new TypeToken<List<VDevice>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	public static List<Device> parseBDevice(JSONArray array) {
		Type type = new TypeToken<List<Device>>(){}.getType();
		return gson.fromJson(array.toString(),type);
	}

	/**
	 * Gives the same result as the array overload, but for callers that already hold the JSON
	 * text, so it skips the toString round trip.
	 */
	public  static List<Device> parseBDevice(String data){
		Type type = new TypeToken<List<Device>>(){}.getType();
		return gson.fromJson(data,type);
	}

	/**
	 * Only the first element is converted and any others are ignored; an empty array makes
	 * getJSONObject(0) throw JSONException.
	 */
	public static Ximo parseXimo(JSONArray array) throws JSONException {
		JSONObject json=array.getJSONObject(0);
		return gson.fromJson(json.toString(),Ximo.class);
	}

	public static Ximo parseXimo(String data){
		return gson.fromJson(data,Ximo.class);
	}

}
