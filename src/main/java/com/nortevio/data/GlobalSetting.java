/*
 * Holds global app settings with their defaults: countdown -1, jump type 0, title text size 16,
 * empty contact strings and chat switched off. The company config list stays null until something
 * assigns it.
 */
package com.nortevio.data;

import com.nortevio.data.future.CompanyConfig;

import java.util.ArrayList;

public class GlobalSetting {
  //闪屏倒计时
  public int efs_countdown = -1;
  //闪屏跳转类型
  public int efs_splashJump_type = 0;
  //闪屏跳转的H5页面的标题文字大小（默认16）
  public int efs_splashJump_textSize = 16;
  //客服邮箱
  public String efs_eMail = "";
  //客服手机
  public String efs_assistant_phone = "";
  //聊天开关(关:false)
  public boolean efs_im_switch = false;
  //行业分类
  public String industry_classification = "";
  //公司配置列表
  public ArrayList<CompanyConfig> efs_open_list;
}
