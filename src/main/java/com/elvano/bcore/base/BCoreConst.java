package com.elvano.bcore.base;

/**
 * recoder all const or default value. notice! some value is important to according server, so modify this cost you a lot
 * of time to overhaul
 */
final public class BCoreConst {

    /**
     * he is used for record some const which is common for stats module
     */
    public static final class stats {

        /** the module name is "stats" */
        public static final String MODULE_NAME = "stats";

        /** report data function name is "report" */
        public static final String FUNC_REPORT = "report";

        /** get device infomation function name is "getDeviceInfo" */
        public static final String FUNC_GET_DEVICE_INFO = "getDeviceInfo";

        /** event id params name is "event_id" */
        public static final String KEY_EVENT_ID = "event_id";

        /** event lable params name is "event_label" */
        public static final String KEY_EVENT_LABEL = "event_label";

        /** it means current info event label name is "stack", the values will be used for debug */
        public static final String KEY_STACK = "stack";

        /** extra values key name that used in report function */
        public static final String KEY_EXTRA = "extra";

        /** the desc key name */
        public static final String KEY_DESC = "desc";

    }

    /**
     * record const data which provide by tools module
     */
    public static final class tools {

        /** module name is "tools" */
        public static final String MODULE_NAME = "tools";

        /** call function is "alert" */
        public static final String FUNC_ALERT = "alert";

        /** copy value to clipboard, call function name is "copyToClipboard" */
        public static final String FUNC_COPY_TOCLIPBOARD = "copyToClipboard";

        /** set screen light, call function name is "setScreenLight" */
        public static final String FUNC_SET_SCREEN_LIGHT = "setScreenLight";

        /** save data to local, call function name is "saveData" */
        public static final String FUNC_SAVE_DATA = "saveData";

        /** get data from local, call function name is "getData" */
        public static final String FUNC_GET_DATA = "getData";

        /** get meta data from maifest file, call function name is "getMetaData" */
        public static final String FUNC_GET_META_DATA = "getMetaData";

        /** get version name, call function name is "getVersionName" */
        public static final String FUNC_GET_VERSION_NAME = "getVersionName";

        /** get version code, call function name is "getVersionCode" */
        public static final String FUNC_GET_VERSION_CODE = "getVersionCode";

        /** get device id, call function name is "getDeviceId" */
        public static final String FUNC_GET_DEVICE_ID = "getDeviceId";

        /** get local language, call function name is "getLanguage" */
        public static final String FUNC_GET_LANGUAGE = "getLanguage";

        /** get current device country, call function name is "getCountry" */
        public static final String FUNC_GET_COUNTRY = "getCountry";

        /** get game collection data, call function name is "getCollectionData" */
        public static final String FUNC_GET_COLLECTION_DATA = "getCollectionData";

        /** get app name, call function name is "getAppName" */
        public static final String FUNC_GET_APP_NAME = "getAppName";

        /** get game package name, call function name is "getPackageName" */
        public static final String FUNC_GET_PACKAGE_NAME = "getPackageName";

        /** get client IP info, call function name is "getClientIPInfo" */
        public static final String FUNC_GET_IPINFO = "getClientIPInfo";

        /** about be host layout */
        public static final String KEY_TOOLS_TITLE = "tools_title";

        /** about be host layout */
        public static final String KEY_TOOLS_CONTENT = "tools_content";

        /** about be host layout */
        public static final String KEY_TOOLS_BUTTON = "tools_button";

        /** params key name */
        public static final String KEY = "key";

        /** params value name */
        public static final String KEY_VALUE = "value";
    }

    /**
     * record const data which provide by platform module<br>
     * notice! the call function params key name is important.
     */
    public static final class platform {

        /** the module name is "platform" */
        public static final String MODULE_NAME = "platform";

        /** call initialize sdk function, the call function name is "init" */
        public static final String FUNC_INIT = "init";

        /** call login function, the call function name is "login" */
        public static final String FUNC_LOGIN = "login";

