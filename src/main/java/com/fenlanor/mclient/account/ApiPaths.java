/*
 * Collects, as string constants, each endpoint path the door client uses, all under the same
 * /openapi/v1 prefix and grouped by resource: user, keys, door, rooms, region, project, face and
 * upload. Moving the API to another prefix means changing every constant.
 */
package com.fenlanor.mclient.account;

/**
 * Paths of the door cloud's open API. They are relative to the host that the OAuth token reply names
 * (kept as "base_url"); HttpClient puts that host in front. Paths ending in "/" take an id after them.
 */
public class ApiPaths {
    public static final String LOGIN = "/openapi/v1/user/login";
    public static final String FRESH_MAIN_DATA = "/openapi/v1/user/main";
    /**
     * The four keys paths that follow all start with this path.
     */
    public static final String ALL_KEYS = "/openapi/v1/keys";
    public static final String REFRESH_NORMAL_KEYS = "/openapi/v1/keys/normal";
    public static final String CHANGE_NORMAL_KEYS = "/openapi/v1/keys/normal/change";
    public static final String DELETE_KEY = "/openapi/v1/keys/delete";
    public static final String APPLY_KEYS = "/openapi/v1/keys/apply";
    public static final String APPLY_KEYS_RECORD = "/openapi/v1/keys/apply/record";
    public static final String OPEN_DOOR = "/openapi/v1/door/open";
    public static final String OPEN_DOOR_RECORD = "/openapi/v1/door/record";
    /**
     * Like CHECK_GUID, SET_DEF_ROOM and TRANSFER_PHONE, this path ends in a slash so the id can be
     * appended directly: id 12 gives /openapi/v1/door/password/12. Appending another slash would
     * double it.
     */
    public static final String TEMP_PASSWORD = "/openapi/v1/door/password/";
    public static final String CHECK_GUID = "/openapi/v1/door/check/";
    public static final String ROOMS = "/openapi/v1/rooms";
    public static final String SET_DEF_ROOM = "/openapi/v1/rooms/default/";
    public static final String TRANSFER_PHONE = "/openapi/v1/rooms/transfer/";
    public static final String ALARM_STATE = "/openapi/v1/rooms/dnd";
    public static final String SEND_FREE_SMS = "/openapi/v1/rooms/sms";
    public static final String CITIES = "/openapi/v1/region/cities";
    public static final String AREAS = "/openapi/v1/region/areas";
    public static final String SEARCH_COMMUNITY = "/openapi/v1/project/search";
    public static final String BUILDINGS = "/openapi/v1/project/buildings";
    public static final String ROOMS_BY_BUILDING = "/openapi/v1/project/rooms";
    public static final String FACE_MSG = "/openapi/v1/face";
    public static final String FACE_REGISTER = "/openapi/v1/face/register";
    /**
     * This face-specific token path is separate from QINIU_TOKEN under upload; neither takes an
     * id.
     */
    public static final String FACE_QINIU_TOKEN = "/openapi/v1/face/token";
    public static final String QINIU_TOKEN = "/openapi/v1/upload/token";
}
