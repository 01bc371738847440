/*
 * Collects shared constants: keys for bundle extras passed between screens, request codes for
 * screen results, three mode values, and a default page size. All of them are public static fields
 * that are not final.
 */
package com.ralleria.printer.config;

public class IntentConstants {

  /**
   * Unset is 0, and the two chosen modes are 1 and 2.
   */
  public static class Mode {
    public static int modeFirst = 1;
    public static int modeSecond = 2;
    public static int modeUnset = 0;
  }

  public static String zopimDataKey = "BUNDLE_DATA_ZOPIM";

  public static String editOptionKey = "BUNDLE_EDIT_OPTION";
  public static String editMenuIdKey = "BUNDLE_EDIT_MENU_ID";
  public static String editExtraKey = "BUNDLE_EDIT_EXTRA";
  public static String couponIdKey = "BUNDLE_COUPON_ID";
  public static String redeemInfoKey = "BUNDLE_REDEEM_INFO";

  /**
   * Default count of items per page for paged lists.
   */
  public static int defaultPageSize = 20;
  // request code
  public static int requestCodeFirst = 1001;
  /**
   * Each request code is distinct, so a result can be matched to the request that started it;
   * apart from the first, they run in sequence from 10007 to 10012.
   */
  public static int requestCodeSecond = 10007;
  public static int requestCodeThird = 10008;
  public static int requestCodeFourth = 10009;
  public static int requestCodeFifth = 10010;
  public static int requestCodeSixth = 10011;
  public static int requestCodeSeventh = 10012;

  public static String menuDataKey = "BUNDLE_MENU_DATA";
  public static String menuStatusKey = "BUNDLE_MENU_STATUS";
  public static String menuExtraStockKey = "BUNDLE_MENU_EXTRA_STOCK_MENU";

  /**
   * Keys for an image preview URL and for date, country and address data.
   */
  public static String previewImageUrlKey = "BUNDLE_PREVIEW_IMAGE_URL";
  public static String dateCountryDataKey = "BUNDLE_DATE_COUNTRY_DATA";
  public static String dateAddressKey = "BUNDLE_DATE_ADDRESS";

  public static String rateOrderIdKey = "BUNDLE_RATE_ORDER_ID";
  public static String rateOrderReviewDataKey = "BUNDLE_RATE_ORDER_REVIEW_DATA";
  public static String rateOrderRateIdKey = "BUNDLE_RATE_ORDER_RATE_ID";
  public static String rateOrderRateKey = "BUNDLE_RATE_ORDER_RATE";

  public static String orderIdKey = "BUNDLE_ORDER_ID";
  public static String orderDelayKey = "BUNDLE_ORDER_DELAY";

  public static String subOrderAgainKey = "BUNDLE_SUB_ORDER_AGAIN";

  public static String webUrlKey = "BUNDLE_WEB_URL";
  public static String webIdKey = "BUNDLE_WEB_ID";

  /**
   * Key for the print type passed to a print screen.
   */
  public static String printTypeKey = "BUNDLE_PRINT_TYPE";

  public static String dataTagKey = "BUNDLE_DATA_TAG";
  public static String dataPhoneKey = "BUNDLE_DATA_PHONR";

}
