/*
 * Builds plugin action strings from a product ID and sub-ID, and defines the key and value strings
 * used to pass a type and an id.
 */
package com.talvefen.yajing.purifier.b;

public class ProductConfig {
    /**
     * Both IDs feed the two action strings below; for example, the login action resolves to
     * com.talvefen.p_1055_0.login.
     */
    public static final String MAIN_PRODUCT_ID = "1055";
    public static final String PRODUCT_SUB_ID = "0";

    /**
     * Resolves to com.talvefen.p_1055_0.main; changing either ID renames both plugin actions.
     */
    public static final String MAIN_PLUGIN_ACTION = "com.talvefen." + "p_" + MAIN_PRODUCT_ID + "_" + PRODUCT_SUB_ID + "." + "main";
    public static final String LOGIN_PLUGIN_ACTION = "com.talvefen." + "p_" + MAIN_PRODUCT_ID + "_" + PRODUCT_SUB_ID + "." + "login";

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    public static final String VALUE_INSTALL = "install";
}
