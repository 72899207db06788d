/*
 * Stores app configuration as JSON text in the app's private files directory and works out which
 * server entries are newer than the local copies. Per-entry versions live in config_version.config
 * as a flat JSON object of key to version string. getLocalConfig parses that file,
 * getNeedUpdateConfigKeys checks each server entry against it through compareVersion, and initKeys
 * joins the newer keys with dots. The update methods write each configuration twice, as
 * <name>.json and backup_<name>.json. getLocalConfigInfo reads a configuration back and turns to
 * the backup copy when the primary text is not valid JSON.
 */
package com.dx168.efsmobile.config;

import android.content.Context;
import android.util.Log;

import com.nortevio.data.ConfigVersionResult.ConfigVersion;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.IndexParamSetting;
import com.nortevio.tools.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function: Helper class of local Configuration
 */
public class LocalConfigHelper {
    public static final String TAG = LocalConfigHelper.class.getSimpleName();
    /**
     * Joins the backup prefix to a file name, so a file named globalSetting.json has its copy at
     * backup_globalSetting.json, which is the path getBackupLocalConfigInfo opens.
     */
    public static final String REGULAR_DROP_LINE = "_";
    public static final String SUFFEX_JSON = ".json";
    public static final String SUFFEX_CONFIG = ".config";
    public static final String CONFIG_VERSION_FILE_NAME = "config_version" + SUFFEX_CONFIG;
    public static final String SUFFEX_BACKUP = "backup";
    public static final String FILE_GLOBAL_SETTING = "globalSetting" + SUFFEX_JSON;
    public static final String FILE_GLOBAL_NAME = "globalSetting";
    public static final String FILE_INDEX_CONFIG_JSON = "indexSetting" + SUFFEX_JSON;
    public static final String FILE_INDEX_CONFIG = "indexSetting";

    /**
     * 获取本地保存的配置文件的版本信息
     *
     * @param context
     * @return
     */
    public Map<String, String> getLocalConfig(Context context) {
        // Checks every entry of the files directory for config_version.config and parses its whole
        // text as a String-to-String map. The result stays null when the file is absent,
        // unreadable or not valid JSON, so callers must read null as having no local versions.
        Map<String, String> localConfigVersions = null;
        File[] files = context.getFilesDir().listFiles();
        for (File file : files) {
            if (file.isFile() && file.getName().equals(CONFIG_VERSION_FILE_NAME)) {
                FileReader fr = null;
                try {
                    // Reads 1024-char chunks until read returns -1, so text longer than one buffer
                    // is fully collected before parsing.
                    fr = new FileReader(file);
                    StringBuffer stringBuffer = new StringBuffer();
                    char[] buffer = new char[1024];
                    int len = -1;
                    while ((len = fr.read(buffer)) != -1) {
                        stringBuffer.append(new String(buffer, 0, len));
                    }
                    Gson gson = new Gson();
                    Log.d(TAG, "getLocalConfig>>>" + stringBuffer.toString().trim());
                    String json = stringBuffer.toString().trim();
                    // The anonymous TypeToken subclass keeps the generic Map<String, String> type
                    // at runtime, so Gson builds a map rather than a raw object.
                    Type type = new TypeToken<Map<String, String>>() { }.getType();
                    // gson is always a Gson here, so the else branch is the one taken and parsing
                    // goes through the instrumentation wrapper; the same pattern recurs throughout
                    // the class.
                    if (!(gson instanceof Gson)) {
                        localConfigVersions = gson.fromJson(json, type);
                    } else {
                        localConfigVersions = NBSGsonInstrumentation.fromJson(gson, json, type);
                    }
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(fr);
                }
            }
        }
        return localConfigVersions;
    }

    /**
     * 获取本地配置需要更新配置文件对应的key
     *
     * @param context
     * @param configVersions
     * @return
     */
    public String getNeedUpdateConfigKeys(Context context, ArrayList<ConfigVersion> configVersions) {
        // Chains the three steps: read the local map, collect the keys whose server version is
        // higher, and join them, e.g. newer keys a and b give "a.b".
        return initKeys(getNeedUpdateConfigKeys(configVersions, getLocalConfig(context)));
    }

