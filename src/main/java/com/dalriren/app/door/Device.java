/*
 * Holds the data for one door access device as a serializable bean: identity, Bluetooth address
 * and key, section and section key, door number and floor, card number, validity window and online
 * state. Every value except the online flag is a String with a plain getter and setter. Nothing is
 * parsed or checked, so whatever format a caller stores comes back unchanged.
 */
package com.dalriren.app.door;

import java.io.Serializable;

/**
 * Serializable lets a Device travel inside an Intent extra or a Bundle; its fields are only
 * Strings and a boolean, which serialize directly.
 */
public class Device implements Serializable {

    //设备状态
    private boolean onLine;


	/**
	 *  设备ID
	 */
	private String dev_id;
	/**
	 *   设备名称
	 */
	private String dev_name;
	/**
	 *  蓝牙mac地址
	 */
	private String dev_mac;

	/**
	 *   设备分区
	 */
	private String section;

	/**
	 * 有效期
	 */
	private String end_datetime;
	/**
	 * 	生效时间
	 */
	private String start_datetime;
	/**
	 * 网络地址
	 */
	private String network;

	/**
	 * 蓝牙ekey
	 */
	private String ekey;
	/**
	 *  门号
	 */
	private String door_no;

	/**
	 *  设备类型
	 */
	private String dev_type;
	/**
	 *  卡号
	 */
	private String cardno;

	/**
	 * 设备分区密钥
	 */
	private String section_key;
	/**
	 *  生效楼层
	 */
	private String start_floor;

	/**
	 * 设备序列号
	 */
	private String dev_sn;
	/**
	 * Stored and returned exactly as given; nothing in this class reads or interprets it.
	 */
	private String privilege;

	/**
	 * No field has an initializer, so each getter returns null for any value that was never set.
	 */
	public String getDev_id() {
		return dev_id;
	}
	
	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}
	
	/**
	 * The validity window is kept as two raw strings; nothing here compares them or checks that
	 * the start comes before the end.
	 */
	public String getStart_datetime() {
		return start_datetime;
	}

	public void setStart_datetime(String start_datetime) {
		this.start_datetime = start_datetime;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getEkey() {
		return ekey;
	}

	public void setEkey(String ekey) {
		this.ekey = ekey;
	}

	public String getDoor_no() {
		return door_no;
	}

	public void setDoor_no(String door_no) {
		this.door_no = door_no;
	}
	
	public String getDev_type() {
		return dev_type;
	}

	public void setDev_type(String dev_type) {
		this.dev_type = dev_type;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	
	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	/**
	 * Declared among the accessors but works like the other fields, starting as null until set.
	 */
	private String dev_type_name;
	
	public String getDev_type_name() {
		return dev_type_name;
	}

	public void setDev_type_name(String dev_type_name) {
		this.dev_type_name = dev_type_name;
	}

	public String getDev_mac() {
		return dev_mac;
	}

	public void setDev_mac(String dev_mac) {
		this.dev_mac = dev_mac;
	}

	public String getDev_name() {
		return dev_name;
	}

	public void setDev_name(String dev_name) {
		this.dev_name = dev_name;
	}
	
	public String getEnd_datetime() {
		return end_datetime;
	}

	public void setEnd_datetime(String end_datetime) {
		this.end_datetime = end_datetime;
	}

	public String getSection_key() {
		return section_key;
	}

	public void setSection_key(String section_key) {
		this.section_key = section_key;
	}

	public String getStart_floor() {
		return start_floor;
	}

	public void setStart_floor(String start_floor) {
		this.start_floor = start_floor;
	}

	public String getDev_sn() {
		return dev_sn;
	}

	public void setDev_sn(String dev_sn) {
		this.dev_sn = dev_sn;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

    /**
     * Returns false until setOnLine(true) is called, because a boolean field defaults to false.
     */
    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }
}
