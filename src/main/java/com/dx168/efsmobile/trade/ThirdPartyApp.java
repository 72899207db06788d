/*
 * A fixed table of third-party trading apps. Each constant holds a display name, a logo drawable,
 * an app package id, a download page address, a company name and a short abbreviation. There are
 * only getters, and the values never change after the constants are built.
 */
package com.dx168.efsmobile.trade;

import com.dx168.efsmobile.R;

public enum ThirdPartyApp {
    SJ("山金期货", R.drawable.ic_logo_sj, "com.shanjinqihuo.mhdxh", "https://a.app.qq.com/o/simple.jsp?pkgname=com.shanjinqihuo.mhdxh", "山金期货有限公司","sj"),
    CY("创元期货", R.drawable.ic_logo_cy, "com.wellebex.stockwinner.cyqh", "https://a.app.qq.com/o/simple.jsp?pkgname=com.wellebex.stockwinner.cyqh&from=singlemessage&isappinstalled=0","创元期货股份有限公司","cy"),
    YX("易星Estar", R.drawable.ic_logo_yx, "esunny.estarandroid", "http://download.epolestar.info/download.html", "郑州易盛信息技术有限公司","yx"),
    WH("文化财经",R.drawable.ic_logo_wh, "com.wenhua.bamboo", "https://m.wenhua.com.cn/?os=android","上海文华财经资讯股份公司","whcj"),
    JT("问路石", R.drawable.ic_logo_jt, "com.cffex.jtqh", "http://www.jtqh.com/app/","津投期货经纪有限公司","jt");

    private String appName;
    private int logoRes;
    private String appId;
    private String downloadUrl;
    private String companyName;
    private String abbreviation;

    /**
     * All six arguments are passed by position, and five are Strings. Swapping two string
     * arguments in a constant still compiles but returns the wrong value from its getter.
     */
    ThirdPartyApp(String appName, int logoRes, String appId, String downloadUrl,String companyName, String abbreviation) {
        this.appName = appName;
        this.logoRes = logoRes;
        this.appId = appId;
        this.downloadUrl = downloadUrl;
        this.companyName = companyName;
        this.abbreviation = abbreviation;
    }

    public String getAppName() {
        return appName;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getAppId() {
        return appId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCompanyName(){return companyName;}

    public String getAbbreviation(){return abbreviation;}
}
