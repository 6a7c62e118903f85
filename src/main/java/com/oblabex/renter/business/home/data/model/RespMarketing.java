/*
 * Maps the marketing response as nested beans exposed through getters only. A HeadLineBean holds
 * an icon, a jump link and a list of ListBean entries, each with a title, an icon and a link for
 * its title.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The home marketing section: the head-line notices.
 */
public class RespMarketing implements Serializable {

    private HeadLineBean headLine;

    public HeadLineBean getHeadLine() {
        return headLine;
    }

    /**
     * Every nested type is Serializable as well, because serializing RespMarketing walks into
     * headLine and its list, and any member that is not Serializable would throw
     * NotSerializableException.
     */
    public static class HeadLineBean implements Serializable {
        private String iconPicUrl;
        private String jumpUrl;
        private List<ListBean> list;

        public String getIconPicUrl() {
            return iconPicUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String title;
            private String icon;
            private String titleSkipUrl;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitleSkipUrl() {
                return titleSkipUrl;
            }
        }
    }
}
