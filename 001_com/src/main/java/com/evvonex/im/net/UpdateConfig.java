/*
 * Holds the description of an available update, filled through its setters: the latest and the
 * minimum forced version, text fields, and two comma-separated lists. It also holds a list of
 * downloadable packages, built from the inner UpPackage class. It is a plain mutable bean with no
 * validation or version comparison. The split helpers turn the comma fields into lists on each
 * call, and addPack appends to whatever list is currently held.
 */
package com.evvonex.im.net;

import java.util.ArrayList;
import java.util.List;

public class UpdateConfig {
    /**
     * Versions are kept as raw strings; nothing here parses or orders them.
     */
    private String version;// 当前最新版本
    private String forceVerison;// 最低强制版本
    private String name;// 最新版本名称
    private String description;// 最新版说明
    /**
     * This is a comma-separated string; read it raw with getByPersons or split it with
     * getByPersonsList.
     */
    private String byPersons;
    private String byTairNumber;
    private String versionName;
    private String mark;
    /**
     * The list starts as an empty ArrayList so that addPack works before any setList call.
     */
    private List<UpPackage> list = new ArrayList<UpPackage>();// 最新包内容
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getByPersons() {
        return byPersons;
    }

    /**
     * Builds a new list on each call by splitting on commas. For example, "a,b" gives [a, b] and
     * "a,,b" gives [a, "", b]. String.split drops trailing empty pieces, so "a,b," gives [a, b].
     * An empty string skips the split and gives an empty list instead of [""].
     */
    public ArrayList<String> getByPersonsList() {
        ArrayList<String> byPersonsList = new ArrayList<String>();
        if(!"".equals(byPersons)) {
            // The regex "\\," matches a plain comma; the backslash escape does not change the
            // match.
            String[] PerStrs = byPersons.split("\\,");
            for (String str : PerStrs) {
                byPersonsList.add(str);
            }
        }
        return byPersonsList;
    }

    public void setByPersons(String byPersons) {
        this.byPersons = byPersons;
    }

    public String getByTairNumber() {
        return byTairNumber;
    }

    /**
     * Splits the same way as getByPersonsList, but without the empty-string check. So "" gives a
     * one-element list holding an empty string, and "7,8" gives [7, 8].
     */
    public ArrayList<String> getByTairNumberList() {
        ArrayList<String> byTairList = new ArrayList<String>();

        String[] TairStrs = byTairNumber.split("\\,");
        for (String str : TairStrs) {
            byTairList.add(str);
        }
        return byTairList;
    }

    public void setByTairNumber(String byTairNumber) {
        this.byTairNumber = byTairNumber;
    }

    public String getForceVerison() {
        return forceVerison;
    }

    public void setForceVerison(String forceVerison) {
        this.forceVerison = forceVerison;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<UpPackage> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so later addPack calls change the caller's list.
     */
    public void setList(List<UpPackage> list) {
        this.list = list;
    }

    public void addPack(UpPackage pack) {
        list.add(pack);
    }

    @Override
    public String toString() {
        return "UpdateConfig [version=" + version + ", forceVerison=" + forceVerison + ", name=" + name
                + ", description=" + description + ", byPersons=" + byPersons + ", byTairNumber=" + byTairNumber + ", versionName=" + versionName + ", mark=" + mark + ", list=" + list
                + "]";
    }

    /**
     * UpPackage is a non-static inner class, so each instance needs an enclosing UpdateConfig and
     * is created as config.new UpPackage().
     */
    public class UpPackage {
        private String type;// 包类型（完整包或补丁包）
        private String oriVersion;// 来源版本
        private String name;// 包名
        /**
         * The size is kept as text and is never parsed here.
         */
        private String size;// 包大小
        private String hashCode;// 包具体版本
        private String url;// 包下载地址
        /**
         * This second address is stored beside url and exposed through getUrl_Src and setUrl_Src.
         */
        private String Url_Src;// 外网地址

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOriVersion() {
            return oriVersion;
        }

        public void setOriVersion(String oriVersion) {
            this.oriVersion = oriVersion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getHashCode() {
            return hashCode;
        }

        public void setHashCode(String hashCode) {
            this.hashCode = hashCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_Src() {
            return Url_Src;
        }

        public void setUrl_Src(String url_Src) {
            this.Url_Src = url_Src;
        }

        @Override
        public String toString() {
            return "UpPackage{" +
                    "type='" + type + '\'' +
                    ", oriVersion='" + oriVersion + '\'' +
                    ", name='" + name + '\'' +
                    ", size='" + size + '\'' +
                    ", hashCode='" + hashCode + '\'' +
                    ", url='" + url + '\'' +
                    ", Url_Src='" + Url_Src + '\'' +
                    '}';
        }
    }
}
