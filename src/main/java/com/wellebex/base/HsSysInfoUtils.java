package com.wellebex.base;

import android.content.Context;
import android.os.Build;

import com.wellebex.encrypt.Base64Utils;
import com.wellebex.encrypt.RSAUtilsTest;
import com.wellebex.jresplus.security.gm.GMCryptoUtil;
import com.wellebex.jresplus.security.gm.util.GmBase64Util;
import com.wellebex.modle.SysInfo;
import com.wellebex.util.CommonTools;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 系统信息工具类
 */
public class HsSysInfoUtils {

    private static Context mContext;
    private String publicKeyStr = "TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFzUFQ4LzdlSm5qZWs5NXMrY0VUOFVTbmxCMmtuY3RoeTE1Z2N5Smx5a1BoTXFDYnVGYnBxeGFOMUd0bzhvTXRXcGMzU1VlK2tCRklVWUY3OFB2blNZeHlrcUlJcG1NSTFMcFdPRmJFbUw1Y3ZEd3pvQUhzNTlsVmZhTEtZQU15SmFwUU51K3hLVjM5THd4Njl1RVp2clJlZTI2THNUQ0k1YVMvK0ZtUTcwM3k4eUpNNyswY2RSZjV1RkZRaGwwWWJIU2xDSVp5Z1BQd3dUcGhqQkcrYU1xdlA3NC9qTVR2alhZVjQwN3ExSDRCSXp6bS9SMTlvaHN1N1UrVFQ4NGRRTzFJeUVvVjNiVXlYaDhxbDNHc2lJa0F0dkVoYTVoM3NpcWxWSW4zWHpqdGFPZ0R5QkRIRURYa0JaWlp4T1FLTEJzemxwSHlQQ2doaExqZWY1RCtwQlFJREFRQUI=";
    //国密公钥
    private String publicKeyGM = "aHNmdXR1c3lzaW5mbw==";

    /**
     * The insertion order sets each field's slot in the output strings. Re-putting an existing key
     * keeps its first position, so only the first init fixes the order.
     */
    private Map<String, SysInfo> infos = new LinkedHashMap<String, SysInfo>();

    private static HsSysInfoUtils  instance;

    private HsSysInfoUtils() {}

    public void init(Context context) {
        mContext=context;
        // These are static settings on the crypto utilities. They must be set before any SM4 call
        // here, and they also apply to every other user of those classes.
        GMCryptoUtil.gmCharset = "UTF-8";
        GmBase64Util.mode = "android";

        // The call order fixes the field order of getSysInfo and getSysInfoCompletion, so
        // reordering these calls changes the output format.
        getICCID();
        getIMSI();
        getDeviceNumber();
        getTel();
        getMAC();
        getMeid();
        getImei();
        getDeviceType();
        getDeviceName();
        getOs();
        getAddress();
        getIp();
        getDate();
    }

    /**
     * Creation is synchronized, but init is not, so callers must finish init before reading
     * results.
     */
    public synchronized static HsSysInfoUtils getInstance() {
        if (instance == null) {
            instance = new HsSysInfoUtils();
        }
        return instance;
    }

    /**
     *  获取系统信息
     */
    private SysInfo getSysInfo(String infoName) {
        return infos.get(infoName);
    }

    /**
     * 获取采集到的系统信息
     *
     * @return
     */
    public String getSysInfo() {
        String info = "";
        // Entries are prepended, so the output lists fields in reverse collection order. A failed
        // field still adds its "@", so every field keeps a fixed slot. For A="x", B failed and
        // C="z", the loop gives "@z@@x", and after the "5" prefix it becomes "5@z@@x".
        for (SysInfo sysInfo : infos.values()) {
            if (sysInfo.flag == 0) {
                info = "@" + sysInfo.content + info;
            } else {
                info = "@" + info;
            }
        }
        info = "5" + info;
        try {
            PublicKey publicKey = RSAUtilsTest.loadPublicKey(new String(Base64Utils.decode(publicKeyStr)));
            byte[] bytes = RSAUtilsTest.encryptData(info.getBytes(), publicKey);
            info = Base64Utils.encode(bytes);
        } catch (Exception e) {
            // If the RSA step throws, info is cleared, so only the fixed prefix is SM4-encrypted
            // below.
            e.printStackTrace();
            info = "";
        }
        // The SM4 key is the decoded text of publicKeyGM, and the fixed prefix sits inside the
        // ciphertext.
        return GMCryptoUtil.SM4Encrypt("wellebex@1@" + info, new String(Base64Utils.decode(publicKeyGM)));
    }

