/*
 * Holds the home screen answer as a tree of read-only holders. The top object points to six parts,
 * and PageInfo in turn points to a centre title and two button lists. Every field is private with
 * a getter and no setter, so nothing in this code changes the tree after it is built. All values
 * are strings, amounts and the refresh interval included, so callers parse numbers themselves. A
 * part missing from the answer stays null, so any getter here can return null.
 */
package com.ixlelor.licai.model;

import java.util.List;

/**
 * 首页信息（home/homeIndex）：标题栏、新用户或用户收益面板、消息、广告、自动刷新间隔（秒）
 */
public class HomeInfo {
    private NewInfo newInfo;
    private UserInfo userInfo;
    private MsgInfo msgInfo;
    private AdvInfo advInfo;
    private HomeIndexInfo homeIndexInfo;
    private PageInfo pageInfo;

    public NewInfo getNewInfo() {
        return newInfo;
    }
    public UserInfo getUserInfo() {
        return userInfo;
    }
    public MsgInfo getMsgInfo() {
        return msgInfo;
    }
    public AdvInfo getAdvInfo() {
        return advInfo;
    }
    public HomeIndexInfo getHomeIndexInfo() {
        return homeIndexInfo;
    }
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Figures shown to a visitor: each amount comes with its own title text, both passed through
     * untouched, plus one image address.
     */
    public static class NewInfo {
        private String endorsementImageUrl;
        private String allIncomeAmount;
        private String allIncomeTitle;
        private String allBorrowerAmount;
        private String allBorrowerTitle;
        public String getEndorsementImageUrl() {
            return endorsementImageUrl;
        }
        public String getAllIncomeAmount() {
            return allIncomeAmount;
        }
        public String getAllIncomeTitle() {
            return allIncomeTitle;
        }
        public String getAllBorrowerAmount() {
            return allBorrowerAmount;
        }
        public String getAllBorrowerTitle() {
            return allBorrowerTitle;
        }
    }

    /**
     * Income panel of a logged-in user. Yesterday's income, accumulated income and the
     * matched-borrower amount each pair with a title string; the trend heading, its date and two
     * page addresses complete it.
     */
    public static class UserInfo {
        private String incomeTrendTitle;
        private String incomeTrendDate;
        private String yestIncomeAmount;
        private String yestIncomeTitle;
        private String accIncomeAmount;
        private String accIncomeTitle;
        private String matchedBorrowerAmount;
        private String matchedBorrowerTitle;
        private String incomeUrl;
        private String totalLoanUrl;
        public String getIncomeTrendTitle() {
            return incomeTrendTitle;
        }
        public String getIncomeTrendDate() {
            return incomeTrendDate;
        }
        public String getYestIncomeAmount() {
            return yestIncomeAmount;
        }
        public String getYestIncomeTitle() {
            return yestIncomeTitle;
        }
        public String getAccIncomeAmount() {
            return accIncomeAmount;
        }
        public String getAccIncomeTitle() {
            return accIncomeTitle;
        }
        public String getMatchedBorrowerAmount() {
            return matchedBorrowerAmount;
        }
        public String getMatchedBorrowerTitle() {
            return matchedBorrowerTitle;
        }
        public String getIncomeUrl() {
            return incomeUrl;
        }
        public String getTotalLoanUrl() {
            return totalLoanUrl;
        }
    }

    /**
     * One message line: icon, text, hint, target address and an id, all kept as strings.
     */
    public static class MsgInfo {
        private String msgIcon;
        private String msgContent;
        private String msgHintInfo;
        private String msgUrl;
        private String msgId;
        public String getMsgIcon() {
            return msgIcon;
        }
        public String getMsgContent() {
            return msgContent;
        }
        public String getMsgHintInfo() {
            return msgHintInfo;
        }
        public String getMsgUrl() {
            return msgUrl;
        }
        public String getMsgId() {
            return msgId;
        }
    }

    /**
     * Main advert image with its target address, and the endorsement page address.
     */
    public static class AdvInfo {
        private String mainImage;
        private String mainImageUrl;
        private String endorsementUrl;
        public String getMainImage() {
            return mainImage;
        }
        public String getMainImageUrl() {
            return mainImageUrl;
        }
        public String getEndorsementUrl() {
            return endorsementUrl;
        }
    }

    public static class HomeIndexInfo {
        private String updataTimeInterval;
        /**
         * The interval arrives as text, so a caller must parse it before scheduling anything and
         * must handle null or non-numeric text itself.
         */
        public String getUpdataTimeInterval() {
            return updataTimeInterval;
        }
    }

    /**
     * Title and icon address for the middle of the title bar.
     */
    public static class PageCenter {
        private String pageTitle;
        private String pageIconUrl;
        public String getPageTitle() {
            return pageTitle;
        }
        public String getPageIconUrl() {
            return pageIconUrl;
        }
    }

    /**
     * One button of the left group. PageRightArr has the same two fields but is a separate type,
     * so a left list cannot be passed where a right list is expected.
     */
    public static class PageLeftArr {
        private String btnTitle;
        private String btnUrl;
        public String getBtnTitle() {
            return btnTitle;
        }
        public String getBtnUrl() {
            return btnUrl;
        }
    }

    public static class PageRightArr {
        private String btnTitle;
        private String btnUrl;
        public String getBtnTitle() {
            return btnTitle;
        }
        public String getBtnUrl() {
            return btnUrl;
        }
    }

    /**
     * Both lists are returned as stored, not copied, so a caller's changes show in this object. A
     * missing list stays null rather than empty.
     */
    public static class PageInfo {
        private PageCenter pageCenter;
        private List<PageLeftArr> pageLeftArr;
        private List<PageRightArr> pageRightArr;
        public PageCenter getPageCenter() {
            return pageCenter;
        }
        public List<PageLeftArr> getPageLeftArr() {
            return pageLeftArr;
        }
        public List<PageRightArr> getPageRightArr() {
            return pageRightArr;
        }
    }
}
