package com.evvonex.im.bean;

import java.util.List;

/**
 * The menus of an app chat, read from the app's JSON: each menu either opens its sub-menus, sends
 * its key ("click") or opens its page ("view").
 */
public class AppMenusBean {
    private List<MenuBean> menu;

    public List<MenuBean> getMenu() {
        return menu;
    }

    public static class MenuBean {
        private String name;
        private String type;
        private String key;
        private String url;
        private List<SubMenuBean> sub_menu;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }

        public List<SubMenuBean> getSub_menu() {
            return sub_menu;
        }

        public static class SubMenuBean {
            private String name;
            private String type;
            private String key;
            private String url;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getKey() {
                return key;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
