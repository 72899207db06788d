/*
 * Keeps the signed-in user's session in one private SharedPreferences file and answers account
 * questions from it. Call init once with the Application before any read, write or save, because
 * every method goes through the preferences and editor set there. UserInfo, Weixin and Csr are
 * each stored as text under their own key. Each is parsed back with Gson on first read and cached
 * in a field, and each save or logout clears that cache so the next read reparses the committed
 * text.
 */
package com.nortevio.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.data.Csr;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.yg.Weixin;
import com.google.gson.Gson;

public class UserHelper {

  private static final String KEY_LIVE_ROOM_SIZE = "key_live_room_size";
  public static String TOKEN = "token";

  /**
   * Keys are fully qualified class names, so moving or renaming Csr, Weixin or UserInfo changes
   * the key and leaves earlier saved data unread.
   */
  private static final String KEY_CSR = Csr.class.getName();
  private static final String KEY_WX = Weixin.class.getName();
  private static final String KEY_USER = UserInfo.class.getName();

  private static UserHelper instance;


  private Weixin weixin;
  private Csr csr;
  private UserInfo userInfo;
  private SharedPreferences sharedPreferences;
  private SharedPreferences.Editor editor;

  private UserHelper() {
  }


  /**
   * Held in memory only: it starts false in every process and is not touched by logout or
   * clearData.
   */
  public boolean isGetFlashNum() {
    return getFlashNum;
  }

  public void setGetFlashNum(boolean getFlashNum) {
    this.getFlashNum = getFlashNum;
  }

  private boolean getFlashNum = false;

public static String sendPhone = "";

  /**
   * Returns the shared instance without setting up storage; init must still run before preferences
   * are used.
   */
  public static UserHelper getInstance() {
    if (null == instance)
      synchronized (UserHelper.class) {
        if (null == instance)
          instance = new UserHelper();
      }
    return instance;
  }