        /** call logout function, the call function name is "logout" */
        public static final String FUNC_LOGOUT = "logout";

        /** if need this function please call <link> hasGuest </link>, the call function name is "guestUpgrade" */
        final public static String FUNC_GUEST_UPGRADE = "guestUpgrade";

        /** call pay function, the call function name is "pay" */
        public static final String FUNC_PAY = "pay";

        /**
         * call mobile sdk pay function, the call function name is "mobilePay" <b>note!!! this function only provide for
         * mobile developer</b>
         */
        public static final String FUNC_PAY_MOBILE = "mobilePay";

        /**
         * call mobile sdk mobile mm pay function, the call function name is "mobilemmPay" <b>note!!! this function only
         * provide for mobile developer</b>
         */
        public static final String FUNC_PAY_MOBILE_MM = "mobilemmPay";

        /**
         * call unicom sdk pay function, the call function name is "unicomPay" <b>note!!! this function only provide for
         * unicom developer</b>
         */
        public static final String FUNC_PAY_UNICOM = "unicomPay";

        /**
         * call E-Game sdk pay function, the call function name is "egamePay" <b>note!!! this function only provide for
         * E-Game developer</b>
         */
        public static final String FUNC_PAY_EGAME = "egamePay";

        /** set game user data, call function name is "report" */
        public static final String FUNC_REPORT = "report";

        /** if platform provide user center function game save user account should call this function */
        public static final String FUNC_OPEN_USER_CENTER = "openUserCenter";

        /** if platform provide float window function, hide or show platform float window */
        public static final String FUNC_OPEN_FLOAT_WINDOW = "openFloatWindow";

        /** hide float window */
        public static final String FUNC_CLOSE_FLOAT_WINDOW = "closeFloatWindow";

        /** game exit function */
        public static final String FUNC_EXIT = "exit";

        /** call open customer service function, The call function name is "openCustomerService" */
        public static final String FUNC_OPEN_CUSOMER_SERVICE = "openCustomerService";

        /** call open customer forum function, The call function name is "openForum" */
        public static final String FUNC_OPEN_FORUM = "openForum";

        /** change user account function */
        public static final String FUNC_OPEN_LOGIN_PAGE = "openLoginPage";

        /** get operator card type function */
        public static final String FUNC_GET_SIM_TYPE = "getSIMType";

        /***
         * Operator filter the demand for unicomm
         */
        public static final String FUNC_OPERATOR_PAY_FILTER = "operatorPayFilter";

        /**
         * Game entry function, such as: after create role or first enter game should be call this method. Call function
         * name is "enterGame"
         */
        public static final String FUNC_ENTER_GAME = "enterGame";

        /** game level up function, call function name is "levelUp" */
        public static final String FUNC_LEVEL_UP = "levelUp";

        /** playing page pause function, The call function name is "playingPause" */
        public static final String FUNC_PLAYING_PAUSE = "playingPause";

        /** New character creation function, The call function name is "createRole" */
        public static final String FUNC_CREATE_ROLE = "createRole";

        /** all sdk is need call this function, to load other function */
        public static final String FUNC_OTHER_FUNCTION = "otherFunction";

        public final static String FUNC_HAS_LOGOUT = "hasLogout";

        public final static String FUNC_HAS_FLOAT_WINDOW = "hasFloatWindow";

        public final static String FUNC_HAS_USER_CENTER = "hasUserCenter";

        public final static String FUNC_HAS_CUSTOMER_SERVICE = "hasCustomerService";

        public final static String FUNC_HAS_FORUM = "hasForum";

        public final static String FUNC_HAS_GUEST = "hasGuest";

        public final static String FUNC_HAS_PLATFORM_PAY = "hasPlatformPay";

        /** start build in game homepage, The call function name is "openHomePage" */
        public static final String FUNC_OPEN_HOME_PAGE = "openHomePage";

        /** product id params key name */
        public static final String KEY_PRODUCT_ID = "productId";