    /**
     * 获取本地配置需要更新配置文件对应的key
     *
     * @param configVersions
     * @param localConfigVersions
     * @return
     */
    public ArrayList<String> getNeedUpdateConfigKeys(ArrayList<ConfigVersion> configVersions, Map<String, String> localConfigVersions) {
        ArrayList<String> updateKeys = new ArrayList<>();
        ConfigVersion item;
        String key;
        String version;
        for (int i = 0; i < configVersions.size(); i++) {
            item = configVersions.get(i);
            key = item.key;
            version = item.version;
            Log.d(TAG, "server key :: " + key + ">>>>" + "version ::: " + version);
            // With no local version map, the loop stops at the first entry and the returned list
            // is empty, rather than holding every server key.
            if (localConfigVersions == null) {
                Log.d(TAG, "localConfigVersions is empty");
                break;
            } else {
                Log.d(TAG, "localConfigVersions is not empty");
                Log.d(TAG, "localVersion::" + localConfigVersions.get(key));
                Log.d(TAG, "serverVersion::" + version);
                // A key absent from the local map yields null, which compareVersion counts as
                // weight 0. For example, server "3" against local "2", or against no local entry,
                // adds the key, while server "3" against local "3" does not.
                if (compareVersion(version, localConfigVersions.get(key))) {
                    Log.d(TAG, " localConfigVersions not contains the key >>> " + key + " add to update Configkeys");
                    updateKeys.add(key);
                }
            }
        }
        return updateKeys;
    }

    /**
     * 比较版本的算法,返回true,则需要更新
     *
     * @param newVersion
     * @param oldVersion
     * @return
     */
    public boolean compareVersion(String newVersion, String oldVersion) {
        // Parses both strings as integers and returns true only when the server weight is strictly
        // greater. A null or non-numeric string counts as 0, so server "5" against local "x" gives
        // 5 > 0, true, and server "x" against local "1" gives 0 > 1, false.
        boolean result = false;
        int serverWeight = 0;
        int localWeight = 0;
        try {
            serverWeight = Integer.valueOf(newVersion);
        } catch (NumberFormatException e) {
            Log.d(TAG, "serverVersion is not a int weight");
        }
        try {
            localWeight = Integer.valueOf(oldVersion);
        } catch (NumberFormatException e) {
            Log.d(TAG, "localVersion is not a int weight");
        }
        if (serverWeight > localWeight) {
            result = true;
        }
        return result;
    }