  public void init(Application application) {
    this.sharedPreferences = application.getSharedPreferences(UserHelper.class.getName(), Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
  }

  /**
   * Sets up storage only when it creates the instance; if one already exists the context is
   * ignored.
   */
  @Deprecated
  public static UserHelper getInstance(Context context) {
    if (null == instance) {
      instance = new UserHelper();
      instance.sharedPreferences = context.getApplicationContext().getSharedPreferences(UserHelper.class.getName(), Context.MODE_PRIVATE);
      instance.editor = instance.sharedPreferences.edit();
    }
    return instance;
  }

  public String getString(String key, String defValue) {
    return sharedPreferences.getString(key, defValue);
  }

  public int getInt(String key, int defValue) {
    return sharedPreferences.getInt(key, defValue);
  }

  public boolean getBoolean(String key, boolean defValue) {
    return sharedPreferences.getBoolean(key, defValue);
  }

  /**
   * commit writes synchronously, so the value is on disk when the method returns.
   */
  public void putString(String key, String value) {
    editor.putString(key, value);
    editor.commit();
  }

  public void putInt(String key, int value) {
    editor.putInt(key, value);
    editor.commit();
  }

  public void putBoolean(String key, boolean value) {
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * A null userInfo stages nothing but still commits and clears the cache. getUserInfo reads the
   * text back through Gson, so toString must yield JSON that parses into UserInfo.
   */
  public void saveUserInfo(final UserInfo userInfo) {
    doTransaction(new Runnable() {
      @Override
      public void run() {
        if (userInfo != null) {
          userInfo.setPhone(userInfo.getPhone());
          editor.putString(KEY_USER, userInfo.toString());
        }
      }
    });
    this.userInfo = null;
  }

  /**
   * With nothing stored, returns a fresh UserInfo that is not cached, so edits to it are lost
   * unless saved; the checks below rely on this never being null.
   */
  public UserInfo getUserInfo() {
    if (null != this.userInfo) {
      return this.userInfo;
    }

    String json = sharedPreferences.getString(KEY_USER, "");
    if (TextUtils.isEmpty(json)) {
      return new UserInfo();
    } else {
      Gson gson = new Gson();
      this.userInfo = gson.fromJson(json, UserInfo.class);
    }

    return userInfo;
  }


  /**
   * weixin must be non-null, since toString is called on it directly.
   */
  public void saveWeixin(final Weixin weixin) {
    doTransaction(new Runnable() {
      @Override
      public void run() {
        editor.putString(KEY_WX, weixin.toString());
      }
    });
    this.weixin = null;
  }

  /**
   * Decided by the unionid held in UserInfo, not by the stored Weixin record.
   */
  public boolean hasWeiXin() {
    if (TextUtils.isEmpty(getUserInfo().getUnionid())) {
      return false;
    } else {
      return true;
    }
  }


  public Weixin getWeixin() {
    if (null != this.weixin) {
      return this.weixin;
    }

    String json = sharedPreferences.getString(KEY_WX, "");
    if (TextUtils.isEmpty(json)) {
      return new Weixin();
    } else {
      Gson gson = new Gson();
      this.weixin = gson.fromJson(json, Weixin.class);
    }

    return weixin;
  }

  public void saveCsr(final Csr csr) {
    doTransaction(() -> editor.putString(KEY_CSR, csr.toString()));
    this.csr = null;
  }

  public Csr getCsr() {
    if (null != this.csr) {
      return this.csr;
    }

    String json = sharedPreferences.getString(KEY_CSR, "");
    if (TextUtils.isEmpty(json)) {
      return new Csr();
    } else {
      Gson gson = new Gson();
      this.csr = gson.fromJson(json, Csr.class);
    }

    return csr;
  }

  /**
   * Lets several edits share one write: the runnable only stages changes on the shared editor, and
   * the single commit afterwards applies them together.
   */
  public void doTransaction(Runnable runnable) {
    runnable.run();
    editor.commit();
  }

  /**
   * Empties the whole preferences file but leaves the cached userInfo, weixin and csr fields set,
   * so getters can still return objects loaded earlier.
   */
  public void clearData() {
    this.editor.clear();
    this.editor.commit();
  }

  public void logout() {
    doTransaction(new Runnable() {
      @Override
      public void run() {
        editor.remove(TOKEN);
        editor.remove(KEY_CSR);
        editor.remove(KEY_WX);
        editor.remove(KEY_USER);
        editor.remove(KEY_LIVE_ROOM_SIZE);
      }
    });
    this.csr = null;
    this.weixin = null;
    this.userInfo = null;
  }

  /**
   * For example, a UserInfo whose token is null or "" gives false.
   */
  public boolean isLogin() {
    if (TextUtils.isEmpty(getToken())) {
      return false;
    } else {
      return true;
    }
  }

  public String getToken() {
    String token = getUserInfo().getToken();
    if (TextUtils.isEmpty(token)) {
      token = "";
    }
    return token;
  }

  /**
   * A phone of only spaces counts as missing because it is trimmed first.
   */
  public boolean hasPhone() {
    boolean hasPhone = true;
    String phone = getUserInfo().getPhone();

    if (phone == null || TextUtils.isEmpty(phone.trim())) {
      hasPhone = false;
    }

    return hasPhone;
  }

  /**
   * Returns false at the first null link; true needs an account user type of 3 or more.
   */
  public boolean isActiveUser() {
    return getUserInfo() != null && getUserInfo().getTradeTypeAccount() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean().getAccUserType() >=3 ;
  }

  /**
   * True only when the account bean lists at least one trade account.
   */
  public boolean hasTradeAccountUser() {
    return getUserInfo() != null && getUserInfo().getTradeTypeAccount() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean().getTradeAccountList() !=null &&
        getUserInfo().getTradeTypeAccount().getAccountBean().getTradeAccountList().size() >0;
  }

  /**
   * Falls back to the WeChat image when the user's own is null or empty, returning it as is, which
   * may itself be empty.
   */
  public String getHeadImgUrl() {
    String headImgUrl = "";
    String userHeadImg = getUserInfo().getHeadImage();
    String wxHeadImg = getUserInfo().getWechatHeadImg();

    if (TextUtils.isEmpty(userHeadImg)) {
      headImgUrl = wxHeadImg;
    } else {
      headImgUrl = userHeadImg;
    }

    return headImgUrl;
  }


  public String getNickName() {
    String userNickName = "";
    String userNick = getUserInfo().getNickname();
    String weChatNick = getUserInfo().getWechatNickname();

    if (TextUtils.isEmpty(userNick)) {
      userNickName = weChatNick;
    } else {
      userNickName = userNick;
    }

    return userNickName;
  }

  /**
   * Applies exactly the same test as hasTradeAccountUser.
   */
  public boolean hasOpenAccount() {
    return getUserInfo() != null && getUserInfo().getTradeTypeAccount() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean().getTradeAccountList() != null &&
        getUserInfo().getTradeTypeAccount().getAccountBean().getTradeAccountList().size() > 0;
  }

  public int getUserLevel() {
    return getUserInfo().getUserLevel();
  }
}