        /** product name params key name */
        public static final String KEY_PRODUCT_NAME = "productName";

        /** product description params key name */
        public static final String KEY_PRODUCT_DESC = "productDesc";

        /** order title params key name */
        public static final String KEY_ORDER_TITLE = "orderTitle";

        /** product price params key name */
        public static final String KEY_PRICE = "price";

        /** pay exchange exchange rate params key name */
        public static final String KEY_POINT_RATE = "pointRate";

        /** the params key name, The corresponding number of exchange rate of the value */
        public static final String KEY_POINT_NAME = "pointName";

        /** pay extra params key name */
        public static final String KEY_PAY_EXTRA = "payExtra";

        /** game server id params key name */
        public static final String KEY_SERVER_ID = "server_id";

        /** game server name params key name */
        public static final String KEY_SERVER_NAME = "server_name";

        /** game user role id params key name */
        public static final String KEY_ROLE_ID = "role_id";

        /** game user role name id params key name */
        public static final String KEY_ROLE_NAME = "role_name";

        /** user role level params key name */
        public static final String KEY_ROLE_LEVEL = "level";

        /** user VIP level params key name, note, if not have viperrank level please give index value */
        public static final String KEY_VIP_GRADE = "vip_grade";

        /** role create time params key name */
        public static final String KEY_ROLE_CREATE_TIME = "roleCreateTime";

        /** change pay params key name */
        public static final String KEY_CHANGE_PAY = "changepay";

        /** the platform statistics event name, the params key name is event_id */
        public static final String KEY_EVENT_ID = "event_id";

        /** the platform event params value desc */
        public static final String KEY_DESC = "desc";

        /** other function name, if some event call <link>other</link> event should use this value */
        public static final String KEY_OTHER_NAME = "otherFuncName";

        /**
         * other function params value
         */
        public static final String KEY_OTHER_PARAMS = "otherFuncParams";

        /** operator type, moblie or uincom or telecom params key name */
        public static final String KEY_OP_SID = "opSid";
    }

    /**
     * record const data which provide by config module
     */
    public static final class config {

        /** the module name is "config" */
        public static final String MODULE_NAME = "config";

        /** get config value function name is "getValue" */
        public static final String FUNC_GET_VALUE = "getValue";

        /**
         * set default params value for calll function, so, if not set the key & value, key is "key"
         */
        public static final String KEY = "key";

        /**
         * extended fields, if the data information can not put to the function name, such as position_name, the extended
         * fields is 'extend'
         */
        public static final String KEY_EXTEND = "extend";

        /** extended fields second, if extend isn't enough when user can use this. The key is "extend2" */
        public static final String KEY_EXTEND2 = "extend2";

        /** extended fields third, second is not enough should use this, The key is "extend3" */
        public static final String KEY_EXTEND3 = "extend3";

        /** extended fields fourth, Third is not enough should use this, The key is "extend4" */
        public static final String KEY_EXTEND4 = "extend4";

        /** extended fields, such as game id it can use this key */
        public static final String KEY_YZ_GAME_ID = "yz_game_id";
    }

    /**
     * record bcore advert function const data
     */
    public static final class advert {

        /** the module name is "advert" */
        public static final String MODULE_NAME = "advert";

        /** track event function name is "track" */
        public static final String FUNC_TRACK = "track";

        /** been to this event must set them event id, The params key name is "event_id" */
        public static final String KEY_EVENT_ID = "event_id";
    }

    /**
     * record bcore elvano function const data
     */
    public static final class elvano {

        /** the module name is "elvano" */
        public static final String MODULE_NAME = "elvano";

        /** get value function name is "getValue" */
        public static final String FUNC_GET_VALUE = "getValue";

        /** default params key name, The key value is "key" */
        public static final String KEY = "key";

        /**
         * operator requires the same as the platform game id, new sdk should not care this
         */
        public static final String KEY_OP_GAME_ID = "opgameid";

        public static final String KEY_OPID = "opid";
    }

}
