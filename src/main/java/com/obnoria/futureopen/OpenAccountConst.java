/*
 * Holds string constants for the account-opening screens: a log tag, SDK parameter keys, the
 * Intent extra keys that OpenAccount5Activity reads in onCreate, and two environment hosts.
 */
package com.obnoria.futureopen;

public class OpenAccountConst {
    public static final String LOG_TAG = "Log_Open_Account";

    public static final String SDK_CHANNEL = "channel";
    public static final String SDK_BROKER_ID = "brokerId";
    public static final String SDK_URL = "beldaviaUrl";

    /**
     * Sender and receiver must use these same keys; INTENT_CONFIG carries a Parcelable config
     * object rather than a string.
     */
    public static final String INTENT_PHONE = "phone";
    public static final String INTENT_USER_NAME = "user_name";
    public static final String INTENT_ACTIVITY_ID = "activity_id";
    public static final String INTENT_REFFER_ID = "reffer_id";
    public static final String INTENT_SERVER_ID = "server_id";
    public static final String INTENT_CONFIG = "openaccount_config";

    /**
     * Base hosts for a debug and a production environment.
     */
    public static final String HOST_DEBUG = "https://apptest5bus.beldavia.com";
    public static final String HOST_PRODUCT = "https://app5bus.beldavia.com";
}
