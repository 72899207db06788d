/*
 * Lists the search tabs, each with a label, a position index and a flag; the flags 1, 2 and 4 are
 * distinct bits.
 */
package com.dx168.efsmobile.information.search;

public enum SearchTypeEnum {
    Multiple("综合", 0, 1),
    Contract("合约", 1, 2),
    Acticle("文章", 2, 4);

    private String tip;
    private int index;
    private int flag;

    SearchTypeEnum(String tip, int index, int flag) {
        this.tip = tip;
        this.index = index;
        this.flag = flag;
    }

    public String getTip() {
        return tip;
    }

    public int getIndex() {
        return index;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Looks up a tab by position index. An unknown index such as 5 falls back to Contract, not
     * Multiple.
     */
    public static SearchTypeEnum getSearchEnum(int index) {
        for (int i = 0; i < SearchTypeEnum.values().length; i++) {
            if(SearchTypeEnum.values()[i].getIndex() == index){
                return SearchTypeEnum.values()[i];
            }
        }
        return Contract;
    }

}