    // 该方法是用于模拟解密时使用
    private String jieMiTest(String prikey, String info) {
        try {
            String infoTest = GMCryptoUtil.SM4Decrypt(info, new String(Base64Utils.decode(publicKeyGM)));
            PrivateKey privateKey = RSAUtilsTest.loadPrivateKey(prikey);
            byte[] bytes = RSAUtilsTest.decryptData(Base64Utils.decode(infoTest), privateKey);
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取采集到的系统信息(补齐字段)
     *
     * @return
     */
    public String getSysInfoCompletion() {
        String info = "";
        String flagInfo = "";
        for (SysInfo sysInfo : infos.values()) {
            // Flags are prepended too, one digit per entry, in the same reversed order as the
            // contents. Flags 0, 1, 0 in collection order give "010".
            flagInfo = sysInfo.flag + flagInfo;
        }
        flagInfo+="@V2@5@";
        for (SysInfo sysInfo : infos.values()) {
            if (sysInfo.flag == 0) {
                info = "@" + sysInfo.content + info;
            } else {
                info = "@" + info;
            }
        }
        // This drops the leading "@" of the content part. For the example above the result is
        // "010@V2@5@z@@x". The string goes to SM4 with no RSA step.
        info = flagInfo +(info.isEmpty()?info:info.substring(1, info.length()));

        return GMCryptoUtil.SM4Encrypt(info, new String(Base64Utils.decode(publicKeyGM)));
    }



    //获取被拒绝的权限组详细
    public String getDetailError(){
        String permissionContent="";
        for (SysInfo sysInfo : infos.values()) {
            if (sysInfo.flag == 1) {
                // Names are prepended, so the last collected failure comes first. The trailing
                // comma is removed below, for example "IMSI获取失败,ICCID获取失败".
                permissionContent = sysInfo.infoName + "获取失败," + permissionContent;
            }
        }
        if(permissionContent.lastIndexOf(",")!=-1)
            permissionContent=permissionContent.substring(0,permissionContent.lastIndexOf(","));
        return permissionContent;
    }


    /**
     * 获取被拒绝的权限组
     * @return
     */
    public String getAbnormalType(){
        String type = "";
        boolean flag = false;
        for (SysInfo sysInfo : infos.values()) {
            if(sysInfo.flag == 1){
                type = sysInfo.infoName+"获取失败,"+type;
            }else
                flag = true;
        }
        // The result is "3" when some fields failed and others succeeded, "1" when all failed, and
        // "0" when none failed or infos is empty.
        if(!type.isEmpty()&&flag)
            type = "3";
        if(!type.isEmpty()&&!flag)
            type = "1";
        if(type.isEmpty())
            type = "0";
        return type;
    }

    // ====================================================================
    // 以下为每个具体信息单独的获取方法
    private SysInfo getICCID() {
        SysInfo sysInfo = new SysInfo();
        String iccid = CommonTools.getICCID(mContext);
        if (iccid != null) {
            sysInfo.content = iccid.length() > 20 ? iccid.substring(0, 20) : iccid;
            sysInfo.flag = 0;
            sysInfo.infoName = "ICCID";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "ICCID";
        }
        infos.put("iccid", sysInfo);
        return sysInfo;
    }

    private SysInfo getIMSI() {
        SysInfo sysInfo = new SysInfo();
        String imsi = CommonTools.getIMSI(mContext);
        if (imsi != null) {
            sysInfo.content = imsi.length() > 15 ? imsi.substring(0, 15) : imsi;
            sysInfo.flag = 0;
            sysInfo.infoName = "IMSI";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "IMSI";
        }
        infos.put("imsi", sysInfo);
        return sysInfo;
    }

    private SysInfo getDeviceNumber() {
        SysInfo sysInfo = new SysInfo();
        String serial = Build.SERIAL;
        if (serial != null) {
            sysInfo.content = serial.length() > 12 ? serial.substring(0, 12) : serial;
            sysInfo.flag = 0;
            sysInfo.infoName = "设备序列号";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "设备序列号";
        }
        infos.put("device_number", sysInfo);
        return sysInfo;
    }

    private SysInfo getTel() {
        SysInfo sysInfo = new SysInfo();
        String tel = CommonTools.getPhoneNum(mContext);
        // An empty number counts as a failure, the same as null.
        if (tel != null && !tel.isEmpty()) {
            sysInfo.content = tel;
            sysInfo.flag = 0;
            sysInfo.infoName = "手机号码";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "手机号码";
        }
        infos.put("tel", sysInfo);
        return sysInfo;
    }

    private SysInfo getMAC() {
        SysInfo sysInfo = new SysInfo();
        String mac = CommonTools.getMacAddr();
        // Android reports this constant when the real MAC address is withheld, so it counts as a
        // failure. mac must be non-null here.
        if (mac.equals("02:00:00:00:00:00")) {
            sysInfo.flag = 1;
            sysInfo.infoName = "设备MAC地址";
        } else {
            // A colon-separated MAC of 17 characters is cut to 12, for example "aa:bb:cc:dd:ee:ff"
            // becomes "aa:bb:cc:dd:".
            sysInfo.content = mac.length() > 12 ? mac.substring(0, 12) : mac;
            sysInfo.flag = 0;
            sysInfo.infoName = "设备MAC地址";
        }
        infos.put("mac", sysInfo);
        return sysInfo;
    }

    private SysInfo getOperator() {
        SysInfo sysInfo = new SysInfo();
        String operatorName = CommonTools.getOperatorName(mContext);
        if (operatorName != null) {
            sysInfo.flag = 0;
            sysInfo.content = operatorName;
        } else {
            sysInfo.flag = 1;
        }
        infos.put("operator", sysInfo);
        return null;
    }

    private SysInfo getMeid() {
        SysInfo sysInfo = new SysInfo();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int idLength = CommonTools.getNumber(mContext);
            // Before API 21, the MEID is read through getIMEI only when getNumber returns 14.
            if (idLength == 14) {
                sysInfo.content = CommonTools.getIMEI(mContext);
                sysInfo.flag = 0;
                sysInfo.infoName = "MEID";
            } else {
                sysInfo.flag = 1;
                sysInfo.infoName = "MEID";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Map<String, String> map = CommonTools.getImeiAndMeid(mContext);
            // If the map is non-empty it must contain a "meid" key, otherwise isEmpty would be
            // called on null.
            if (map.size() != 0 && !map.get("meid").isEmpty()) {
                sysInfo.content = map.get("meid");
                sysInfo.flag = 0;
                sysInfo.infoName = "MEID";
            } else {
                sysInfo.flag = 1;
                sysInfo.infoName = "MEID";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String meid = CommonTools.getMEID(mContext);
            if (meid != null) {
                sysInfo.content = meid;
                sysInfo.flag = 0;
                sysInfo.infoName = "MEID";
            } else {
                sysInfo.flag = 1;
                sysInfo.infoName = "MEID";
            }
        }
        infos.put("meid", sysInfo);
        return sysInfo;
    }

    private SysInfo getImei(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SysInfo sysInfo=new SysInfo();
            SysInfo sysInfo1=new SysInfo();
            int idLength = CommonTools.getNumber(mContext);
            if (idLength == 15) {
                sysInfo.content = CommonTools.getIMEI(mContext);
                sysInfo.flag = 0;
                sysInfo1.flag = 1;
                sysInfo.infoName = "IMEI1";
                sysInfo1.infoName = "IMEI2";
            } else {
                sysInfo.flag = 1;
                sysInfo1.flag = 1;
                sysInfo.infoName = "IMEI1";
                sysInfo1.infoName = "IMEI2";
            }
            infos.put("imei2", sysInfo1);
            infos.put("imei1",sysInfo);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SysInfo sysInfo=new SysInfo();
            SysInfo sysInfo1=new SysInfo();
            Map<String, String> map = CommonTools.getImeiAndMeid(mContext);
            Map<String, SysInfo> imei = new HashMap<String, SysInfo>();
            if (map.get("imei1") != null) {
                sysInfo.content = map.get("imei1");
                sysInfo.flag = 0;
                sysInfo.infoName = "IMEI1";
            } else {
                sysInfo.flag = 1;
                sysInfo.infoName = "IMEI1";
            }
            if (map.get("imei2") != null) {
                sysInfo1.content = map.get("imei2");
                sysInfo1.flag = 0;
                sysInfo1.infoName = "IMEI2";
            } else {
                sysInfo1.flag = 1;
                sysInfo1.infoName = "IMEI2";
            }
            // imei2 is stored before imei1 so that the reversed output puts the IMEI1 slot ahead
            // of IMEI2.
            infos.put("imei2", sysInfo1);
            infos.put("imei1",sysInfo);
        }
        return null;
    }

    private SysInfo getDeviceType() {
        SysInfo sysInfo = new SysInfo();
        boolean isPad = CommonTools.isPad(mContext);
        String type = Build.TYPE;
        if (type != null && !type.isEmpty()) {
            sysInfo.content = type;
            sysInfo.flag = 0;
            sysInfo.infoName = "设备类型";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "设备类型";
        }
        infos.put("device_type", sysInfo);
        return sysInfo;
    }

    private SysInfo getDeviceName() {
        SysInfo sysInfo = new SysInfo();
        String device = Build.DEVICE;
        if (device != null) {
            sysInfo.content = device.length() > 9 ? device.substring(0, 9) : device;
            sysInfo.flag = 0;
            sysInfo.infoName = "设备名";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "设备名";
        }
        infos.put("device_name", sysInfo);
        return sysInfo;
    }

    private SysInfo getOs() {
        SysInfo sysInfo = new SysInfo();
        // String.valueOf turns a null RELEASE into "null", so os is never null. It is cut to 5
        // characters, so "10.0.1" becomes "10.0.".
        String os = String.valueOf(Build.VERSION.RELEASE);
        if (!os.isEmpty()) {
            sysInfo.content = os.length() > 5 ? os.substring(0, 5) : os;
            sysInfo.flag = 0;
            sysInfo.infoName = "操作系统版本";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "操作系统版本";
        }
        infos.put("os", sysInfo);
        return sysInfo;
    }

    private SysInfo getAddress() {
        SysInfo sysInfo = new SysInfo();
        try {
            String address = CommonTools.getLngAndLat(mContext);
            if (address == null || address.equals("W0.000,S0.000")) {
                sysInfo.flag = 1;
                sysInfo.infoName = "地理位置信息";
            } else {
                sysInfo.content = address;
                sysInfo.flag = 0;
                sysInfo.infoName = "地理位置信息";
            }
            // On an exception the entry is stored as failed, so the address slot stays in the
            // output but is left empty.
            infos.put("address", sysInfo);
        } catch (Exception e) {
            e.printStackTrace();
            sysInfo.flag = 1;
            sysInfo.infoName = "地理位置信息";
            infos.put("address", sysInfo);
        }
        return sysInfo;
    }

    private SysInfo getIp() {
        SysInfo sysInfo = new SysInfo();
        try {
            String ip = CommonTools.getLocalIpAddress(mContext);
            if (ip == null || ip.isEmpty()) {
                sysInfo.flag = 1;
                sysInfo.infoName = "移动终端IP";
                infos.put("ip", sysInfo);
            } else {
                // 39 is the length of a full textual IPv6 address: eight groups of four hex digits
                // plus seven colons.
                sysInfo.content = ip.length() > 39 ? ip.substring(0, 39) : ip;
                sysInfo.flag = 0;
                sysInfo.infoName = "移动终端IP";
                infos.put("ip", sysInfo);
            }
        } catch (Exception e) {
            // As with the address, an exception here stores the "ip" entry as failed.
            e.printStackTrace();
            sysInfo.flag = 1;
            sysInfo.infoName = "移动终端IP";
            infos.put("ip", sysInfo);
        }

        return sysInfo;
    }

    private SysInfo getDate() {
        SysInfo sysInfo = new SysInfo();
        long time = System.currentTimeMillis();
        if (time != 0) {
            sysInfo.content = CommonTools.formatDateYMDHMS(time);
            sysInfo.flag = 0;
            sysInfo.infoName = "信息采集时间";
        } else {
            sysInfo.flag = 1;
            sysInfo.infoName = "信息采集时间";
        }
        infos.put("time", sysInfo);
        return sysInfo;
    }
}
