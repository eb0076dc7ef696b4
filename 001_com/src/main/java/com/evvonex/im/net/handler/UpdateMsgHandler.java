/*
 * Turns update data from the server into UpdateConfig objects that callers read back through the
 * two getters. parse reads a JSON array: for each element it builds one UpdateConfig from optional
 * string keys and a list of UpPackage entries taken from "files", and appends it to the shared
 * list. parsePreloginRet builds a single UpdateConfig from a PreloginResult and leaves the list
 * alone. Both methods set the single-config field to null first, so a getter call after a failed
 * or empty parse sees null. The getters return the live objects, not copies, so the list a caller
 * holds is emptied and refilled by the next parse.
 */
package com.evvonex.im.net.handler;

import android.text.TextUtils;
import android.util.Log;

import com.evvonex.im.net.UpdateConfig;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.PreloginResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 处理升级信息
 * 
 */
public class UpdateMsgHandler extends IMHandler {

    /**
     * The config built most recently: after parse, the last element's config (or null if there was
     * none); after parsePreloginRet, the prelogin config.
     */
    private UpdateConfig mUpdateConfig;

    /**
     * Created once and never replaced; parse clears and refills this same instance.
     */
    private List<UpdateConfig> mUpdateConfigList = new ArrayList<UpdateConfig>();

    /**
     * 两个作用，1返回多版本管理数据，2返回单个版本更新
     * 
     * @return 返回所有的Update数据，
     */
    public List<UpdateConfig> getUpdateConfigs() {
        // Returns the field itself, so later parse calls change what the caller already holds.
        return mUpdateConfigList;
    }

    /*
     * 返回单个配置信息，用于Update login 前请求服务端更新使用
     */
    public UpdateConfig getUpdateConfig() {
        Log.i("Prelogin", "get  mUpdateConfig == " + mUpdateConfig);
        // Null after empty input, an empty array, a null prelogin result, or before any parse.
        return mUpdateConfig;
    }

    /**
     * JSONObject参见 初始化设置
     * 
     * @param ret 升级信息的JSON数组文本
     */
    public void parse(String ret) {
        // Reset before the input check. The list is also cleared on this path, so empty input
        // leaves no entries.
        mUpdateConfig = null;
        // TextUtils.isEmpty is true for both null and "", so either one takes this branch.
        if (TextUtils.isEmpty(ret)) {
            Log.e("UpdateMsgHandler", "parse null, return !! ");
            mUpdateConfigList.clear();
            return;
        } else {
            try {
                // Text that is not a JSON array throws here, before the clear on the next line, so
                // the old list survives; a failure on a later element instead leaves the list
                // partly refilled. Example: with three elements where the second is not an object,
                // the list ends with just the first config.
                JSONArray jarr = new JSONArray(ret);
                mUpdateConfigList.clear();
                if (jarr == null || jarr.length() == 0) {
                    // 没有版本数据直接返回
                    return;
                }
                for (int k = 0; k < jarr.length(); k++) {
                    JSONObject json = jarr.getJSONObject(k);
                    // 设置升级更新信息
                    mUpdateConfig = new UpdateConfig();
                    // Every key is optional; a missing key skips its setter, so that field keeps
                    // whatever default UpdateConfig gives it. Android's getString turns a number
                    // value into its text.
                    if (json.has("version")) {
                        mUpdateConfig.setVersion(json.getString("version"));
                    }
                    if (json.has("forceVerison")) {
                        mUpdateConfig.setForceVerison(json.getString("forceVerison"));
                    }
                    if (json.has("name")) {
                        mUpdateConfig.setName(json.getString("name"));
                    }
                    if (json.has("description")) {
                        mUpdateConfig.setDescription(json.getString("description"));
                    }
                    if (json.has("versionName")) {
                        mUpdateConfig.setVersionName(json.getString("versionName"));
                    }
                    if (json.has("byPersons")) {
                        mUpdateConfig.setByPersons(json.getString("byPersons"));
                    }
                    if (json.has("byTairNumber")) {
                        mUpdateConfig.setByTairNumber(json.getString("byTairNumber"));
                    }
                    if (json.has("mark")) {
                        mUpdateConfig.setMark(json.getString("mark"));
                    }

                    if (json.has("files")) {
                        // If "files" is present but is not an array, this throws, and the loop
                        // stops with this element and every later one left out.
                        JSONArray files = json.getJSONArray("files");
                        for (int i = 0; i < files.length(); i++) {
                            // 添加升级包
                            UpdateConfig.UpPackage pack = mUpdateConfig.new UpPackage();
                            JSONObject f = files.getJSONObject(i);
                            if (f.has("type")) {
                                pack.setType(f.getString("type"));
                            }
                            if (f.has("name")) {
                                pack.setName(f.getString("name"));
                            }
                            if (f.has("size")) {
                                pack.setSize(f.getString("size"));
                            }
                            if (f.has("hashCode")) {
                                pack.setHashCode(f.getString("hashCode"));
                            }
                            if (f.has("url")) {
                                pack.setUrl(f.getString("url"));
                            }
                            if (f.has("oriVersion")) {
                                pack.setOriVersion(f.getString("oriVersion"));
                            }
                            mUpdateConfig.addPack(pack);
                        }
                    }
                    // The config is added only after all its files are read, so an element that
                    // throws partway is never listed, though the field may still point at it.
                    mUpdateConfigList.add(mUpdateConfig);
                }
            } catch (JSONException e) {
                // The exception is only printed; the caller gets no signal and sees whatever was
                // built before the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the single config and never touches the list, so getUpdateConfigs still returns the
     * result of the last parse.
     */
    public void parsePreloginRet(PreloginResult ret) {
        mUpdateConfig = null;
        if (ret == null) {
            Log.e("UpdateMsgHandler", "parse null, return !! ");
            return;
        } else {
            VrvLog.i("Prelogin", "preret ==  " + ret);
            mUpdateConfig = new UpdateConfig();

            // Only the version name and description are copied; version, name and the other
            // top-level fields stay unset.
            mUpdateConfig.setVersionName(ret.getVersionName());
            mUpdateConfig.setDescription(ret.getDescription());
            List<PreloginResult.Upfile> files = ret.getFiles();
            // Packs keep the order of the result's file list, and each gets name, hash, size, url
            // and type but no oriVersion.
            for (int i = 0; i < files.size(); i++) {
                // 添加升级包
                UpdateConfig.UpPackage pack = mUpdateConfig.new UpPackage();
                PreloginResult.Upfile file = files.get(i);
                pack.setName(file.getName());
                pack.setHashCode(file.getHashCode());
                pack.setSize(file.getSize());
                pack.setUrl(file.getUrl());
                pack.setType(file.getType());
                mUpdateConfig.addPack(pack);
            }
            VrvLog.i("Prelogin", "init  mUpdateConfig " + mUpdateConfig);
        }
    }
}