    /**
     * 把需要更新配置文件的key拼接为字符串类型，用点号分开。
     *
     * @param keys
     * @return
     */
    public String initKeys(ArrayList<String> keys) {
        // Puts a dot between neighbours and none at the ends: [a, b, c] gives "a.b.c", one key
        // gives itself, and an empty list gives an empty string.
        String key = "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);
            if (i == 0) {
                buffer.append(key);
            } else {
                buffer.append("." + key);
            }
        }
        return buffer.toString();
    }

    /**
     * Writes each map value as <key>.json and backup_<key>.json in the files directory. Returns
     * true when every primary write succeeds, which includes an empty map. The first failed
     * primary write stops the loop and returns false, leaving later keys unwritten. A failed
     * backup write is only logged.
     */
    public boolean updateConfigFile(Context context, Map<String, JSONObject> updateConfigKeys) {
        boolean result = true;
        String filePath = context.getFilesDir().getPath();
        String key = "";
        for (Iterator<String> iterator = updateConfigKeys.keySet().iterator(); iterator.hasNext(); ) {
            key = iterator.next();
            String content = "";
            String backup = "";
            JSONObject jsonObject = updateConfigKeys.get(key);
            if (!(jsonObject instanceof JSONObject)) {
                content = jsonObject.toString();
            } else {
                content = NBSJSONObjectInstrumentation.toString(jsonObject);
            }
            Log.i(TAG, "content: " + content);

            // This Gson rendering of the same value is only logged; both files receive content.
            Gson gson = new Gson();
            String json = "";
            Object jsonObject1 = updateConfigKeys.get(key);
            if (!(gson instanceof Gson)) {
                json = gson.toJson(jsonObject1);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, jsonObject1);
            }

            Log.i(TAG, "JSONObject: get: " + json);
            // The backup copy holds the same text as the primary file.
            backup = content;
            Log.i(TAG, "contentBackup: " + backup);

            String configfilePath = filePath + File.separator + key + SUFFEX_JSON;
            String configfilePathBackup = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + key + SUFFEX_JSON;


            // Both the primary and the backup text come from JSONObject.toString of the same object.
            boolean updatestatus = FileUtils.writeFile(configfilePath, content, false);
            boolean updatestatusBackup = FileUtils.writeFile(configfilePathBackup, backup, false);

            Log.d(TAG, "updateConfigFile>>>" + configfilePath + ">>>" + updatestatus);
            Log.d(TAG, "updateConfigFile>>>" + configfilePathBackup + ">>>" + updatestatusBackup);

            if (!updatestatus) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Serialises the whole GlobalSetting with Gson and writes the same text to globalSetting.json
     * and backup_globalSetting.json. Only the primary write decides the return value.
     */
    public boolean updateGlobalSettingFile(Context context, GlobalSetting globalSetting) {
        String filePath = context.getFilesDir().getPath();
        String backup = "";
        String json = "";
        Gson gson = new Gson();
        if (!(gson instanceof Gson)) {
            json = gson.toJson(globalSetting);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, globalSetting);
        }
        Log.i(TAG, "new JSONObject: get: " + json);
        backup = json;
        Log.i(TAG, "new contentBackup: " + backup);
        String configfilePath = filePath + File.separator + FILE_GLOBAL_SETTING;
        String configfilePathBackup = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + FILE_GLOBAL_SETTING;
        boolean updatestatus = FileUtils.writeFile(configfilePath, json, false);
        boolean updatestatusBackup = FileUtils.writeFile(configfilePathBackup, json, false);
        Log.d(TAG, "new updateConfigFile>>>" + configfilePath + ">>>" + updatestatus);
        Log.d(TAG, "new updateConfigFile>>>" + configfilePathBackup + ">>>" + updatestatusBackup);
        if (!updatestatus) {
            return false;
        }
        return true;

    }

    /**
     * Same two-file write for IndexParamSetting, into indexSetting.json and
     * backup_indexSetting.json; a failed backup write still returns true.
     */
    public boolean updateIndexSettionFile(Context context, IndexParamSetting indexParamSetting) {
        String filePath = context.getFilesDir().getPath();
        String backup = "";
        String json = "";
        Gson gson = new Gson();
        if (!(gson instanceof Gson)) {
            json = gson.toJson(indexParamSetting);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, indexParamSetting);
        }
        Log.i(TAG, "new JSONObject: get: " + json);
        backup = json;
        Log.i(TAG, "new contentBackup: " + backup);
        String configfilePath = filePath + File.separator + FILE_INDEX_CONFIG_JSON;
        String configfilePathBackup = filePath + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + FILE_INDEX_CONFIG_JSON;
        boolean updatestatus = FileUtils.writeFile(configfilePath, json, false);
        boolean updatestatusBackup = FileUtils.writeFile(configfilePathBackup, json, false);
        Log.d(TAG, "new updateConfigFile>>>" + configfilePath + ">>>" + updatestatus);
        Log.d(TAG, "new updateConfigFile>>>" + configfilePathBackup + ">>>" + updatestatusBackup);
        if (!updatestatus) {
            return false;
        }
        return true;
    }


    /**
     * Builds the flat key-to-version object that getLocalConfig parses back, e.g. (a, "2") and (b,
     * "5") give {"a":"2","b":"5"}. A repeated key keeps its last version, because addProperty
     * replaces an existing member.
     */
    public String convertArrayToString(ArrayList<ConfigVersion> newestConfigVersions) {
        JsonObject jsonObject = new JsonObject();

        for (ConfigVersion item : newestConfigVersions) {
            jsonObject.addProperty(item.key, item.version);
        }
        return jsonObject.toString();
    }

    /**
     * Writes the given string to config_version.config and returns the write status; the string is
     * not checked to be JSON.
     */
    public boolean updateConfigVersionFile(Context context, String configVersion) {
        String filePath = context.getFilesDir().getPath();
        boolean updatestatusBackup = FileUtils.writeFile(filePath + File.separator + CONFIG_VERSION_FILE_NAME, configVersion, false);
        Log.d(TAG, "updateConfigVersionFile>>>" + updatestatusBackup);
        return updatestatusBackup;
    }


    /**
     * Unlike getLocalConfigInfo, this makes one read call into a single 1024-char buffer and has
     * no backup fallback. It returns null on a missing file or unparsable text.
     */
    @Deprecated
    public static GlobalSetting getGlobalSetting(Context context) {
        GlobalSetting globalSetting = null;
        try {
            String filePath = context.getFilesDir() + File.separator + FILE_GLOBAL_SETTING;
            File file = new File(filePath);
            FileReader fr = new FileReader(file);
            char[] buffer = new char[1024];
            fr.read(buffer);
            Gson gson = new Gson();
            // String.valueOf takes all 1024 slots; trim drops the unfilled NUL tail, since trim
            // strips every char up to U+0020.
            String json = String.valueOf(buffer).trim();
            Type type = new TypeToken<GlobalSetting>() { }.getType();
            if (!(gson instanceof Gson)) {
                globalSetting = gson.fromJson(json, type);
            } else {
                globalSetting = NBSGsonInstrumentation.fromJson(gson, json, type);
            }
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return globalSetting;
    }

    /**
     * Parses a whole file from the files directory as typeToken's type. A JSON syntax error
     * switches to the backup_ copy. An IOException, which includes a missing file, returns null
     * without trying the backup.
     */
    public static <T> T getLocalConfigInfo(Context context, TypeToken<T> typeToken, String fileName) {
        T result = null;
        FileReader fr = null;
        try {
            String filePath = context.getFilesDir() + File.separator + fileName;
            File file = new File(filePath);
            fr = new FileReader(file);
            StringBuffer stringBuffer = new StringBuffer();
            char[] buffer = new char[1024];
            int len = -1;
            while ((len = fr.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, len));
            }
            Gson gson = new Gson();
            Log.d(TAG, "getLocalConfigInfo>>>" + stringBuffer.toString().trim());
            String json = String.valueOf(stringBuffer.toString()).trim();
            Type type = typeToken.getType();
            if (!(gson instanceof Gson)) {
                result = gson.fromJson(json, type);
            } else {
                result = NBSGsonInstrumentation.fromJson(gson, json, type);
            }
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            // The primary reader is closed before the backup is opened, so only one file is held
            // open at a time.
            FileUtils.closeQuietly(fr);
            result = getBackupLocalConfigInfo(context, typeToken, fileName);
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fr);
        }
        return result;
    }

    /**
     * Reads backup_<fileName> the same way and returns null on a read or JSON syntax failure, with
     * no further fallback.
     */
    public static <T> T getBackupLocalConfigInfo(Context context, TypeToken<T> typeToken, String fileName) {
        T result = null;
        FileReader fr = null;
        try {
            String filePath = context.getFilesDir() + File.separator + SUFFEX_BACKUP + REGULAR_DROP_LINE + fileName;
            File file = new File(filePath);
            fr = new FileReader(file);
            StringBuffer stringBuffer = new StringBuffer();
            char[] buffer = new char[1024];
            int len = -1;
            while ((len = fr.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, len));
            }
            Gson gson = new Gson();
            Log.d(TAG, "getBackupLocalConfigInfo>>>" + stringBuffer.toString().trim());
            String json = String.valueOf(stringBuffer.toString()).trim();
            Type type = typeToken.getType();
            if (!(gson instanceof Gson)) {
                result = gson.fromJson(json, type);
            } else {
                result = NBSGsonInstrumentation.fromJson(gson, json, type);
            }
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fr);
        }
        return result;
    }

}
